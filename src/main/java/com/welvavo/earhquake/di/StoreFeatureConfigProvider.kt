/*
 * Produces a new StoreFeatureConfigImpl, with no constructor arguments, each time the factory
 * runs, and ignores its parameter list.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.StoreFeatureConfigImpl
import org.koin.core.parameter.ParameterList

internal object StoreFeatureConfigProvider : (ParameterList) -> StoreFeatureConfig {
  override fun invoke(it: ParameterList): StoreFeatureConfig = StoreFeatureConfigImpl(
  )
}
