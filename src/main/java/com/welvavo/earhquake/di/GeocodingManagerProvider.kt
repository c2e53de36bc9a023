/*
 * Builds a GeocodingManagerImpl from the module's Android context. It takes the Context through
 * androidContext() rather than a registry lookup by type.
 */
package com.welvavo.earhquake.di

import com.welvavo.sosmex.clientstore.geocoding.GeocodingManager
import com.welvavo.sosmex.clientstore.geocoding.GeocodingManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class GeocodingManagerProvider(private val thisModule: ModuleDefinition) : (ParameterList) -> GeocodingManager {
  override fun invoke(it: ParameterList): GeocodingManager = GeocodingManagerImpl(
          context = thisModule.androidContext()
  )
}
