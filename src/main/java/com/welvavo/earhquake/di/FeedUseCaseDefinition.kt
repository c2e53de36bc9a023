/*
 * Gives Koin a factory function for the feed use case. It resolves EarthquakeEndpoints from the
 * module's instance registry and passes it to FeedUseCaseImpl.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.earhquake.ui.home.feed.FeedUseCase
import com.welvavo.earhquake.ui.home.feed.FeedUseCaseImpl

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class FeedUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, FeedUseCase> {
    override fun invoke(params: ParameterList): FeedUseCase {
        // The incoming params are ignored, so the registry lookup is the only input to the
        // constructor.
        val endpoints: EarthquakeEndpoints = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", EarthquakeEndpoints::class, null, emptyParameterDefinition()))
        return FeedUseCaseImpl(endpoints)
    }
}
