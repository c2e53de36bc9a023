// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: the receiver of a module { } block,
// where definitions are declared and their dependencies looked up.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.dsl.definition.Kind

class ModuleDefinition(
    val path: String,
    val createOnStart: Boolean,
    val override: Boolean,
    val koinContext: KoinContext
) {
    /** Declared in order; Koin registers them when the module is loaded. */
    val definitions = arrayListOf<BeanDefinition<*>>()

    inline fun <reified T : Any> single(
        name: String = "",
        createOnStart: Boolean = false,
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = declare(BeanDefinition(name, T::class, Kind.Single,
        createOnStart || this.createOnStart, override || this.override, definition))

    inline fun <reified T : Any> factory(
        name: String = "",
        override: Boolean = false,
        noinline definition: Definition<T>
    ): BeanDefinition<T> = declare(BeanDefinition(name, T::class, Kind.Factory,
        allowOverride = override || this.override, definition = definition))

    fun <T> declare(definition: BeanDefinition<T>): BeanDefinition<T> {
        definitions.add(definition)
        return definition
    }

    /** Looks the instance up by type (and name) when called, i.e. when the definition runs. */
    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.instanceRegistry.resolve(InstanceRequest(name, T::class, null, parameters))
}
