/*
 * Assembles an OkHttpClient from two registry lookups, adding the HttpLoggingInterceptor as an
 * application interceptor and attaching the okhttp3 Cache, then sets the connect and read
 * timeouts.
 */
package com.welvavo.earhquake.di

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import java.util.concurrent.TimeUnit

internal class OkHttpClientProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> OkHttpClient {
  /**
   * CONNECTION_TIMEOUT and READ_TIMEOUT are read as milliseconds here, so their values must be in
   * that unit. The interceptor is resolved by its concrete class but cast to the Interceptor
   * interface.
   */
  override fun invoke(it: ParameterList): OkHttpClient = OkHttpClient.Builder()
          .addInterceptor(thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          HttpLoggingInterceptor::class,null, emptyParameterDefinition())) as Interceptor
          ).cache(
                  thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          Cache::class,null, emptyParameterDefinition())) as Cache
          ).connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
          .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS).build()
}
