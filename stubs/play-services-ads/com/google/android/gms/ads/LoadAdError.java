// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
