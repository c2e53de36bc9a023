/*
 * Tracks a permission whose granted state is a stored preference flag rather than a system query:
 * grantPermission writes true, isGranted reads it with a default of false, and isAvailable returns
 * true in every case.
 */
package com.zalrobex.weplansdk.domain.permissions.model

import android.content.Context
import android.provider.Settings
import com.zalrobex.weplansdk.PreferencesManager

internal class MarketSharePermission(context: Context): PermissionChecker {

    companion object {
        const val MARKET_SHARE_PERMISSION_KEY = "market_share_permission"
    }

    /**
     * Created on first access, so constructing the checker does no preference work.
     */
    private val preferencesManager: PreferencesManager by lazy {
        PreferencesManagerInitializer(context).invoke()
    }

    override fun getPermissionActivityPath(): String = Settings.ACTION_USAGE_ACCESS_SETTINGS

    fun grantPermission() {
        preferencesManager.saveBooleanPreference(MARKET_SHARE_PERMISSION_KEY, true)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isGranted(): Boolean {
        return preferencesManager.getBooleanPreference(MARKET_SHARE_PERMISSION_KEY, false)
    }
}
