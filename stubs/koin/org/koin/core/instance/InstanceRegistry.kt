// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: the definitions of the loaded
// modules and the single instances made from them.
package org.koin.core.instance

import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.error.BeanOverrideException
import org.koin.error.NoBeanDefFoundException

class InstanceRegistry {
    private val definitions = arrayListOf<BeanDefinition<*>>()
    private val singles = HashMap<BeanDefinition<*>, Any?>()

    @Synchronized
    fun declare(definition: BeanDefinition<*>) {
        val existing = definitions.firstOrNull {
            it.primaryType == definition.primaryType && it.name == definition.name
        }
        if (existing != null) {
            if (!definition.allowOverride) throw BeanOverrideException(
                "Already existing definition for $existing: $definition is not allowed to override it")
            definitions.remove(existing)
            singles.remove(existing)
        }
        definitions.add(definition)
    }

    /** Makes the eager singles, as Koin does when it starts. */
    fun createEagerInstances() {
        definitions.filter { it.isEager && it.kind == Kind.Single }.forEach { instance(it, InstanceRequest(it.name, it.primaryType)) }
    }

    /** The instance for the request's type (and name): a single's kept one, or a new one. */
    fun <T> resolve(request: InstanceRequest<T>): T {
        val definition = find(request)
        @Suppress("UNCHECKED_CAST")
        return instance(definition, request) as T
    }

    @Synchronized
    private fun find(request: InstanceRequest<*>): BeanDefinition<*> {
        var found = definitions.filter { it.primaryType == request.clazz }
        found = if (request.name.isNotEmpty()) found.filter { it.name == request.name }
                else found.filter { it.name.isEmpty() }.ifEmpty { found }
        val what = request.clazz.java.name + if (request.name.isEmpty()) "" else " named '${request.name}'"
        return when (found.size) {
            1 -> found[0]
            0 -> throw NoBeanDefFoundException("No definition found for $what: declare it in a module given to startKoin")
            else -> throw NoBeanDefFoundException("Multiple definitions found for $what: $found")
        }
    }

    private fun instance(definition: BeanDefinition<*>, request: InstanceRequest<*>): Any? {
        if (definition.kind == Kind.Factory) return definition.definition(request.parameters())
        // the lock is the registry's, so a single made from other singles is made once
        synchronized(this) {
            if (!singles.containsKey(definition)) singles[definition] = definition.definition(request.parameters())
            return singles[definition]
        }
    }
}
