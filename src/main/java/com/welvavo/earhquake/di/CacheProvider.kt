package com.welvavo.earhquake.di

import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import java.io.File

internal class CacheProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> Cache {
  /**
   * The cache holds CACHE_SIZE megabytes (10,485,760 bytes) under cacheDir/http_cache, which the
   * system may clear.
   */
  override fun invoke(it: ParameterList): Cache = Cache(
          directory = File(thisModule.androidContext().cacheDir, "http_cache"),
          maxSize = CACHE_SIZE.mbToBytes().toLong()
  )
}
