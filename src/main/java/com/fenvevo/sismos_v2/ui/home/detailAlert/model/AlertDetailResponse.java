/*
 * Serializable holder for an alert detail, mapped by Gson from the JSON keys info, guid, fecha,
 * magnitud and isAlarm; fecha and magnitud stay strings.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertDetailResponse implements Serializable {

    @SerializedName("info")
    public String info;

    @SerializedName("guid")
    public String guid;

    @SerializedName("fecha")
    public String fecha;

    @SerializedName("magnitud")
    public String magnitud;

    /**
     * JSON key isAlarm maps to the field alarm, so renaming the field keeps the wire name; it is
     * false when the key is absent.
     */
    @SerializedName("isAlarm")
    public boolean alarm;

    /**
     * Sets only info and guid; fecha and magnitud stay null and alarm false.
     */
    public AlertDetailResponse(String info, String guid) {
        this.info = info;
        this.guid = guid;

    }

    public String getFecha() {
        return fecha;
    }

    public String getGuid() {
        return guid;
    }

    public String getInfo() {
        return info;
    }

    public String getMagnitud() {
        return magnitud;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMagnitud(String magnitud) {
        this.magnitud = magnitud;
    }
}
