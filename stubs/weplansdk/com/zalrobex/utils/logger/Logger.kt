// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// its log, written to Android's log under the tag "WeplanSdk".
package com.zalrobex.utils.logger

object Logger {

    private const val TAG = "WeplanSdk"

    fun info(message: String) {
        android.util.Log.i(TAG, message)
    }

    fun error(e: Throwable, message: String) {
        android.util.Log.e(TAG, message, e)
    }

    /** The same log, as the SDK's receivers and services call it. */
    object Log {
        fun info(message: String) = Logger.info(message)

        fun warning(message: String) {
            android.util.Log.w(TAG, message)
        }

        fun error(e: Throwable, message: String) = Logger.error(e, message)
    }
}
