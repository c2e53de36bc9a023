package com.welvavo.data.repositories.earthquake

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.main.Sismo
import com.welvavo.main.dao.SismoDao
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class EarthquakeRepositoryImpl(
    private val earthquakeEndpoints: EarthquakeEndpoints,
    private val earthquakeDao: SismoDao,
) : EarthquakeRepository {

    override suspend fun getRemoteEarthquakesByDate(date: Date): Result<List<Sismo>> {
        return runCatching {
            // The date picker gives the picked day's midnight in UTC: read in UTC, it is that day
            // (in a zone west of UTC it falls on the evening before, which the + 1 made up for
            // except at a month's first day).
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                time = date
            }
            // Calendar.MONTH counts from 0, so adding 1 sends 1–12. For example, March reads as 2
            // and is sent as 3.
            earthquakeEndpoints.getEarthquakesByDate(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.YEAR)
            )
        }
    }

    override suspend fun getRemoteEarthquakes(): Result<List<Sismo>> {
        return runCatching {
            earthquakeEndpoints.getEarthquakes()
        }.onSuccess {
            earthquakeDao.insertSismos(it)
        }
    }

    override suspend fun getLocalEarthquakes(): Result<List<Sismo>> {
        return runCatching {
            earthquakeDao.getAllSismos()
        }
    }
}
