// Stand-in for Koin 1.0 (org.koin:koin-android-viewmodel), not served here: ViewModels made by
// Koin and kept in the owner's (activity's or fragment's) ViewModelStore.
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

/** Looked up on first use of the property. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel(
    key: String? = null,
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getViewModel<T>(key, name, parameters) }

/**
 * The owner's ViewModel of type T: the one its store already holds (so it outlives a
 * configuration change), else a new one from Koin's definition for T.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(
    key: String? = null,
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModel(T::class, key, name, parameters)

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    clazz: KClass<T>,
    key: String?,
    name: String,
    parameters: ParameterDefinition
): T {
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            StandAloneContext.koinContext.instanceRegistry.resolve(InstanceRequest(name, modelClass.kotlin, null, parameters))
    }
    val provider = ViewModelProvider(this, factory)
    return if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}
