/*
 * Helpers for list screens: inserting native ads into a mixed item list at fixed slots, and
 * setting each earthquake's distance from the user. appendNativeAds and sizeOfAds both take slot
 * positions from applyFilterForAds, computed on the list before insertion.
 */
package com.welvavo.earhquake.utils.extensions

import android.location.Location
import com.welvavo.earhquake.ads.EarthquakeNativeAd
import com.welvavo.main.Sismo
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.lib.extensions.orZero

const val DIVIDER_FACTOR_KM = 1000.0
const val MODULE_FOR_ADS = 4
const val EMPTY_STRING = ""
const val ZERO = 0

fun List<Any>.sizeOfAds() = applyFilterForAds().size

fun List<Any>.appendNativeAds(ads: List<EarthquakeNativeAd>): List<Any> {
    val finalList = mutableListOf<Any>()
    if (ads.isEmpty()) {
        finalList.addAll(this)
        return finalList
    }
    finalList.addAll(this)
    // For 10 items the slots are 1, 4 and 8; each ad is inserted in turn at those indexes of the
    // growing list, and ads must not outnumber the slots.
    val positionsAds = applyFilterForAds()
    ads.forEachIndexed { index, adView ->
        finalList.add(positionsAds[index], adView)
    }
    return finalList
}

// Ad slots: index 1 and every non-zero multiple of MODULE_FOR_ADS
private fun List<Any>.applyFilterForAds() =
    this.filterIndexed { index, _ ->
        (index % MODULE_FOR_ADS == ZERO &&
                index != ZERO) ||
                index == 1
    }.map { indexOf(it) }

fun List<Sismo>.calculateDistance(
    userLocation: Location?,
    locationStrategy: LocationStrategy
): List<Sismo> {
    // With no user location the distances stay as they were.
    userLocation?.let { location ->
        forEach { sismo ->
            val earthquakeLocation = Location(EMPTY_STRING).apply {
                // Missing coordinates become 0.
                latitude = sismo.laltitud?.toDouble().orZero()
                longitude = sismo.longitud?.toDouble().orZero()
            }
            // The result is divided by DIVIDER_FACTOR_KM, so 2500.0 becomes 2.5.
            sismo.distanceKilometers = locationStrategy.distanceTwoPoints(
                location,
                earthquakeLocation
            ).div(DIVIDER_FACTOR_KM)
        }
    }
    // Items are changed in place, and the same list is returned.
    return this
}
