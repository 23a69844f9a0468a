// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import kotlin.reflect.KClass

/**
 * What to resolve: the definition's name ("" for an unnamed one) and its class. The app always
 * passes null for the scope.
 */
data class InstanceRequest(
    val name: String,
    val clazz: KClass<*>,
    val scope: Any?,
    val parameters: ParameterDefinition
)
