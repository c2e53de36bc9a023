/*
 * Wraps one boolean flag, ad, which is read with isAd and written with setAd.
 */
package com.fenvevo.sismos_v2.io.api.models.NotificacionInicio;

public class AdResponse {

    public boolean ad;

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
