/*
 * Builds a LatestEarthquakesViewModel for Koin by resolving six collaborators from the module's
 * instance registry. These are the use case, the location strategy, the geocoding manager, the
 * cache and connection managers, and the native ad loader. The lookups run one after another in
 * the written order, each keyed only by class with no parameters forwarded, and the results go
 * straight into the constructor.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesUseCase
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesViewModel
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManager
import com.welvavo.sosmex.clientstore.location.LocationStrategy
import com.welvavo.sosmex.lib.manager.CacheManager
import com.welvavo.sosmex.lib.manager.ConnectionManager
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class LatestEarthquakesViewModelFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, LatestEarthquakesViewModel> {
  override fun invoke(it: ParameterList): LatestEarthquakesViewModel {
    // LatestEarthquakesUseCase is resolved from the registry like the managers, so it needs its
    // own definition in the same Koin context.
    val latestEarthquakesUseCase: LatestEarthquakesUseCase = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", LatestEarthquakesUseCase::class, null, emptyParameterDefinition()))
    val locationStrategy: LocationStrategy = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", LocationStrategy::class, null, emptyParameterDefinition()))
    val geocodingManager: GeocodingManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", GeocodingManager::class, null, emptyParameterDefinition()))
    // CacheManager and ConnectionManager are looked up the same way as in
    // HomeFeedViewModelFactory, so both view models receive whatever those bindings provide.
    val cacheManager: CacheManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", CacheManager::class, null, emptyParameterDefinition()))
    val connectionManager: ConnectionManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", ConnectionManager::class, null, emptyParameterDefinition()))
    val loader: AdNativeLoader = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", AdNativeLoader::class, null, emptyParameterDefinition()))
    // Arguments are positional, so keep this order aligned with the constructor.
    return LatestEarthquakesViewModel(latestEarthquakesUseCase, locationStrategy, geocodingManager, cacheManager, connectionManager, loader)
  }
}
