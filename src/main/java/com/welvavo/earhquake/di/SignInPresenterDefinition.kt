/*
 * Assembles a SignInPresenter for Koin from five collaborators, each fetched from the module's
 * instance registry with an InstanceRequest that names its class and carries empty parameters.
 * Kotlin evaluates arguments left to right, so the lookups happen in constructor order, and a
 * failing lookup or cast stops construction before the presenter exists. The
 * SignInContract.UseCase it needs is the type that SignInUseCaseDefinition returns.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.login.signin.SignInContract
import com.welvavo.earhquake.ui.login.signin.SignInPresenter

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Definition of the [SignInPresenter] to instantiate.
 */
internal class SignInPresenterDefinition(private val module: ModuleDefinition) :
    Function1<ParameterList, SignInContract.Presenter> {
    /**
     * The incoming ParameterList is never read, so values passed at injection time cannot reach
     * the presenter.
     */
    override fun invoke(it: ParameterList): SignInContract.Presenter {
        // Arguments are passed by position and each resolve result is cast from Any, so this list
        // must follow SignInPresenter's parameter order: crypto repository, user repository,
        // feature config, use case, then provider strategy.
        return SignInPresenter(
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
                    clazz = StoreFeatureConfig::class,
                    parameters = emptyParameterDefinition()
                )
            ) as StoreFeatureConfig,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = SignInContract.UseCase::class,
                    parameters = emptyParameterDefinition()
                )
            ) as SignInContract.UseCase,
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest<Any>(
                    clazz = UserProviderStrategy::class,
                    parameters = emptyParameterDefinition()
                )
            ) as UserProviderStrategy,
        )
    }
}
