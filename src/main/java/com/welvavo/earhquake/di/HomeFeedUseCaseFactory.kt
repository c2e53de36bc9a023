/*
 * Builds a HomeFeedUseCase for Koin by resolving each of its five collaborators from the module's
 * instance registry and passing them to the constructor. The class is a Function1 so it can serve
 * as the definition body that Koin calls with a ParameterList. Each call resolves the dependencies
 * again, in the order written, and the module reference it holds supplies the registry.
 */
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

internal class HomeFeedUseCaseFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, HomeFeedUseCase> {
  override fun invoke(it: ParameterList): HomeFeedUseCase {
    // Each lookup is keyed by the requested class and forwards no parameters to that type's own
    // definition.
    val repository: UserRepository = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", UserRepository::class, null, emptyParameterDefinition()))
    val endpoint: EarthquakeEndpoints = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", EarthquakeEndpoints::class, null, emptyParameterDefinition()))
    val loader: AdNativeLoader = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", AdNativeLoader::class, null, emptyParameterDefinition()))
    val cache: CacheManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", CacheManager::class, null, emptyParameterDefinition()))
    val analyticsRepository: AnalyticsRepository = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", AnalyticsRepository::class, null, emptyParameterDefinition()))
    return HomeFeedUseCase(repository, endpoint, loader, cache, analyticsRepository)
  }
}
