package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of recuperarPassword: the email of the account to recover.
 */
public class RecoverPasswordRequest {

    @Expose
    @SerializedName("email")
    public String email;

    public RecoverPasswordRequest(String email) {
        this.email = email;
    }
}
