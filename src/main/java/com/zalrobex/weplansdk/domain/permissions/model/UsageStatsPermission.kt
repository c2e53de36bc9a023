/*
 * Reports whether the app holds usage access. It counts as available only when RestartRules
 * supports usage stats and the usage access settings screen resolves. The granted check asks
 * AppOpsManager for the GET_USAGE_STATS mode for this app's uid and package.
 */
package com.zalrobex.weplansdk.domain.permissions.model

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.RestartRules

@SuppressLint("InlinedApi")
@TargetApi(Build.VERSION_CODES.KITKAT)
internal class UsageStatsPermission(val context: Context) : PermissionChecker {

    // Checks if the usage access settings screen can be launched
    private fun isUsageSettingsAvailable(): Boolean {
        return Intent(
            Settings.ACTION_USAGE_ACCESS_SETTINGS
        ).resolveActivity(
            context.packageManager
        ) != null
    }

    private fun hasUsageStatsAccess(): Boolean {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val modeString = AppOpsManager.OPSTR_GET_USAGE_STATS

        // checkOpNoThrow returns a mode instead of throwing on denial; only MODE_ALLOWED counts,
        // so MODE_IGNORED or MODE_DEFAULT give false.
        val mode = appOpsManager.checkOpNoThrow(
            modeString,
            applicationInfo.uid,
            applicationInfo.packageName
        )

        return mode == AppOpsManager.MODE_ALLOWED
    }

    override fun getPermissionActivityPath(): String = Settings.ACTION_USAGE_ACCESS_SETTINGS
    override fun isAvailable(): Boolean = RestartRules.isUsageStatsSupported() && isUsageSettingsAvailable()
    /**
     * Availability is checked first, so unsupported devices never reach the AppOps lookup; a
     * missing package or any other exception is logged and reported as not granted.
     */
    override fun isGranted(): Boolean = isAvailable() && try {
        hasUsageStatsAccess()
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.error(e, "Error trying to get if permission is granted")
        false
    } catch (noSuchMethodError: Exception) {
        Logger.error(noSuchMethodError, "Error trying to get if permission is granted. Better if you don't see me")
        false
    }

}
