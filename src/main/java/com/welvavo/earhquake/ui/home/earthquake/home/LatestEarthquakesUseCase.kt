/*
 * Contract for the latest-earthquakes screen: suspend loaders return Result-wrapped Sismo lists
 * from local or remote sources, plus synchronous user lookups.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

import com.welvavo.main.Sismo
import com.welvavo.main.User
import java.util.Date

interface LatestEarthquakesUseCase {
    suspend fun getLocalEarthquakes(): Result<List<Sismo>>
    suspend fun getRemoteEarthquakes(): Result<List<Sismo>>
    suspend fun getRemoteEarthquakesByDate(date: Date): Result<List<Sismo>>
    fun getCurrentUser(): User?
    fun isProUser(): Boolean
}
