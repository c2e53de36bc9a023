// Stand-in for Koin 1.0 (org.koin:koin-android), not served here: starting Koin from the
// Application, and get/inject in Android components (Application, Activity, Fragment, Service).
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

/** Starts Koin with the modules; the context (and Application) is declared for androidContext(). */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>): KoinContext =
    StandAloneContext.startKoin(modules) {
        instanceRegistry.declare(BeanDefinition("", Context::class, Kind.Single) { androidContext })
        if (androidContext is Application) {
            instanceRegistry.declare(BeanDefinition("", Application::class, Kind.Single) { androidContext })
        }
    }

inline fun <reified T : Any> ComponentCallbacks.get(
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = StandAloneContext.koinContext.get(name, parameters)

/** Looked up on first use of the property. */
inline fun <reified T : Any> ComponentCallbacks.inject(
    name: String = "",
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { get<T>(name, parameters) }
