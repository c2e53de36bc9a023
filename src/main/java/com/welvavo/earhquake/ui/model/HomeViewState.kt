/*
 * Home screen outcomes for navigation, logout, user data and simulacrum scheduling.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.main.User

sealed class HomeViewState {
    object ShowHome: HomeViewState()
    object ShowOnBoarding : HomeViewState()
    object OnSuccessLogOut : HomeViewState()
    /**
     * Carries the schedule time as a raw Long, with no validation here.
     */
    data class ScheduleSimulacrum(val timeMillis: Long) : HomeViewState()
    object InvalidSimulacrumData : HomeViewState()
    data class ShowUserData(val user: User) : HomeViewState()
}
