/*
 * Gives Koin a factory function for the native ad loader. Each invocation gathers the Android
 * Context held by the module, then AdsKeys and StoreFeatureConfig from the Koin instance registry.
 * It passes all three to AdNativeLoaderImpl in that order.
 */
package com.welvavo.earhquake.di

import android.content.Context

import com.welvavo.earhquake.ads.AdNativeLoader
import com.welvavo.earhquake.ads.AdNativeLoaderImpl
import com.welvavo.earhquake.ads.AdsKeys
import com.welvavo.earhquake.dependencies.StoreFeatureConfig

import org.koin.android.ext.koin.androidContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AdNativeLoaderDefinition(private val module: ModuleDefinition) : Function1<ParameterList, AdNativeLoader> {
    override fun invoke(params: ParameterList): AdNativeLoader {
        // androidContext() returns the Context registered when Koin was started on Android. It
        // does not come from the instance registry like the other two values.
        val context: Context = module.androidContext()
        val adsKeys: AdsKeys = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", AdsKeys::class, null, emptyParameterDefinition()))
        val storeFeatureConfig: StoreFeatureConfig = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", StoreFeatureConfig::class, null, emptyParameterDefinition()))
        return AdNativeLoaderImpl(context, adsKeys, storeFeatureConfig)
    }
}
