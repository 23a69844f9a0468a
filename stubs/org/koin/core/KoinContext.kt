// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.core

import org.koin.core.instance.InstanceRegistry

/**
 * One started Koin: the registry every module of it declares into and resolves from.
 */
class KoinContext {
    val instanceRegistry = InstanceRegistry()
}
