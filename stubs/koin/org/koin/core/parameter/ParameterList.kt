// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: the parameters handed to a
// definition when an instance is asked for.
package org.koin.core.parameter

/** The values given with a get() or inject(), read by the definition in the order given. */
class ParameterList(vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(i: Int): T = values[i] as T

    operator fun <T> component1(): T = get(0)
}

/** Built only when an instance is actually made, so the values are taken at that moment. */
typealias ParameterDefinition = () -> ParameterList

fun parametersOf(vararg value: Any?): ParameterList = ParameterList(*value)

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
