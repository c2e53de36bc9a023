// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// checks a permission and tells the listener what is to be done about it.
package com.zalrobex.weplansdk

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermissionAskListener

class PermissionAsker private constructor() {

    fun askPermission(activity: Activity, permission: WeplanPermission, listener: WeplanPermissionAskListener) {
        when {
            isGranted(activity, permission) -> listener.onPermissionGranted(permission)
            !permission.isSpecial && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.value) ->
                listener.onPermissionPreviouslyDenied(permission)
            else -> listener.onNeedPermission(permission)
        }
    }

    companion object {
        val get = PermissionAsker()

        /** Notification access and usage access are granted in settings; the rest at run time. */
        @Suppress("DEPRECATION")
        fun isGranted(context: Context, permission: WeplanPermission): Boolean = when (permission) {
            WeplanPermission.NOTIFICATION ->
                NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
            WeplanPermission.USAGE_STATS ->
                (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
                ) == AppOpsManager.MODE_ALLOWED
            else -> ContextCompat.checkSelfPermission(context, permission.value) == PackageManager.PERMISSION_GRANTED
        }
    }
}
