/*
 * Builds a Retrofit instance whose base URL comes from the caller's parameter list and whose HTTP
 * client is the registered OkHttpClient. It uses Gson to convert bodies and RxJava2 call adapters
 * to wrap calls.
 */
package com.welvavo.earhquake.di

import okhttp3.OkHttpClient
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> Retrofit {
  /**
   * Unlike the other providers here, this one needs a parameter: component1 must be a String URL,
   * such as the one BaseUrlProvider packs. Retrofit throws if that URL's path does not end in a
   * slash.
   */
  override fun invoke(list: ParameterList): Retrofit = Retrofit.Builder()
          .baseUrl(list.component1<String>()).client(
                  thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",
          OkHttpClient::class,null, emptyParameterDefinition())) as OkHttpClient
          ).addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
}
