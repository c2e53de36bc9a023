/*
 * Implements the reports use case by delegating straight to the endpoint's getReports, with no
 * caching, mapping or error handling.
 */
package com.welvavo.earhquake.ui.home.reports.usecase

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.main.response.ReportSasmexResponse

class ReportsSasmexUseCaseImpl(private val earthquakeEndpoints: EarthquakeEndpoints) :
    ReportsSasmexUseCase {

    override suspend fun getReports(): List<ReportSasmexResponse> {
        return earthquakeEndpoints.getReports()
    }
}
