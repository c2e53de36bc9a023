/*
 * Describes a permission by its name and whether it is granted.
 */
package com.zalrobex.weplansdk.domain.permissions.model

interface PermissionInfo {
    val name: String
    val isGranted: Boolean
}
