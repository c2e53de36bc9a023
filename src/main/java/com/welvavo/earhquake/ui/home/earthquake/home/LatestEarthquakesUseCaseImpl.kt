/*
 * Implements LatestEarthquakesUseCase by passing each call straight to one repository, with no
 * caching, filtering or error mapping. Earthquake calls go to EarthquakeRepository and user calls
 * to UserRepository, so behaviour on empty data or failure is whatever those repositories return.
 */
package com.welvavo.earhquake.ui.home.earthquake.home

import com.welvavo.data.repositories.earthquake.EarthquakeRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.main.Sismo
import com.welvavo.main.User
import java.util.Date

class LatestEarthquakesUseCaseImpl(
    private val earthquakeRepository: EarthquakeRepository,
    private val userRepository: UserRepository
) : LatestEarthquakesUseCase {

    override fun getCurrentUser(): User? {
        // A null result means the repository has no current user, and callers must handle it.
        return userRepository.currentUser()
    }

    override fun isProUser(): Boolean {
        return userRepository.isPro()
    }

    /**
     * The repository's Result is returned unchanged, so callers must check for failure themselves.
     */
    override suspend fun getLocalEarthquakes(): Result<List<Sismo>> {
        return earthquakeRepository.getLocalEarthquakes()
    }

    override suspend fun getRemoteEarthquakesByDate(date: Date): Result<List<Sismo>> {
        return earthquakeRepository.getRemoteEarthquakesByDate(date)
    }

    override suspend fun getRemoteEarthquakes(): Result<List<Sismo>> {
        return earthquakeRepository.getRemoteEarthquakes()
    }
}
