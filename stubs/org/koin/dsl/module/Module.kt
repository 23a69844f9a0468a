// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

typealias Module = (KoinContext) -> ModuleDefinition

/**
 * A module is applied to a context when Koin starts: its body declares its definitions there.
 */
fun module(definition: ModuleDefinition.() -> Unit): Module =
    { koinContext -> ModuleDefinition(koinContext).apply(definition) }
