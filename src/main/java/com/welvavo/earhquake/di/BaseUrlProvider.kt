/*
 * Supplies a one-element Koin parameter list whose first component is the seismic base URL taken
 * from BuildConfig.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.BuildConfig
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.parametersOf

internal object BaseUrlProvider : () -> ParameterList {
  override fun invoke(): ParameterList {
    return parametersOf(BuildConfig.SEISMIC_BASE_URL)
  }

}
