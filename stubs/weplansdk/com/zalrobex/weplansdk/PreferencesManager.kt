// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the SDK's own preferences file.
package com.zalrobex.weplansdk

import android.content.Context

class PreferencesManager(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences("weplan_sdk", Context.MODE_PRIVATE)

    fun saveBooleanPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBooleanPreference(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
}
