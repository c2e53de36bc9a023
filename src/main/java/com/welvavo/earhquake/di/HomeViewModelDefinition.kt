/*
 * Gives Koin a factory function for HomeViewModel. It resolves a HomeUseCase, a ConnectionManager
 * and an AnalyticsRepository from the module's Koin instance registry and passes them to the view
 * model.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ui.home.base.HomeUseCase
import com.welvavo.earhquake.ui.home.base.HomeViewModel
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.manager.ConnectionManager

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class HomeViewModelDefinition(private val module: ModuleDefinition) : Function1<ParameterList, HomeViewModel> {
    override fun invoke(params: ParameterList): HomeViewModel {
        // All three lookups ignore params and use empty parameter definitions, so the view model
        // cannot be configured per call through Koin parameters.
        val homeUseCase: HomeUseCase = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", HomeUseCase::class, null, emptyParameterDefinition()))
        val connectionManager: ConnectionManager = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", ConnectionManager::class, null, emptyParameterDefinition()))
        val analyticsRepository: AnalyticsRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", AnalyticsRepository::class, null, emptyParameterDefinition()))
        // Constructor arguments are positional: use case first, then connection manager, then
        // analytics repository.
        return HomeViewModel(homeUseCase, connectionManager, analyticsRepository)
    }
}
