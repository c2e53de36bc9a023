/*
 * Produces SignInUseCase, the SignInContract.UseCase implementation, for Koin from an
 * EarthquakeEndpoints and a UserRepository found in the module's instance registry. Both the
 * sign-in and the sign-up presenter definitions request this same contract type from the registry.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.earhquake.ui.login.signin.SignInUseCase

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Definition of the [SignInUseCase] to instantiate.
 */
internal class SignInUseCaseDefinition(private val module: ModuleDefinition) :
    Function1<ParameterList, SignInContract.UseCase> {
    /**
     * The ParameterList is ignored, and both dependencies are resolved with empty parameters.
     */
    override fun invoke(it: ParameterList): SignInContract.UseCase {
        // The endpoints are resolved before the repository because arguments are evaluated left to
        // right.
        return SignInUseCase(
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = EarthquakeEndpoints::class,
                    parameters = emptyParameterDefinition()
                )
            ) as EarthquakeEndpoints,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = UserRepository::class,
                    parameters = emptyParameterDefinition()
                )
            ) as UserRepository
        )
    }
}
