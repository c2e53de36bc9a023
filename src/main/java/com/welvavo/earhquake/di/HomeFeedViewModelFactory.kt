/*
 * Builds a HomeFeedViewModel for Koin. It resolves the feed use case and three managers from the
 * module's instance registry, adds the coroutine IO dispatcher, and hands all five to the
 * constructor in positional order. HomeFeedUseCase is itself a registry lookup here, so this works
 * only when HomeFeedUseCase also has a definition in the same context, such as
 * HomeFeedUseCaseFactory.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedUseCase
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedViewModel
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.lib.manager.CacheManager
import com.welvavo.sosmex.lib.manager.ConnectionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class HomeFeedViewModelFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, HomeFeedViewModel> {
  override fun invoke(it: ParameterList): HomeFeedViewModel {
    val homeFeedUseCase: HomeFeedUseCase = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", HomeFeedUseCase::class, null, emptyParameterDefinition()))
    val locationStrategy: LocationStrategy = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", LocationStrategy::class, null, emptyParameterDefinition()))
    val cacheManager: CacheManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", CacheManager::class, null, emptyParameterDefinition()))
    val connectionManager: ConnectionManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", ConnectionManager::class, null, emptyParameterDefinition()))
    // The dispatcher is taken from Dispatchers.IO rather than from the registry, so a Koin binding
    // for CoroutineDispatcher has no effect on what this view model receives.
    val io: CoroutineDispatcher = Dispatchers.IO
    return HomeFeedViewModel(homeFeedUseCase, locationStrategy, cacheManager, connectionManager, io)
  }
}
