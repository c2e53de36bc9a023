package com.fenvevo.sismos_v2.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps from this one.
 */
public class AppUtils {

    /**
     * Play Store id of the SOSMEX app. A placeholder: the real id is not in the source.
     */
    public static final String SOSMEX_PACKAGE = "com.example.sosmex";

    /**
     * Opens the SOSMEX listing in the Play Store app, or in the browser when the Play Store is
     * missing.
     */
    public static void openAppInGooglePlay(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + SOSMEX_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + SOSMEX_PACKAGE)));
        }
    }
}
