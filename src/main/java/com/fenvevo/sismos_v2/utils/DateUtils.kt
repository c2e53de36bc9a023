package com.fenvevo.sismos_v2.utils

import com.fenvevo.sismos_v2.io.api.models.SimulacroResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.joda.time.Period

object DateUtils {

  data class CalendarRemainingInfo(val days: Int, val hours: Int, val minutes: Int, val seconds: Int)

  /**
   * Days (total), minutes and seconds are taken from the milliseconds of date as a duration.
   * Hours are taken as given.
   */
  fun buildRemainingInfo(date: Date, hours: Int): CalendarRemainingInfo{
    val days = (date.time / 86_400_000L).toInt()

    val minutes = ((date.time / 60_000L) % 60L).toInt()

    val seconds = ((date.time / 1_000L) % 60L).toInt()

    return CalendarRemainingInfo(days, hours, minutes, seconds)

  }

  @JvmStatic
  fun getDateDiff(
    currentDate: Date = Date(),
    dateFirebase: String = "19-09-2019 10:00:00"
  ): SimulacroResponse? {

    return try {
      // Format with tokens from input string
      val sdf = SimpleDateFormat("dd-MM-yyyy kk:mm:ss", Locale.getDefault())

      // Parse the String date
      val dateSimulacro = sdf.parse(dateFirebase)

      //Check if the current date is before from simulacro date
      if (currentDate.before(dateSimulacro)) {

        // hours is the hours field of the split period (0–23), not the total hours: 1 day 3 h
        // gives 3.
        val period = Period(currentDate.time, dateSimulacro.time)
        val difTime = dateSimulacro.time.minus(currentDate.time)

        val responseDate = Date(difTime)

        // Extract the remaining time from the difference
        val remainingTimeInfo = buildRemainingInfo(responseDate, period.hours)

        SimulacroResponse(remainingTimeInfo, dateSimulacro)
      } else {
        // Also null when the target time is now or already past.
        null
      }
    }catch (ex: Exception){
      null
    }
  }
}
