/*
 * Gives Koin a factory function for the home screen's use case. It resolves five collaborators
 * from the module's instance registry, each with an empty parameter definition, and passes them to
 * HomeUseCaseImpl. The caller's params are never read.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.device.DeviceRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.ui.home.base.HomeUseCase
import com.welvavo.earhquake.ui.home.base.HomeUseCaseImpl

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class HomeUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, HomeUseCase> {
    override fun invoke(params: ParameterList): HomeUseCase {
        // The lookups run one after another. If any of these types is not declared in the Koin
        // context, construction stops at that lookup and no HomeUseCaseImpl is created.
        val userRepository: UserRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", UserRepository::class, null, emptyParameterDefinition()))
        val endpoints: EarthquakeEndpoints = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", EarthquakeEndpoints::class, null, emptyParameterDefinition()))
        val tokenManager: TokenManager = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", TokenManager::class, null, emptyParameterDefinition()))
        val deviceRepository: DeviceRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", DeviceRepository::class, null, emptyParameterDefinition()))
        val userProviderStrategy: UserProviderStrategy = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", UserProviderStrategy::class, null, emptyParameterDefinition()))
        // Arguments are passed by position in the order they were resolved above. Any reordering
        // of the HomeUseCaseImpl constructor parameters must be mirrored in this call.
        return HomeUseCaseImpl(userRepository, endpoints, tokenManager, deviceRepository, userProviderStrategy)
    }
}
