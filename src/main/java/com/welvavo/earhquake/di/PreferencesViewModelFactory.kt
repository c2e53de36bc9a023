/*
 * Builds a PreferencesViewModel for Koin from a single TokenManager resolved out of the module's
 * instance registry. Unlike PreferencesV3ViewModelFactory, it needs no UserRepository.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.ui.home.preferences.PreferencesViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PreferencesViewModelFactory(
    private val module: ModuleDefinition
) : Function1<ParameterList, PreferencesViewModel> {
  override fun invoke(it: ParameterList): PreferencesViewModel {
    // The lookup forwards no parameters to the TokenManager definition.
    val manager: TokenManager = module.koinContext.instanceRegistry.resolve(
        InstanceRequest("", TokenManager::class, null, emptyParameterDefinition()))
    return PreferencesViewModel(manager)
  }
}
