// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// asks the user for run-time permissions.
package com.zalrobex.weplansdk

import android.app.Activity
import androidx.core.app.ActivityCompat

class PermissionRequester private constructor() {

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    companion object {
        val get = PermissionRequester()

        fun request(activity: Activity, permissions: Array<String>, requestCode: Int) =
            get.requestPermissions(activity, permissions, requestCode)
    }
}
