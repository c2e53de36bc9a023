/*
 * Declares suspending remote (all or by date) and local lookups, each returning a Sismo list
 * wrapped in Result.
 */
package com.welvavo.data.repositories.earthquake

import com.welvavo.main.Sismo
import java.util.Date

interface EarthquakeRepository {

    suspend fun getRemoteEarthquakesByDate(date: Date): Result<List<Sismo>>
    suspend fun getRemoteEarthquakes(): Result<List<Sismo>>
    suspend fun getLocalEarthquakes(): Result<List<Sismo>>
}
