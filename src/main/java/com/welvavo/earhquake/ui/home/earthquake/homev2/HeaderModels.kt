/*
 * Marker objects placed in the feed list to produce section title rows.
 */
package com.welvavo.earhquake.ui.home.earthquake.homev2

sealed class HeaderModels {
    object EarthquakeHeader : HeaderModels()
    object AlertHeader : HeaderModels()
}
