/*
 * Builds an EditProfileViewModel by pulling its three collaborators out of the Koin instance
 * registry of the module given to the constructor. Each dependency is requested by its class with
 * an empty parameter definition, and the result is cast to the expected type, so a missing or
 * mistyped binding fails here rather than inside the view model.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import com.welvavo.earhquake.ui.home.editProfile.EditProfileViewModel
import com.welvavo.sosmex.lib.handler.UserValidator
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class EditProfileViewModelFactory(private val thisModule: ModuleDefinition) : Function1<ParameterList, EditProfileViewModel> {
  /**
   * Lookups run in constructor argument order: user repository, user provider strategy, then
   * validator. A failed lookup stops construction before the view model exists.
   */
  override fun invoke(it: ParameterList) = EditProfileViewModel(thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	UserRepository::class,
    	null,
    	emptyParameterDefinition()
    )) as UserRepository, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	UserProviderStrategy::class,
    	null,
    	emptyParameterDefinition()
    )) as UserProviderStrategy, thisModule.koinContext.instanceRegistry.resolve<Any?>(InstanceRequest(
    	"",
    	UserValidator::class,
    	null,
    	emptyParameterDefinition()
    )) as UserValidator)
}
