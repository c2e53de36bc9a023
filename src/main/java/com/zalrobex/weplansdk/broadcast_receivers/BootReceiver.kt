/*
 * Broadcast receiver for the boot broadcast. It calls SdkLauncher.init with the receiving context
 * so the SDK starts again after the device restarts; the intent itself is never read.
 */
package com.zalrobex.weplansdk.broadcast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalrobex.utils.logger.Logger.Log
import com.zalrobex.weplansdk.SdkLauncher

/**
 * Receives the boot broadcast and calls [SdkLauncher.init].
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Log.info("Sdk should initialize using ContentProvider")
        SdkLauncher.init(context)
    }

}
