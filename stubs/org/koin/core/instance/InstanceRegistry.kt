// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.core.instance

import org.koin.core.parameter.ParameterList
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Holds the definitions of one Koin context, keyed by name and class. A single is built on its
 * first request and kept; a factory is built on every request.
 */
class InstanceRegistry {

    private val beans = ConcurrentHashMap<Pair<String, KClass<*>>, Bean>()

    fun declare(name: String, clazz: KClass<*>, isSingle: Boolean, definition: (ParameterList) -> Any) {
        beans[Pair(name, clazz)] = Bean(isSingle, definition)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> resolve(request: InstanceRequest): T {
        val bean = beans[Pair(request.name, request.clazz)]
            ?: throw IllegalStateException("No definition found for '${request.clazz.java.name}' named '${request.name}'")
        return bean.get(request.parameters()) as T
    }

    private class Bean(val isSingle: Boolean, val definition: (ParameterList) -> Any) {
        private var instance: Any? = null

        fun get(parameters: ParameterList): Any {
            if (!isSingle) return definition(parameters)
            synchronized(this) {
                return instance ?: definition(parameters).also { instance = it }
            }
        }
    }
}
