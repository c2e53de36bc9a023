/*
 * Provides SearchPlaceStrategy as a SearchPlaceStrategyImpl built from the Android context held by
 * the owning Koin module.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.dependencies.search.SearchPlaceStrategy
import com.welvavo.earhquake.dependencies.search.SearchPlaceStrategyImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class SearchPlaceStrategyFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, SearchPlaceStrategy> {
  /**
   * androidContext() needs a Context to have been registered with Koin; without one, this call
   * cannot produce the strategy.
   */
  override fun invoke(it: ParameterList): SearchPlaceStrategy = SearchPlaceStrategyImpl(thisModule.androidContext())
}
