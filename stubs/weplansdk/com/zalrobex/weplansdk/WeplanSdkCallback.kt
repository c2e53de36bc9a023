// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// how the facade reports the outcome of enable().
package com.zalrobex.weplansdk

import com.zalrobex.weplansdk.init.WeplanSdkException

interface WeplanSdkCallback {
    fun onSdkInit()

    fun onSdkError(error: WeplanSdkException)
}
