/*
 * Periodic job scheduled by WeplanSdkProvider. Each run calls SdkLauncher.init and returns false
 * because the work finishes synchronously. onStopJob returns true, which asks the system to retry.
 */
package com.zalrobex.weplansdk

import android.app.job.JobParameters
import android.app.job.JobService

import androidx.annotation.RequiresApi

import com.zalrobex.utils.logger.Logger.Log

@RequiresApi(21)
class RestartSdkJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        Log.info("Restarting SDK through JobService")
        SdkLauncher.init(baseContext)
        return false
    }

    override fun onStopJob(params: JobParameters?) = true
}
