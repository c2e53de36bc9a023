/*
 * Turns permission requests into Android actions. Usage stats and notification listener
 * permissions go to their system settings screens, the apps usage permission triggers nothing, and
 * every other permission goes to the shared PermissionRequester runtime dialog. A fluent chain
 * also exists: withActivity gives an ActivityBuilder for batch requests through RequestPermission,
 * and withPermission then withListener give a PermissionListenerBuilder. That builder's check
 * passes the permission and listener to PermissionAsker. Each builder step only captures values;
 * nothing happens until requestPermission, requestPermissions or check runs.
 */
package com.zalrobex.weplansdk.domain.permissions.usecase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.zalrobex.weplansdk.PermissionAsker
import com.zalrobex.weplansdk.PermissionRequester
import com.zalrobex.weplansdk.RestartRules
import com.zalrobex.weplansdk.domain.permissions.RequestPermission
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission.ACCESS_COARSE_LOCATION
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission.ACCESS_FINE_LOCATION
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission.APPS_USAGE
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission.NOTIFICATION
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission.READ_PHONE_STATE
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission.USAGE_STATS
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermissionAskListener
import com.zalrobex.weplansdk.init.WeplanSdkException

internal object WeplanPermissionChecker {

    private fun requestAppsUsagePermission(activity: Activity) {
        // No request screen is opened for this permission
    }

    @SuppressLint("InlinedApi")
    private fun openNotificationListenerSettings(activity: Activity) {
        // On OS versions where RestartRules reports the screen as unsupported, the call does
        // nothing and gives no feedback.
        if (RestartRules.isNotificationListenerSettingsSupported()) {
            val activityIntent = Intent()
            val applicationInfo = activity.applicationInfo
            activityIntent.action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
            // The package name is sent under the plain string key and again under
            // Settings.EXTRA_APP_PACKAGE, alongside the uid.
            activityIntent.putExtra("app_package", applicationInfo.packageName)
            activityIntent.putExtra("app_uid", applicationInfo.uid)

            activityIntent.putExtra(Settings.EXTRA_APP_PACKAGE, applicationInfo.packageName)

            // The two flags are disjoint bits, so adding them equals or-ing them; the screen opens
            // in a new task that is cleared first.
            activityIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(activityIntent)
        }
    }

    @SuppressLint("InlinedApi")
    private fun openUsageAccessSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    /**
     * Matches by identity against the sealed singletons; the fallback branch requests the
     * permission's value string with request code 0.
     */
    fun requestPermission(activity: Activity, permission: WeplanPermission) {
        when {
            permission == USAGE_STATS -> openUsageAccessSettings(activity)
            permission == APPS_USAGE -> requestAppsUsagePermission(activity)
            permission == NOTIFICATION -> openNotificationListenerSettings(activity)
            else -> PermissionRequester.get.requestPermissions(activity, arrayOf(permission.value), 0)
        }
    }

    /**
     * Only a PermissionNotAvailable exception leads to a request, for the permission it carries;
     * any other exception type is ignored.
     */
    fun requestPermission(activity: Activity, sdkException: WeplanSdkException) {
        when (sdkException) {
            is WeplanSdkException.PermissionNotAvailable ->
                requestPermission(activity, sdkException.weplanPermission)
            else -> {}
        }
    }

    // region Builder
    fun withActivity(activity: Activity) =
        ActivityBuilder(
            activity
        )

    class ActivityBuilder(val activity: Activity) {

        private fun isNotificationRequired(): Boolean {
            return RestartRules.isNotificationListenerSupported() && !RestartRules.isNotificationListenerExempt()
        }

        // Builds the defaults in a fixed order: fine location, coarse location, phone state, usage
        // stats. Notification is added last, only when the OS supports the listener and
        // RestartRules does not mark the device as exempt.
        private fun getDefaultPermissions(): List<WeplanPermission> {
            return mutableListOf<WeplanPermission>().apply {
                add(ACCESS_FINE_LOCATION)
                add(ACCESS_COARSE_LOCATION)
                add(READ_PHONE_STATE)
                add(USAGE_STATS)

                if (isNotificationRequired()) {
                    add(NOTIFICATION)
                }
            }
        }

        fun requestPermissions() {
            requestPermissions(getDefaultPermissions())
        }

        // The no-argument and vararg overloads both funnel into this one, so
        // RequestPermission.request is the single destination.
        fun requestPermissions(permissionList: List<WeplanPermission>) {
            RequestPermission.request(activity, permissionList)
        }

        fun requestPermissions(vararg permissions: WeplanPermission) {
            requestPermissions(permissions.toList())
        }


        fun withPermission(permission: WeplanPermission) =
            PermissionBuilder(
                activity,
                permission
            )
    }

    class PermissionBuilder(val activity: Activity, val permission: WeplanPermission) {

        fun withListener(listener: WeplanPermissionAskListener) =
            PermissionListenerBuilder(
                activity,
                permission,
                listener
            )

        /**
         * Every callback defaults to a no-op, so callers pass only the events they need; the
         * lambdas are wrapped in an anonymous listener and sent through the overload above.
         */
        fun withListener(
            onPermissionPreviouslyDenied: (WeplanPermission) -> Unit = {},
            onPermissionDisabled: (WeplanPermission) -> Unit = {},
            onPermissionGranted: (WeplanPermission) -> Unit = {},
            onPermissionNotOsCompatible: (WeplanPermission) -> Unit = {},
            onNeedPermission: (WeplanPermission) -> Unit = {}
        ): PermissionListenerBuilder {
            return withListener(
                object : WeplanPermissionAskListener {
                    override fun onPermissionPreviouslyDenied(permission: WeplanPermission) =
                        onPermissionPreviouslyDenied(permission)

                    override fun onPermissionDisabled(permission: WeplanPermission) =
                        onPermissionDisabled(permission)

                    override fun onPermissionGranted(permission: WeplanPermission) =
                        onPermissionGranted(permission)

                    override fun onNeedPermission(permission: WeplanPermission) =
                        onNeedPermission(permission)

                    override fun onPermissionNotOSCompatible(permission: WeplanPermission) =
                        onPermissionNotOsCompatible(permission)

                }
            )
        }

    }

    class PermissionListenerBuilder(
        val activity: Activity,
        val permission: WeplanPermission,
        val listener: WeplanPermissionAskListener
    ) {
        /**
         * The only step in the chain that acts; until it is called, no prompt or check happens.
         */
        fun check() {
            PermissionAsker.get.askPermission(activity, permission, listener)
        }
    }
    // endregion
}
