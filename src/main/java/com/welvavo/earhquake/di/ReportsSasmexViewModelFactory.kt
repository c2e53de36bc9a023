/*
 * Creates a ReportsSasmexViewModel around the ReportsSasmexUseCase registered in the module's Koin
 * context.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ui.home.reports.ReportsSasmexViewModel
import com.welvavo.earhquake.ui.home.reports.usecase.ReportsSasmexUseCase
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class ReportsSasmexViewModelFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, ReportsSasmexViewModel> {
  /**
   * Unlike the other factories here, resolve is typed with ReportsSasmexUseCase directly, so no
   * explicit cast appears. The result still depends on the use case binding being present.
   */
  override fun invoke(it: ParameterList) = ReportsSasmexViewModel(thisModule.koinContext.instanceRegistry.resolve<ReportsSasmexUseCase>(InstanceRequest(
    	"",
    	ReportsSasmexUseCase::class,
    	null,
    	emptyParameterDefinition()
    )))
}
