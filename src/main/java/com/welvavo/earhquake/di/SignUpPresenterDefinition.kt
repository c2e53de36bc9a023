/*
 * Builds a SignUpPresenter for Koin from six registry lookups: the provider strategy, the
 * endpoints, the crypto and user repositories, the sign-in use case and the feature config. It
 * shares most of its collaborators with the sign-in presenter definition but passes them in a
 * different order, which matches SignUpPresenter's own constructor. Each lookup uses an
 * InstanceRequest<Any> with empty parameters and casts the Any result to the expected type.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.earhquake.ui.login.signup.SignUpContract
import com.welvavo.earhquake.ui.login.signup.SignUpPresenter

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Definition of the [SignUpPresenter] to instantiate.
 */
internal class SignUpPresenterDefinition(private val module: ModuleDefinition) :
    Function1<ParameterList, SignUpContract.Presenter> {
    /**
     * The ParameterList argument is not used, so every dependency comes from the registry alone.
     */
    override fun invoke(it: ParameterList): SignUpContract.Presenter {
        // Each resolve result is cast with as, so a registry entry of the wrong type fails here
        // with ClassCastException. The use case argument is the SignInContract type, which sign-up
        // reuses instead of having a sign-up-specific one.
        return SignUpPresenter(
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = UserProviderStrategy::class,
                    parameters = emptyParameterDefinition()
                )
            ) as UserProviderStrategy,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = EarthquakeEndpoints::class,
                    parameters = emptyParameterDefinition()
                )
            ) as EarthquakeEndpoints,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = CryptRepository::class,
                    parameters = emptyParameterDefinition()
                )
            ) as CryptRepository,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = UserRepository::class,
                    parameters = emptyParameterDefinition()
                )
            ) as UserRepository,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = SignInContract.UseCase::class,
                    parameters = emptyParameterDefinition()
                )
            ) as SignInContract.UseCase,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = StoreFeatureConfig::class,
                    parameters = emptyParameterDefinition()
                )
            ) as StoreFeatureConfig
        )
    }
}
