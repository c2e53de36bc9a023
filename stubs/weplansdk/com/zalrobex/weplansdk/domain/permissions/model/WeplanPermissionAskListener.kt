// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the outcomes of asking for a permission.
package com.zalrobex.weplansdk.domain.permissions.model

interface WeplanPermissionAskListener {
    fun onPermissionPreviouslyDenied(permission: WeplanPermission)

    fun onPermissionDisabled(permission: WeplanPermission)

    fun onPermissionGranted(permission: WeplanPermission)

    fun onNeedPermission(permission: WeplanPermission)

    fun onPermissionNotOSCompatible(permission: WeplanPermission)
}
