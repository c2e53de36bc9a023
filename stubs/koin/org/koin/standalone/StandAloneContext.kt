// Stand-in for Koin 1.0 (org.koin:koin-core), not served here: the process's started Koin.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.dsl.module.Module
import org.koin.error.KoinNotStartedException

object StandAloneContext {
    @Volatile private var started: KoinContext? = null

    val koinContext: KoinContext get() = started ?: throw KoinNotStartedException()

    /**
     * Starts Koin with the modules. Starting again (a new Application in the same process, as in
     * tests) replaces the earlier context with its instances.
     */
    fun startKoin(list: List<Module>, before: KoinContext.() -> Unit = {}): KoinContext =
        KoinContext().apply { before(); loadModules(list) }.also { started = it }
}
