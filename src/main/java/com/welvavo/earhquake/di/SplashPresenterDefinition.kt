/*
 * Creates a SplashPresenter for Koin from a UserRepository, an AppConfigRepository and a
 * StoreFeatureConfig, each resolved from the module's instance registry by class with empty
 * parameters. Unlike the login definitions, it needs no endpoints or crypto repository.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.config.AppConfigRepository
import com.welvavo.earhquake.ui.splash.contract.SplashContract
import com.welvavo.earhquake.ui.splash.presenter.SplashPresenter

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Definition of the [SplashPresenter] class.
 */
internal class SplashPresenterDefinition(private val module: ModuleDefinition) :
    Function1<ParameterList, SplashContract.Presenter> {
    /**
     * The ParameterList is ignored, and a new presenter is constructed on every call.
     */
    override fun invoke(it: ParameterList): SplashContract.Presenter {
        // The three lookups run left to right in constructor order; if any resolve or cast throws,
        // the later lookups are skipped and no presenter is returned.
        return SplashPresenter(
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = UserRepository::class,
                    parameters = emptyParameterDefinition()
                )
            ) as UserRepository,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = AppConfigRepository::class,
                    parameters = emptyParameterDefinition()
                )
            ) as AppConfigRepository,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = StoreFeatureConfig::class,
                    parameters = emptyParameterDefinition()
                )
            ) as StoreFeatureConfig
        )
    }
}
