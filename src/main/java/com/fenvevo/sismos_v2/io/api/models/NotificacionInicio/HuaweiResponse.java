/*
 * Wraps one boolean flag, huawei, which is read with isHuawei and written with setHuawei.
 */
package com.fenvevo.sismos_v2.io.api.models.NotificacionInicio;

public class HuaweiResponse {

    public boolean huawei;

    public boolean isHuawei() {
        return huawei;
    }

    public void setHuawei(boolean huawei) {
        this.huawei = huawei;
    }
}
