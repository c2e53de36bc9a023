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

/**
 * Builds a LatestEarthquakesViewModel entirely from the module's registry. The ParameterList is
 * ignored, so callers cannot override any collaborator.
 */
internal class LatestEarthquakesViewModelFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, LatestEarthquakesViewModel> {
  override fun invoke(it: ParameterList): LatestEarthquakesViewModel {
    val definition: ModuleDefinition = module
    // Every invoke repeats these lookups in constructor order. If the registry cannot supply a
    // type, construction stops here and no view model is created.
    val leuc: LatestEarthquakesUseCase = definition.koinContext.instanceRegistry.resolve(
        InstanceRequest("", LatestEarthquakesUseCase::class, null, emptyParameterDefinition()))
    val definition1: ModuleDefinition = module
    val manager: LocationStrategy = definition1.koinContext.instanceRegistry.resolve(
        InstanceRequest("", LocationStrategy::class, null, emptyParameterDefinition()))
    val definition2: ModuleDefinition = module
    val manager1: GeocodingManager = definition2.koinContext.instanceRegistry.resolve(
        InstanceRequest("", GeocodingManager::class, null, emptyParameterDefinition()))
    val definition3: ModuleDefinition = module
    val manager2: CacheManager = definition3.koinContext.instanceRegistry.resolve(
        InstanceRequest("", CacheManager::class, null, emptyParameterDefinition()))
    val definition4: ModuleDefinition = module
    val manager3: ConnectionManager = definition4.koinContext.instanceRegistry.resolve(
        InstanceRequest("", ConnectionManager::class, null, emptyParameterDefinition()))
    val definition5: ModuleDefinition = module
    val loader: AdNativeLoader = definition5.koinContext.instanceRegistry.resolve(
        InstanceRequest("", AdNativeLoader::class, null, emptyParameterDefinition()))
    // Arguments are positional. manager through manager3 are four different types despite the
    // names, so keep this order aligned with the constructor.
    return LatestEarthquakesViewModel(leuc, manager, manager1, manager2, manager3, loader)
  }
}
