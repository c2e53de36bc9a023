/*
 * Simulacrum states: invalid input, a picked time held as a Date, and a schedule time held as a
 * Long millisecond value.
 */
package com.welvavo.earhquake.ui.model

import java.util.Date

sealed class SimulacrumViewState {

    object InvalidSimulacrumData : SimulacrumViewState()

    data class ShowTimePickerSelected(
        val date: Date
    ) : SimulacrumViewState()

    data class ScheduleSimulacrum(
        val timeMillis: Long
    ) : SimulacrumViewState()

}
