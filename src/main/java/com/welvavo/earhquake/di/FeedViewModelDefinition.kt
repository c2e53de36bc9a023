/*
 * Gives Koin a factory function for FeedViewModel. Its only dependency is a FeedUseCase taken from
 * the module's instance registry.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ui.home.feed.FeedUseCase
import com.welvavo.earhquake.ui.home.feed.FeedViewModel

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class FeedViewModelDefinition(private val module: ModuleDefinition) : Function1<ParameterList, FeedViewModel> {
    override fun invoke(params: ParameterList): FeedViewModel {
        // The use case is resolved without parameters, so nothing the caller passes in params
        // reaches the view model.
        val feedUseCase: FeedUseCase = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", FeedUseCase::class, null, emptyParameterDefinition()))
        return FeedViewModel(feedUseCase)
    }
}
