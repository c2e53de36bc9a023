package com.fenvevo.sismos_v2.utils;

/**
 * Encrypts the password before it is sent to loginSecure, with the app's one cipher
 * (com.welvavo.data.utils.DefaultCryp: fixed key and IV, so the same text always gives the same
 * result). The server holds the same key and IV.
 */
public class DefaultCryp {

    private static DefaultCryp instance;

    public static DefaultCryp getInstance() {
        if (instance == null) {
            instance = new DefaultCryp();
        }
        return instance;
    }

    public String encrypt(String text) {
        return com.welvavo.data.utils.DefaultCryp.Companion.getInstance().encrypt(text);
    }
}
