/*
 * Gives Koin a factory function for the latest-earthquakes use case. It resolves an
 * EarthquakeRepository and a UserRepository from the module's instance registry and passes both to
 * LatestEarthquakesUseCaseImpl.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.earthquake.EarthquakeRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesUseCase
import com.welvavo.earhquake.ui.home.earthquake.home.LatestEarthquakesUseCaseImpl

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class LatestEarthquakesUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, LatestEarthquakesUseCase> {
    override fun invoke(params: ParameterList): LatestEarthquakesUseCase {
        // This lookup runs before the user repository's. A missing EarthquakeRepository
        // declaration therefore stops construction before the second lookup happens.
        val earthquakeRepository: EarthquakeRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", EarthquakeRepository::class, null, emptyParameterDefinition()))
        val userRepository: UserRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", UserRepository::class, null, emptyParameterDefinition()))
        // The earthquake repository is passed first and the user repository second, in the same
        // order they were resolved.
        return LatestEarthquakesUseCaseImpl(earthquakeRepository, userRepository)
    }
}
