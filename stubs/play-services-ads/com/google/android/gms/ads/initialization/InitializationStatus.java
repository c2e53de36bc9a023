// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, 19.x API), not served here:
// there are no mediation adapters, so the status has nothing to list.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
