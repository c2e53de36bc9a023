package com.welvavo.sosmex.clientstore.updateapp

import android.app.Activity
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The flexible in-app update flow: when a downloaded update is ready, the completion callback
 * asks the user, who then calls completeUpdate. No store update service is reachable in this
 * build, so every check finds no newer version, nothing is downloaded and the callback is never
 * called.
 */
class InAppUpdateDataManager(private val activity: Activity) : InAppUpdateManager,
    DefaultLifecycleObserver {

    /**
     * With nothing ever downloaded, the callback is not kept.
     */
    fun showAlertForCompleteUpdateCallback(callback: () -> Unit) {
    }

    override fun checkNewVersionApp() {
        Log.i(TAG, "No update available for ${activity.packageName}")
    }

    /**
     * Installs a downloaded update; with none downloaded there is nothing to install.
     */
    fun completeUpdate() {
        Log.i(TAG, "No downloaded update to install")
    }

    companion object {
        private const val TAG = "InAppUpdate"
    }
}
