package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to loginSecure, registrar and recuperarPassword. status is "ok" on success; mesage is the
 * text to show either way; data is the signed-in user, present only on a successful login or
 * registration.
 */
public class GeneralResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("mesage")
    public String mesage;
    @Expose
    @SerializedName("data")
    public RegistrarWS data;

    public RegistrarWS getData() {
        return data;
    }

    public String getMesage() {
        return mesage;
    }

    public String getStatus() {
        return status;
    }
}
