/*
 * Creates the AnalyticsRepositoryImpl binding and hands it an Android Context resolved from the
 * Koin registry by type, with an empty name.
 */
package com.welvavo.earhquake.di

import android.content.Context
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepositoryImpl
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AnalyticsRepositoryProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> AnalyticsRepository {
  /**
   * The ParameterList argument is unused, and the cast throws if the registry returns something
   * that is not a Context.
   */
  override fun invoke(it: ParameterList): AnalyticsRepository = AnalyticsRepositoryImpl(
          context = thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          Context::class,null, emptyParameterDefinition())) as Context
  )
}
