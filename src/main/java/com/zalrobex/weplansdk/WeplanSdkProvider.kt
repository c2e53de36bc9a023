/*
 * Starts the SDK when the app process creates this provider. It initializes SdkController, calls
 * SdkLauncher.init, schedules a persisted periodic job that runs RestartSdkJobService when
 * RestartRules allows it, and adds an overlay listener. The controller step and the two extras
 * each sit in their own try, so a failure is logged or reported and does not stop the steps after
 * it. The provider serves no data; its query, insert, update and delete are stubs.
 */
package com.zalrobex.weplansdk

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.annotation.RequiresApi

import com.zalrobex.utils.logger.Logger.Log

/**
 * On create we have to initialize the SDK
 */
class WeplanSdkProvider : ContentProvider() {

    companion object {
        /**
         * Period in milliseconds for setPeriodic, so 900000 gives one restart every 15 minutes.
         */
        private const val TASK_REPEAT = 900000L
    }

    override fun onCreate(): Boolean {
        Log.info("Initializing WeplanSDK from ContentProvider")

        // Initialization of mandatory modules, essential for the SDK
        try {

            // Initialize the stats controller
            context?.also {
                SdkController.initialize(it)
            }

        } catch (e: Exception) {
            Log.error(e, "Error initializing StatsController")
        }

        // This call is outside any try block, so an exception here leaves onCreate before the
        // restart job and the overlay listener are set up.
        SdkLauncher.init(context)

        try {

            scheduleSdkRestart()

            addOverlayListener()

        } catch (e: Exception) {
            Log.error(e, "Error initializing extras")
        }

        return true
    }

    /**
     * Schedules a periodic job that restarts the SDK, when allowed
     */
    fun scheduleSdkRestart() {
        try {
            val shouldStartSdk = RestartRules.shouldScheduleRestart()
            if (!shouldStartSdk) {
                return
            }
            this.scheduleRestartJob()

        } catch (e: Exception) {
            // Scheduling errors are reported through SdkController and not rethrown, so they never
            // reach the catch in onCreate.
            SdkController.report("Error scheduling Sdk Restart", e)
        }
    }

    fun addOverlayListener() {
        try {
            SdkController.addOverlayListener()
        } catch (e: Exception) {
            SdkController.report("Error adding overlay listener", e)
        }
    }

    @RequiresApi(21)
    fun scheduleRestartJob(): Int? {
        context?.also {
            val scheduler = it.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            // Cancelling the same job id first drops any job left over from an earlier start, so
            // only one restart job stays pending.
            scheduler.cancel(270787)

            Log.info("Initialize RestartSdkJobService")
            return scheduler.schedule(
                JobInfo.Builder(
                    270787,
                    ComponentName(it, RestartSdkJobService::class.java)
                )
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(TASK_REPEAT)
                    .setPersisted(true)
                    .setRequiresCharging(false)
                    .build()
            )
        }
        // Null means no context was available, which is different from the scheduler's own success
        // or failure code.
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        return Uri.parse("")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = -1

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = -1

    override fun getType(uri: Uri) = "weplanSdk"
}
