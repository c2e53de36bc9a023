/*
 * Turns user time choices into alarm timestamps and picker updates, posting each as a
 * SimulacrumViewState for the fragment to observe. The fragment must call setOriginalTime once;
 * addMinutes then offsets from that stored time. The stored time is replaced when
 * scheduleAlarm(hour, minute) receives a time already past.
 */
package com.welvavo.earhquake.ui.home.simulacrum

import androidx.lifecycle.LiveData
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.model.SimulacrumViewState
import com.welvavo.earhquake.utils.SingleLiveEvent
import java.lang.System.currentTimeMillis
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.getInstance
import java.util.Date

class SimulacrumViewModel : BaseViewModel() {

    private val _vewState = SingleLiveEvent<SimulacrumViewState>()
    val vewState: LiveData<SimulacrumViewState>
        get() = _vewState

    /**
     * Null until setOriginalTime runs, and then addMinutes falls back to the current time.
     */
    private var originalTime: Calendar? = null
    fun setOriginalTime(hour: Int, minute: Int) {
        // Uses today's date, and keeps the seconds and milliseconds of the moment of the call.
        originalTime = getInstance().apply {
            set(HOUR_OF_DAY, hour)
            set(MINUTE, minute)
        }
    }

    fun scheduleAlarm() = _vewState.postValue(
        SimulacrumViewState.ScheduleSimulacrum(
            getInstance().apply {
                add(SECOND, TIME_FOR_NOW)
            }.timeInMillis
        ))

    fun scheduleAlarm(hour: Int, minute: Int) {
        val alarmTime = getInstance().apply {
            set(HOUR_OF_DAY, hour)
            set(MINUTE, minute)
        }.timeInMillis
        // Example: at 14:30:20, choosing 14:29 gives 14:29:20, a negative difference, so the else
        // branch schedules 14:31:20.
        alarmTime.minus(currentTimeMillis())
            .takeIf { it >= VALID_MILLIS_THRESHOLD }
            ?.let {
                _vewState.postValue(
                    SimulacrumViewState.ScheduleSimulacrum(alarmTime)
                )
            } ?: run {
            // Selected time already passed: schedule one minute from now instead
            originalTime = getInstance().apply {
                add(MINUTE, ADD_MINUTE_DEFAULT)
            }
            _vewState.postValue(
                SimulacrumViewState.ScheduleSimulacrum(
                    originalTime?.timeInMillis ?: 0L
                )
            )
        }
    }

    fun addMinutes(minute: Int) {
        getInstance().apply {
            // Example: a starting time of 10:00 with the 5 preset shows 10:05; choosing 30
            // afterwards shows 10:30, not 10:35.
            time = originalTime?.time ?: Date()
            add(MINUTE, minute)
        }.also {
            _vewState.postValue(SimulacrumViewState.ShowTimePickerSelected(it.time))
        }
    }

    companion object {
        const val ADD_MINUTE_DEFAULT = 1
        /**
         * A threshold of zero accepts any chosen time that is not earlier than now.
         */
        const val VALID_MILLIS_THRESHOLD = 0
        const val TIME_FOR_NOW = 2
    }
}
