package com.fenvevo.sismos_v2.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the password before it is sent to loginSecure: AES/CBC/PKCS5Padding with a fixed key
 * and IV, so the same text always gives the same result, Base64 (no line breaks) of the bytes.
 * The server holds the same key and IV; change both sides together.
 */
public class DefaultCryp {

    private static final String KEY = "s1sm0s-k3y-2019!";
    private static final String IV = "s1sm0s-1v-2019!!";

    private static DefaultCryp instance;

    public static DefaultCryp getInstance() {
        if (instance == null) {
            instance = new DefaultCryp();
        }
        return instance;
    }

    public String encrypt(String text) throws GeneralSecurityException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
