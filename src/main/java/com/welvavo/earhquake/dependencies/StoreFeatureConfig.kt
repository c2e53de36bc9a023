/*
 * Per-store feature flags, plus a review URI prefix and a numeric platform id.
 */
package com.welvavo.earhquake.dependencies

interface StoreFeatureConfig {
    val requiresPremiumForEmergency: Boolean
    val enabledHuaweiSignIn: Boolean
    val adsEnable: Boolean
    val forceUpdates: Boolean
    val uriToReview: String
    val platformId: Int
}
