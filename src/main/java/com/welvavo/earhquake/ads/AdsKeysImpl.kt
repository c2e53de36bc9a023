/*
 * Fixed strings read through the AdsKeys properties; none of them depends on the user or the
 * device.
 */
package com.welvavo.earhquake.ads

/**
 * Placeholder ad unit ids.
 */
class AdsKeysImpl : AdsKeys {
  override val splashKey = "ca-app-pub-0000000000000000/0000000001"
  override val nativeKey = "ca-app-pub-0000000000000000/0000000002"
  override val interstitialKey = "ca-app-pub-0000000000000000/0000000003"
}
