// Stand-in for Koin 1.0 (org.koin:koin-android-viewmodel), not served here: viewModel { } in modules.
package org.koin.android.viewmodel.ext.koin

import androidx.lifecycle.ViewModel
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition

/** A factory: the ViewModelStore of the owner keeps the instance (see getViewModel). */
inline fun <reified T : ViewModel> ModuleDefinition.viewModel(
    name: String = "",
    override: Boolean = false,
    noinline definition: Definition<T>
): BeanDefinition<T> = factory(name, override, definition)
