/*
 * Builds a PreferencesV3ViewModel for Koin by resolving a TokenManager and a UserRepository from
 * the module's instance registry and passing them, in that order, to the constructor.
 */
package com.welvavo.earhquake.di

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.ui.home.preferences.PreferencesV3ViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PreferencesV3ViewModelFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, PreferencesV3ViewModel> {
  override fun invoke(it: ParameterList): PreferencesV3ViewModel {
    val manager: TokenManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", TokenManager::class, null, emptyParameterDefinition()))
    // The same UserRepository binding also feeds HomeFeedUseCaseFactory, so both receive whatever
    // that definition provides.
    val repository: UserRepository = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", UserRepository::class, null, emptyParameterDefinition()))
    return PreferencesV3ViewModel(manager, repository)
  }
}
