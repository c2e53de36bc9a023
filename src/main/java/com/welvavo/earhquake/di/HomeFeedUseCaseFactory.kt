package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ui.home.earthquake.homev2.HomeFeedUseCase
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.manager.CacheManager
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Assembles HomeFeedUseCase from five registry lookups. The incoming ParameterList is unused, so
 * every dependency comes from the container.
 */
internal class HomeFeedUseCaseFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, HomeFeedUseCase> {
  override fun invoke(it: ParameterList): HomeFeedUseCase {
    val definition: ModuleDefinition = module
    // Lookups pass no parameters, so each dependency is built from its own registration alone,
    // once per invoke.
    val repository: UserRepository = definition.koinContext.instanceRegistry.resolve(
        InstanceRequest("", UserRepository::class, null, emptyParameterDefinition()))
    val definition1: ModuleDefinition = module
    val endpoint: EarthquakeEndpoints = definition1.koinContext.instanceRegistry.resolve(
        InstanceRequest("", EarthquakeEndpoints::class, null, emptyParameterDefinition()))
    val definition2: ModuleDefinition = module
    val loader: AdNativeLoader = definition2.koinContext.instanceRegistry.resolve(
        InstanceRequest("", AdNativeLoader::class, null, emptyParameterDefinition()))
    val definition3: ModuleDefinition = module
    val cache: CacheManager = definition3.koinContext.instanceRegistry.resolve(
        InstanceRequest("", CacheManager::class, null, emptyParameterDefinition()))
    val definition4: ModuleDefinition = module
    val analyticsRepository: AnalyticsRepository = definition4.koinContext.instanceRegistry.resolve(
        InstanceRequest("", AnalyticsRepository::class, null, emptyParameterDefinition()))
    // Argument order is positional: repository, endpoint, loader, cache, then analyticsRepository.
    return HomeFeedUseCase(repository, endpoint, loader, cache, analyticsRepository)
  }
}
