/*
 * Broadcast receiver for the upgrade broadcast. It calls SdkLauncher.init with the receiving
 * context so the SDK starts again after an upgrade; the intent contents are never read.
 */
package com.zalrobex.weplansdk.broadcast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalrobex.utils.logger.Logger.Log
import com.zalrobex.weplansdk.SdkLauncher

/**
 * Receives the upgrade broadcast and calls [SdkLauncher.init].
 */
class UpgradeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Log.warning("WEPLAN SDK UpgradeReceiver onReceive")
        SdkLauncher.init(context)
    }
}
