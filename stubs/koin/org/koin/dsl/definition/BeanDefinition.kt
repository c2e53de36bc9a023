// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: one definition of a module, the
// type (and name) it is found by and how its instances are made.
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

/** Makes one instance from the parameters of the request. */
typealias Definition<T> = (ParameterList) -> T

/** Single: one instance, made on the first request and kept. Factory: a new one on each request. */
enum class Kind { Single, Factory }

/**
 * [isEager] singles are made as soon as Koin starts. A definition whose type and name are already
 * declared replaces the earlier one only if [allowOverride] (or its module's override) is set.
 */
class BeanDefinition<out T>(
    val name: String = "",
    val primaryType: KClass<*>,
    val kind: Kind,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val definition: Definition<T>
) {
    override fun toString() = "$kind[type=${primaryType.java.name}${if (name.isEmpty()) "" else ", name=$name"}]"
}
