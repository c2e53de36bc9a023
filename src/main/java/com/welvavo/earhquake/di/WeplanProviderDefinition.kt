/*
 * Gives Koin a factory function for WeplanProvider. It resolves an AnalyticsRepository from the
 * module's instance registry and passes it to WeplanProviderImpl, and params is never read.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.dependencies.WeplanProvider
import com.welvavo.earhquake.dependencies.WeplanProviderImpl
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class WeplanProviderDefinition(private val module: ModuleDefinition) : Function1<ParameterList, WeplanProvider> {
    override fun invoke(params: ParameterList): WeplanProvider {
        // HomeViewModelDefinition issues the same request for AnalyticsRepository, so both
        // definitions rely on the same Koin declaration of that type.
        val analyticsRepository: AnalyticsRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", AnalyticsRepository::class, null, emptyParameterDefinition()))
        return WeplanProviderImpl(analyticsRepository)
    }
}
