/*
 * Defines a suspending call that yields the list of SASMEX reports.
 */
package com.welvavo.earhquake.ui.home.reports.usecase

import com.welvavo.main.response.ReportSasmexResponse

interface ReportsSasmexUseCase {
    suspend fun getReports(): List<ReportSasmexResponse>
}
