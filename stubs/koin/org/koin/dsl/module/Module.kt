// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: the module { } DSL.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

/** A module is run against the context it is loaded into and gives its definitions. */
typealias Module = (KoinContext) -> ModuleDefinition

fun module(
    path: String = "",
    createOnStart: Boolean = false,
    override: Boolean = false,
    definition: ModuleDefinition.() -> Unit
): Module = { koinContext -> ModuleDefinition(path, createOnStart, override, koinContext).apply(definition) }
