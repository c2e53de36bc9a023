/*
 * Loads the SASMEX report list in the view-model scope and publishes each phase as a view state:
 * loading first, then either the list or a failure.
 */
package com.welvavo.earhquake.ui.home.reports

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.welvavo.earhquake.base.BaseViewModel
import com.welvavo.earhquake.ui.home.reports.usecase.ReportsSasmexUseCase
import com.welvavo.earhquake.ui.model.ReportsSasmexViewState
import com.welvavo.earhquake.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class ReportsSasmexViewModel(
    private val reportsSasmexUseCase: ReportsSasmexUseCase
) : BaseViewModel() {
    private var _ReportsSasmexState = SingleLiveEvent<ReportsSasmexViewState>()
    val reportsSasmexViewState: LiveData<ReportsSasmexViewState>
        get() = _ReportsSasmexState

    fun getListReports() {
        viewModelScope.launch {
            _ReportsSasmexState.postValue(ReportsSasmexViewState.OnLoading)

            // runCatching turns any exception from the use case into a failed Result, so the
            // failure state can be posted.
            val getListReportsResult = runCatching {
                reportsSasmexUseCase.getReports()
            }

            if (getListReportsResult.isSuccess) {
                val reportsSasmex = getListReportsResult.getOrNull()
                _ReportsSasmexState.postValue(ReportsSasmexViewState.OnSuccessReportsSasmex(reportsSasmex!!))
            }

            // Only one of the two branches runs, because a Result holds an exception only when it
            // isn't a success.
            if (getListReportsResult.exceptionOrNull() != null) {
                _ReportsSasmexState.postValue(ReportsSasmexViewState.OnFailedReportsSasmex)
            }
        }
    }
}
