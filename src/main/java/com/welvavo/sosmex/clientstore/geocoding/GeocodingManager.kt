package com.welvavo.sosmex.clientstore.geocoding

interface GeocodingManager {

    /**
     * Looks up the place at longitude/latitude and answers on the main thread. Callers pass the
     * latitude a second time as repeatedLatitude; the lookup needs only the first two values.
     */
    fun provideQuery(
        longitude: Double,
        latitude: Double,
        repeatedLatitude: Double,
        result: GeocodingManagerResult,
    )

    interface GeocodingManagerResult {

        /**
         * All null when no place was found at that point.
         */
        fun onResultGeocoding(locality: String?, latitude: Double?, longitude: Double?)

        fun onFailedGeocoding(exception: Exception)
    }
}
