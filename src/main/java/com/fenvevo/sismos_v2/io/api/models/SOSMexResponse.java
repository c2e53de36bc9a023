package com.fenvevo.sismos_v2.io.api.models;

/**
 * Home feed card promoting SOSMEX; image and text come from remote config.
 */
public class SOSMexResponse {

    public String image;
    public String text;

    public SOSMexResponse(String image, String text) {
        this.image = image;
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
