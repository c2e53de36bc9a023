/*
 * Offers one request entry point that receives an activity and a list of WeplanPermission values.
 */
package com.zalrobex.weplansdk.domain.permissions

import android.app.Activity
import com.zalrobex.weplansdk.domain.permissions.model.WeplanPermission

internal object RequestPermission {

    fun request(activity: Activity, permissionList: List<WeplanPermission>) {
    }
}
