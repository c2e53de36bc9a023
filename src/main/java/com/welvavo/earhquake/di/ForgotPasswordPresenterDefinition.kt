/*
 * Builds a ForgotPasswordPresenter for Koin by looking up its single EarthquakeEndpoints
 * dependency in the module's instance registry when invoked.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.earhquake.ui.login.forgotpassword.contract.ForgotPasswordContract
import com.welvavo.earhquake.ui.login.forgotpassword.presenter.ForgotPasswordPresenter

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Definition of the [ForgotPasswordPresenter] class.
 */
internal class ForgotPasswordPresenterDefinition(private val module: ModuleDefinition) :
    Function1<ParameterList, ForgotPasswordContract.Presenter> {
    /**
     * Ignores the ParameterList argument, because the endpoints come only from the registry and
     * are requested with empty parameters.
     */
    override fun invoke(it: ParameterList): ForgotPasswordContract.Presenter {
        // Resolve returns Any because the request is typed InstanceRequest<Any>, so the cast is
        // needed, and it throws ClassCastException if a different type is registered.
        return ForgotPasswordPresenter(
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = EarthquakeEndpoints::class,
                    parameters = emptyParameterDefinition()
                )
            ) as EarthquakeEndpoints
        )
    }
}
