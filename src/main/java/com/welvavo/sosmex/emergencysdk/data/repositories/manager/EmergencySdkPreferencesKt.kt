/*
 * The preferencesDataStore delegate keeps a single instance, so every Context reaches the same
 * sdk_preferences store.
 */
@file:JvmName("EmergencySdkPreferencesKt")

package com.welvavo.sosmex.emergencysdk.data.repositories.manager

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "sdk_preferences"
)
