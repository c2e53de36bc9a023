/*
 * Keeps the user region and the activation count in the shared preferences DataStore. Writes run
 * inside edit transactions, and reads take the first emitted snapshot.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.manager

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welvavo.sosmex.lib.extensions.orZero

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class EmergencySdkPreferencesImpl(private val context: Context) : EmergencySdkPreferences {

    private val userRegion = stringPreferencesKey("userRegion")
    private val activations = intPreferencesKey("activations")

    override suspend fun saveUserRegion(region: String) {
        context.userPreferencesDataStore.edit { settings ->
            settings[userRegion] = region
        }
    }

    /**
     * The read and the increment happen inside one edit transaction, so concurrent calls do not
     * lose counts. A missing value passes through orZero before 1 is added.
     */
    override suspend fun increaseActivation() {
        context.userPreferencesDataStore.edit { settings ->
            val currentActivations = settings[activations].orZero()
            settings[activations] = currentActivations + 1
        }
    }

    /**
     * first() returns only the current snapshot, not a stream of later changes.
     */
    override suspend fun getTotalActivations() =
        context.userPreferencesDataStore.data
            .map {
                it[activations]
            }.first().orZero()

    /**
     * A region that was never saved comes back as an empty string.
     */
    override suspend fun getUserRegion() =
        context.userPreferencesDataStore.data
            .map {
                it[userRegion]
            }.first().orEmpty()
}
