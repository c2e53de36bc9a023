/*
 * Gives Koin a factory function for the interstitial ad loader. Each invocation looks up a
 * UserRepository in the module's Koin instance registry and wraps it in AdInterstitialLoaderImpl.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ads.AdInterstitialLoader
import com.welvavo.earhquake.ads.AdInterstitialLoaderImpl

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AdInterstitialLoaderDefinition(private val module: ModuleDefinition) : Function1<ParameterList, AdInterstitialLoader> {
    override fun invoke(params: ParameterList): AdInterstitialLoader {
        // The params argument is never read, and the lookup uses an empty parameter definition, so
        // UserRepository must already be declared in this Koin context.
        val userRepository: UserRepository = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", UserRepository::class, null, emptyParameterDefinition()))
        return AdInterstitialLoaderImpl(userRepository)
    }
}
