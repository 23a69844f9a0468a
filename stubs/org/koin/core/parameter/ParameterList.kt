// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.core.parameter

/**
 * Values a caller hands to a definition. The app's definitions receive it but never read it.
 */
class ParameterList(vararg val values: Any?)

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
