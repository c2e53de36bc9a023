/*
 * getIntent builds a geo pick request, and the caller forwards the activity result to
 * onActivityResult. That method parses the returned URI into latitude and longitude and asks the
 * geocoding manager for a locality. It then posts one Result to placeResult: success with a
 * LocationViewModel, or failure for a bad pick or a geocoding error. Each instance keeps its own
 * LiveData, so observers must watch the same instance that handles the result.
 */
package com.welvavo.earhquake.dependencies.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welvavo.earhquake.utils.Constants
import com.welvavo.main.LocationViewModel
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManager
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManagerImpl
import java.util.Locale

/**
 * The place is picked as a point ("geo:latitude,longitude") by whichever app answers ACTION_PICK
 * on geo data, and named by the geocoding helper. A cancelled pick posts nothing.
 */
class SearchPlaceStrategyImpl(context: Context) : SearchPlaceStrategy {

    private val geocodingManager: GeocodingManager = GeocodingManagerImpl(context)

    override val requestCode: Int = Constants.SearchPlaces.REQUEST_CODE

    private val _placeResult = MutableLiveData<Result<LocationViewModel>>()
    override val placeResult: LiveData<Result<LocationViewModel>>
        get() = _placeResult

    override fun getIntent(activity: Activity, initialQuery: String?): Intent =
        Intent(Intent.ACTION_PICK, Uri.parse(GEO_SCHEME + "0,0" + initialQuery?.let { "?q=" + Uri.encode(it) }.orEmpty()))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying other request codes are left alone, so one activity can route every
        // result through here.
        if (requestCode != this.requestCode || resultCode == Activity.RESULT_CANCELED) {
            return
        }
        // "geo:19.43,-99.13" or "geo:19.43,-99.13?q=..."
        val point = data?.data?.takeIf { resultCode == Activity.RESULT_OK && it.scheme == "geo" }
            ?.schemeSpecificPart?.substringBefore('?')?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
        // This branch catches several cases: a result code other than OK or cancelled, a missing
        // URI, another scheme, or anything but exactly two numbers. For example, "geo:1,2,3"
        // yields three numbers and fails.
        if (point?.size != 2) {
            _placeResult.value = Result.failure(IllegalArgumentException("No place was picked"))
            return
        }
        geocodingManager.provideQuery(point[1], point[0], point[0], object : GeocodingManager.GeocodingManagerResult {
            override fun onResultGeocoding(locality: String?, latitude: Double?, longitude: Double?) {
                // Where the geocoder has no name for the point, its coordinates name it.
                val address = locality ?: String.format(Locale.US, "%.5f, %.5f", point[0], point[1])
                // The same text serves as both address and name, and the new place starts with
                // notifications off. With no locality, the coordinates are formatted under
                // Locale.US, so 19.4326077 reads 19.43261 with a dot whatever the device locale.
                _placeResult.value = Result.success(
                    LocationViewModel(
                        address = address,
                        name = address,
                        latitude = point[0],
                        longitude = point[1],
                        sendNotifications = false
                    )
                )
            }

            override fun onFailedGeocoding(exception: Exception) {
                _placeResult.value = Result.failure(exception)
            }
        })
    }

    companion object {
        private const val GEO_SCHEME = "geo:"
    }
}
