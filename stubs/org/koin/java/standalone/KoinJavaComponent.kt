// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.java.standalone

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

/**
 * Lookups from Java in the global context started by startKoin. inject() resolves on the first
 * getValue(), so it may be called before Koin starts.
 */
object KoinJavaComponent {

    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T =
        StandAloneContext.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz.kotlin, null, emptyParameterDefinition()))

    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = lazy { get(clazz) }
}
