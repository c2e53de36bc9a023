package com.welvavo.earhquake.di

import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.parametersOf

internal object BaseUrlProvider : () -> ParameterList {
  override fun invoke(): ParameterList {
    // Retrofit's baseUrl requires the trailing slash, and relative endpoint paths resolve under
    // it.
    return parametersOf("https://seismic-service.example/api/v2/sismos/")
  }

}
