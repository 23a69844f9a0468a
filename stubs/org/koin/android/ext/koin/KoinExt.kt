// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.Koin

/**
 * Declares the Android context as the unnamed Context, and also as the unnamed Application when
 * it is one, so that definitions can resolve either.
 */
fun Koin.with(androidContext: Context): Koin {
    val registry = koinContext.instanceRegistry
    registry.declare("", Context::class, true) { androidContext }
    if (androidContext is Application) {
        registry.declare("", Application::class, true) { androidContext }
    }
    return this
}
