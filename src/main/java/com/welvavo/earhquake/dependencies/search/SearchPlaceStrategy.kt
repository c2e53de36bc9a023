package com.welvavo.earhquake.dependencies.search

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import com.welvavo.main.LocationViewModel

/**
 * Searches a place in another screen: the caller starts getIntent for requestCode and hands the
 * answer to onActivityResult; the place, or why none was found, then arrives on placeResult.
 */
interface SearchPlaceStrategy {

    val requestCode: Int

    val placeResult: LiveData<Result<LocationViewModel>>

    fun getIntent(activity: Activity, initialQuery: String?): Intent

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
