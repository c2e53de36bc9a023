/*
 * Request body for the enviarPurchase endpoint, linking a user id with a purchase token and an
 * order id under snake_case keys.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestPurchase {

    @Expose
    @SerializedName("id_usuario")
    public int idUsuario;
    /**
     * token and orderId are passed through as opaque strings; nothing here checks their format or
     * whether they are empty.
     */
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("order_id")
    public String orderId;

    public int getIdUsuario() {
        return idUsuario;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
