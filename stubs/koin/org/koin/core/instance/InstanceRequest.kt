// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: what is asked of the registry.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import kotlin.reflect.KClass

/**
 * The type [clazz] (and [name], empty for any) of the instance wanted, with the parameters for its
 * definition. [scope] is kept for the call form InstanceRequest(name, class, scope, parameters);
 * there are no scopes here, so it is always null.
 */
class InstanceRequest<T>(
    val name: String = "",
    val clazz: KClass<out T & Any>,
    val scope: Any? = null,
    val parameters: ParameterDefinition = emptyParameterDefinition()
)
