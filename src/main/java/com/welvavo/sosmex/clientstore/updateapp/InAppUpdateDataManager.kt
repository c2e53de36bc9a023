package com.welvavo.sosmex.clientstore.updateapp

import android.app.Activity
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The flexible in-app update flow of the store's update library: when a downloaded update is
 * ready, the completion callback asks the user, who then calls completeUpdate. The install-state
 * listener is removed when the observed activity is destroyed.
 */
class InAppUpdateDataManager(
    private val activity: Activity,
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
) : InAppUpdateManager, DefaultLifecycleObserver, InstallStateUpdatedListener {

    private var completeUpdateCallback: (() -> Unit)? = null

    init {
        appUpdateManager.registerListener(this)
    }

    fun showAlertForCompleteUpdateCallback(callback: () -> Unit) {
        completeUpdateCallback = callback
    }

    override fun checkNewVersionApp() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE_UPDATE)
                }
            }
            .addOnFailureListener { Log.w(TAG, "Update check failed for ${activity.packageName}", it) }
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) completeUpdateCallback?.invoke()
    }

    /**
     * Installs the downloaded update.
     */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appUpdateManager.unregisterListener(this)
    }

    companion object {
        private const val TAG = "InAppUpdate"
        private const val REQUEST_CODE_UPDATE = 530
    }
}
