/*
 * Loading, failure and success states for SASMEX reports; only the success state carries the
 * report list.
 */
package com.welvavo.earhquake.ui.model

import com.welvavo.main.response.ReportSasmexResponse

sealed class ReportsSasmexViewState {

    data class OnSuccessReportsSasmex(
        val list: List<ReportSasmexResponse>,
    ) : ReportsSasmexViewState()

    object OnFailedReportsSasmex : ReportsSasmexViewState()

    object OnLoading : ReportsSasmexViewState()

}
