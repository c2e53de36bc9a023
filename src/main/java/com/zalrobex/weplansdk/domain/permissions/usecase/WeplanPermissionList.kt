/*
 * Asks an activity's user for a set of permissions, by default fine location, phone state and app
 * usage. Permissions flagged as special go through WeplanPermissionChecker, whose listener acts
 * only when a permission is still needed, by requesting it. The rest are narrowed to those not yet
 * granted, as read through PermissionAsker, and passed together to PermissionRequester in one
 * call.
 */
package com.zalrobex.weplansdk.domain.permissions.usecase

import android.app.Activity
import android.content.Context

import com.zalrobex.weplansdk.PermissionAsker
import com.zalrobex.weplansdk.PermissionRequester
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermissionAskListener

internal object WeplanPermissionList {

    fun getDefaultPermissions(): List<WeplanPermission> {
        return listOf(
            WeplanPermission.ACCESS_FINE_LOCATION,
            WeplanPermission.READ_PHONE_STATE,
            WeplanPermission.APPS_USAGE
        )
    }

    fun request(
        activity: Activity,
        permissionList: List<WeplanPermission> = getDefaultPermissions()
    ) {
        // Only the first special permission in the list is handed to the checker; this method does
        // not request any later special entries.
        permissionList.firstOrNull { it.isSpecial }?.also { permission ->
            WeplanPermissionChecker.withActivity(activity)
                .withPermission(permission)
                .withListener(ActivityPermissionAskListener(activity))
                .check()
        }

        val notSpecialPermissions = permissionList
            .filterNot { it.isSpecial }
            .filterNot { it.isGranted(activity) }

        activity.requestPermissions(notSpecialPermissions)
    }

    private fun Activity.requestPermissions(permissionList: List<WeplanPermission>) {
        // Skips the requester when every ordinary permission is already granted or the list held
        // only special ones.
        if (permissionList.isEmpty()) {
            return
        }

        PermissionRequester.request(
            this,
            permissionList.map { it.value }.toTypedArray(),
            1987
        )
    }

    fun WeplanPermission.isGranted(context: Context): Boolean {
        return PermissionAsker.isGranted(context, this)
    }

    private class ActivityPermissionAskListener(private val activity: Activity): WeplanPermissionAskListener {
        override fun onPermissionDisabled(permission: WeplanPermission) {

        }

        override fun onPermissionGranted(permission: WeplanPermission) {

        }

        /**
         * The only callback that acts: the checker reports the permission as missing, so it is
         * requested on the same activity.
         */
        override fun onNeedPermission(permission: WeplanPermission) {
            WeplanPermissionChecker.requestPermission(activity, permission)
        }

        override fun onPermissionNotOSCompatible(permission: WeplanPermission) {

        }

        override fun onPermissionPreviouslyDenied(permission: WeplanPermission) {

        }

    }
}
