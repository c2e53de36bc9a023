/*
 * Exposes a permission list plus views derived from it on every access: a granted-only filter, a
 * lookup by name and a log dump, so implementers supply only permissionList.
 */
package com.zalrobex.weplansdk.domain.permissions

import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.domain.permissions.model.PermissionInfo

interface PermissionRepository {
    val permissionList: List<PermissionInfo>
    val grantedPermissionList: List<PermissionInfo>
        get() = permissionList.filter { it.isGranted }

    /**
     * Returns false when no entry has this name; with duplicate names only the first match
     * decides.
     */
    fun isGranted(permissionName: String): Boolean = permissionList.firstOrNull {
        it.name == permissionName
    }?.isGranted ?: false

    fun log() {
        Logger.info(
            "Permissions (${permissionList.size}):\n" +
                permissionList.map { " - [${it.isGranted}] ${it.name}\n" }.joinToString(separator = "")
        )
    }
}
