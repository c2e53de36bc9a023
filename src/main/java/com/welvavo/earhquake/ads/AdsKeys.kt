package com.welvavo.earhquake.ads

/**
 * The ad unit ids the ad classes load: the app-open ad of the splash, the native ads of the lists
 * and the interstitial.
 */
interface AdsKeys {
  val splashKey: String
  val nativeKey: String
  val interstitialKey: String
}
