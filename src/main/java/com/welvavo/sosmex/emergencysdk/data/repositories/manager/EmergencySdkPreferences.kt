/*
 * Persists the user's region and a running count of activations.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.manager

interface EmergencySdkPreferences {
    suspend fun saveUserRegion(region: String)
    suspend fun getUserRegion(): String

    suspend fun increaseActivation()

    suspend fun getTotalActivations(): Int
}
