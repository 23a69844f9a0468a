// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.core

/**
 * What startKoin returns, so that the Android context can be added with with().
 */
class Koin(val koinContext: KoinContext)
