// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: one started Koin, its modules and
// instances.
package org.koin.core

import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.module.Module

class KoinContext {
    val instanceRegistry = InstanceRegistry()

    /** Registers every definition of the modules, then makes the eager singles. */
    fun loadModules(modules: List<Module>) {
        modules.forEach { module -> module(this).definitions.forEach { instanceRegistry.declare(it) } }
        instanceRegistry.createEagerInstances()
    }

    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = instanceRegistry.resolve(InstanceRequest(name, T::class, null, parameters))
}
