/*
 * Closed set of navigation destinations, some bare and some carrying the date, record or option
 * the target screen needs.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.earhquake.ui.home.legal.LegalEnum
import com.welvavo.main.EarthquakeAlert
import com.welvavo.main.Sismo
import com.welvavo.main.response.ReportSasmexResponse

import java.io.Serializable
import java.util.Date

/**
 * Serializing a destination also serializes its payload, so each payload type must be serializable
 * too. Deserialized object cases are new instances, so `when` matching is safer than identity
 * checks.
 */
sealed class NavigationTypeView : Serializable {
    object LatestEarthquakes : NavigationTypeView()
    data class SearchByDate(val date: Date) : NavigationTypeView()
    data class DetailEarthquake(val earthquake: Sismo) : NavigationTypeView()
    data class DetailAlert(val earthquakeAlert: EarthquakeAlert) : NavigationTypeView()
    object Simulacrum : NavigationTypeView()
    data class SimulacrumDetail(val date: Date) : NavigationTypeView()
    object EmergencyPhones : NavigationTypeView()
    object AllEarthquakes : NavigationTypeView()
    data class Legal(val legalEnum: LegalEnum) : NavigationTypeView()
    data class ReportDetailSasmex(val report: ReportSasmexResponse) : NavigationTypeView()
}
