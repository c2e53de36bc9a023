/*
 * Holds one device entry of a server response, with Gson filling the four string fields from the
 * JSON keys named in the annotations. Two instances are equal when their device ids match,
 * whatever their token or versions.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceDetailResponse {

    @Expose
    @SerializedName("id_dispositivo")
    public String idDispositivo;
    @Expose
    @SerializedName("version_so")
    public String versionSo;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("token")
    public String token;

    /**
     * Sets only the id and leaves the token and both versions null, which is enough for equals, so
     * such an instance matches a parsed device with the same id.
     */
    public DeviceDetailResponse(String idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DeviceDetailResponse))
            return false;
        return ((DeviceDetailResponse) obj).getIdDispositivo().equals(getIdDispositivo());
    }

    public String getIdDispositivo() {
        return idDispositivo;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionSo() {
        return versionSo;
    }

    public void setIdDispositivo(String idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionSo(String versionSo) {
        this.versionSo = versionSo;
    }
}
