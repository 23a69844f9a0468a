// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.android.viewmodel.ext.android

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStoreOwner
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(): Lazy<T> = viewModelByClass(T::class)

fun <T : ViewModel> LifecycleOwner.viewModelByClass(
    clazz: KClass<T>,
    viewModelStoreOwner: (() -> ViewModelStoreOwner)? = null
): Lazy<T> = lazy { getViewModelByClass(clazz, viewModelStoreOwner) }

/**
 * Returns the view model kept in the store of viewModelStoreOwner (by default this owner itself).
 * Only when that store has none yet is it built from its Koin definition.
 */
fun <T : ViewModel> LifecycleOwner.getViewModelByClass(
    clazz: KClass<T>,
    viewModelStoreOwner: (() -> ViewModelStoreOwner)? = null
): T {
    val owner = viewModelStoreOwner?.invoke() ?: this as ViewModelStoreOwner
    val registry = StandAloneContext.koinContext.instanceRegistry
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            registry.resolve(InstanceRequest("", modelClass.kotlin, null, emptyParameterDefinition()))
    }
    return ViewModelProvider(owner.viewModelStore, factory).get(clazz.java)
}
