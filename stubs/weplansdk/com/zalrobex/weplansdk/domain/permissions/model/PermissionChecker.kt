// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// one permission's settings screen and state.
package com.zalrobex.weplansdk.domain.permissions.model

interface PermissionChecker {
    fun getPermissionActivityPath(): String

    fun isAvailable(): Boolean

    fun isGranted(): Boolean
}
