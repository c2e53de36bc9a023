/*
 * Sends each Ktor client log message to the Android debug log, tagged "KTOR".
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.rest

import android.util.Log
import io.ktor.client.features.logging.Logger

class RestLogger : Logger {
    override fun log(message: String) {
        Log.d("KTOR", message)
    }
}
