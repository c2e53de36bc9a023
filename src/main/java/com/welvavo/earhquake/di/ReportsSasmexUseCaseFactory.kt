/*
 * Binds ReportsSasmexUseCase to ReportsSasmexUseCaseImpl, which is constructed with
 * EarthquakeEndpoints taken from the module's Koin registry.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.earhquake.ui.home.reports.usecase.ReportsSasmexUseCase
import com.welvavo.earhquake.ui.home.reports.usecase.ReportsSasmexUseCaseImpl
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class ReportsSasmexUseCaseFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, ReportsSasmexUseCase> {
  /**
   * Nothing from the incoming ParameterList is forwarded. The endpoints lookup runs on every call,
   * and the cast fails if the registry returns something else.
   */
  override fun invoke(it: ParameterList): ReportsSasmexUseCase = ReportsSasmexUseCaseImpl(thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	EarthquakeEndpoints::class,
    	null,
    	emptyParameterDefinition()
    )) as EarthquakeEndpoints)
}
