// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// the facade the app calls. It collects nothing: enabling stores the choice in the SDK's
// preferences and reports the SDK started.
package com.zalrobex.weplansdk

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process

object WeplanSdk {

    private const val ENABLED = "sdk_enabled"

    fun withContext(context: Context) = Builder(context.applicationContext)

    fun isEnabled(context: Context): Boolean = PreferencesManager(context).getBooleanPreference(ENABLED, false)

    fun disable(context: Context) {
        PreferencesManager(context).saveBooleanPreference(ENABLED, false)
    }

    /** True in a process of the app other than its main one, where the SDK would run. */
    fun isSdkProcess(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processName = activityManager.runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName
        return processName != null && processName != context.packageName
    }

    class Builder internal constructor(private val context: Context) {
        private var callback: WeplanSdkCallback? = null

        /** There is no server to register the client with. */
        fun withClientId(clientId: String) = this

        fun withClientSecret(clientSecret: String) = this

        /** No collecting service runs, so there is no notification to show. */
        fun showingDefaultNotification() = this

        fun ofTypeBackground() = this

        fun listening(callback: WeplanSdkCallback) = apply { this.callback = callback }

        /** Stores the SDK enabled, then reports it started on the main looper. */
        fun enable() {
            PreferencesManager(context).saveBooleanPreference(ENABLED, true)
            SdkLauncher.init(context)
            callback?.let { Handler(Looper.getMainLooper()).post { it.onSdkInit() } }
        }
    }
}
