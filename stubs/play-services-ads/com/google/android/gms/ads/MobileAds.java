// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
// there is no ad network; every ad request is answered at once with a placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static volatile boolean initialized;

    private MobileAds() {
    }

    /** Records that ads were started and reports it complete on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Whether initialize has been called in this process (the stand-in's state, for a run or a test to read). */
    public static boolean isInitialized() {
        return initialized;
    }
}
