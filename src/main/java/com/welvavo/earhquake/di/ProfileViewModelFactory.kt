/*
 * Assembles a ProfileViewModel from five collaborators, each fetched by class from the Koin
 * instance registry of the module given at construction. The module reference is kept so that the
 * lookups happen when Koin invokes the factory, not when the factory object is created.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.place.LocationRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.home.profile.ProfileViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class ProfileViewModelFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, ProfileViewModel> {
  /**
   * Arguments are resolved left to right: user repository, user provider strategy, device
   * repository, EarthquakeEndpoints, then location repository. The view model receives the
   * endpoints directly alongside the repositories, and any missing binding aborts construction.
   */
  override fun invoke(it: ParameterList) = ProfileViewModel(thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	UserRepository::class,
    	null,
    	emptyParameterDefinition()
    )) as UserRepository, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	UserProviderStrategy::class,
    	null,
    	emptyParameterDefinition()
    )) as UserProviderStrategy, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	DeviceRepository::class,
    	null,
    	emptyParameterDefinition()
    )) as DeviceRepository, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	EarthquakeEndpoints::class,
    	null,
    	emptyParameterDefinition()
    )) as EarthquakeEndpoints, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	LocationRepository::class,
    	null,
    	emptyParameterDefinition()
    )) as LocationRepository)
}
