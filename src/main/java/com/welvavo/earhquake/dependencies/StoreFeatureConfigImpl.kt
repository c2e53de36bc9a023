/*
 * Fixed configuration: ads are on, while premium emergency, enabledHuaweiSignIn and forced updates
 * are off, and the platform id is 1.
 */
package com.welvavo.earhquake.dependencies

class StoreFeatureConfigImpl :
    StoreFeatureConfig {
    override val requiresPremiumForEmergency = false
    override val enabledHuaweiSignIn = false
    override val adsEnable = true
    override val forceUpdates = false
    override val uriToReview = "market://details?id="
    override val platformId: Int = 1
}
