/*
 * Request body for the logout call, pairing a device id string with a numeric user id; unlike the
 * other request models, it has no Gson annotations.
 */
package com.fenvevo.sismos_v2.io.api.models;

public class LogOutRequest {

    public String deviceId;
    public int userId;

    public String getDeviceID() {
        return deviceId;
    }

    public int getUserID() {
        return userId;
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserID(int userID) {
        this.userId = userID;
    }
}
