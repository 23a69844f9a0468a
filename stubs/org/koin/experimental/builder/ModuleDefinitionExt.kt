// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.experimental.builder

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Resolves the unnamed definition of a class given as a java.lang.Class, as the constructor
 * parameter types of a view model are.
 */
fun <T : Any> ModuleDefinition.getForClass(clazz: Class<T>): T =
    koinContext.instanceRegistry.resolve(InstanceRequest("", clazz.kotlin, null, emptyParameterDefinition()))
