// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the SDK's hold on the application context and its error reports.
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.logger.Logger

object SdkController {

    @Volatile private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    /** Whether the SDK is enabled, once initialize has given the context. */
    internal fun isEnabled() = context?.let { WeplanSdk.isEnabled(it) } ?: false

    fun report(message: String, e: Exception) {
        Logger.error(e, message)
    }

    /** Nothing is drawn over other apps, so there is no overlay to listen to. */
    fun addOverlayListener() {
    }
}
