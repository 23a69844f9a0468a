// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition

/**
 * The receiver of a module's body: declares definitions into the context's registry and resolves
 * their dependencies from it. A definition runs only when its instance is requested.
 */
class ModuleDefinition(val koinContext: KoinContext) {

    inline fun <reified T : Any> single(name: String = "", noinline definition: (ParameterList) -> T) {
        koinContext.instanceRegistry.declare(name, T::class, true, definition)
    }

    inline fun <reified T : Any> factory(name: String = "", noinline definition: (ParameterList) -> T) {
        koinContext.instanceRegistry.declare(name, T::class, false, definition)
    }

    inline fun <reified T : Any> get(name: String = ""): T =
        koinContext.instanceRegistry.resolve(InstanceRequest(name, T::class, null, emptyParameterDefinition()))
}
