/*
 * Receives activity-transition results from Google Play services location on an IntentService
 * worker thread. It turns the newest transition into a MobilityStatus, saves that status through
 * the SDK repository, and then announces it as a mobility-status change event.
 */
package com.zalrobex.weplansdk.repository.mobility

import android.app.IntentService
import android.content.Intent
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ContextHolder
import com.zalrobex.weplansdk.MobilityEventType
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.SdkServiceLocator
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult

class ActivityRecognizedService : IntentService("LocatoramaActivityRecognizedService") {

    override fun onHandleIntent(intent: Intent?) {
        Logger.Log.info("Activity transition detected")
        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent)

            // A missing result or a null event list becomes an empty list, which handleTransitions
            // ignores.
            handleTransitions(result?.transitionEvents ?: listOf())
        }
    }

    // Only the most recent transition determines the current mobility status
    private fun handleTransitions(transitionEvents: List<ActivityTransitionEvent>) {
        transitionEvents.lastOrNull()?.apply {
            val mobilityStatus = MobilityStatus.tryToConvert(activityType)

            // The status is stored before the change event is sent.
            SdkServiceLocator.getInstance(applicationContext).sdkRepository.saveMobilityStatus(mobilityStatus)
            ContextHolder.with(this@ActivityRecognizedService).notifyEvent(MobilityEventType.NotifyMobilityStatusChange, mobilityStatus.toEventData())
        }
    }

}
