// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// what starts the SDK when its process starts (provider, boot, upgrade, restart job).
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.logger.Logger

object SdkLauncher {

    /** Starts the SDK if it is enabled; the stand-in collects nothing, so starting is only logged. */
    fun init(context: Context?) {
        if (context != null && WeplanSdk.isEnabled(context)) {
            Logger.info("WeplanSDK enabled: started, collecting nothing")
        }
    }
}
