// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.standalone

import org.koin.core.Koin
import org.koin.core.KoinContext
import org.koin.dsl.module.Module

/**
 * Keeps the one global context that Java lookups and view model lookups resolve from. Each
 * startKoin builds a new context from the given modules and makes it the global one.
 */
object StandAloneContext {

    @Volatile
    private var current: KoinContext? = null

    val koinContext: KoinContext
        get() = current ?: throw IllegalStateException("Koin has not been started: call startKoin first")

    fun startKoin(list: List<Module>): Koin {
        val context = KoinContext()
        list.forEach { it(context) }
        current = context
        return Koin(context)
    }
}
