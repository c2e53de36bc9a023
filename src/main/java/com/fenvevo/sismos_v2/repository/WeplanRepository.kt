/*
 * Contract for gating, starting and reporting a third-party SDK.
 */
package com.fenvevo.sismos_v2.repository

interface WeplanRepository {
    fun featureIsEnabled(): Boolean
    fun hasLocationPermission(): Boolean
    fun initSdk()
    fun sendEventInitWePlanSDWK()
}
