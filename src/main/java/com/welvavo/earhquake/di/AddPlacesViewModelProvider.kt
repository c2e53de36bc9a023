/*
 * Builds an AddPlacesViewModel for Koin by looking up its two collaborators, a LocationRepository
 * and an AnalyticsRepository, in the module's instance registry. Each lookup is by class, with an
 * empty name and no extra parameters.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.earhquake.ui.home.places.AddPlacesViewModel
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AddPlacesViewModelProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> AddPlacesViewModel {
  /**
   * The incoming ParameterList is ignored, and each registry result is cast to the requested type,
   * so an entry of another type throws ClassCastException here.
   */
  override fun invoke(it: ParameterList): AddPlacesViewModel = AddPlacesViewModel(
          locationRepository = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          LocationRepository::class,null, emptyParameterDefinition())) as LocationRepository,
          analyticsRepository = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          AnalyticsRepository::class,null, emptyParameterDefinition())) as AnalyticsRepository
  )
}
