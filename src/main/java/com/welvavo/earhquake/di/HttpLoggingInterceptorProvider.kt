/*
 * Creates an OkHttp logging interceptor at BODY level, which logs request and response lines,
 * headers and bodies.
 */
package com.welvavo.earhquake.di

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParameterList

internal object HttpLoggingInterceptorProvider : (ParameterList) -> HttpLoggingInterceptor {
  override fun invoke(it: ParameterList): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    level =
      HttpLoggingInterceptor.Level.BODY

  }
}
