/*
 * Exposes Koin's view model extensions as @JvmStatic functions that take a Java Class and convert
 * it to a KClass. The get variants resolve the view model immediately, while the inject variants
 * return a Lazy that resolves on first access. The fragment variants differ only in which
 * ViewModelStoreOwner holds the instance: the activity, the parent fragment or the grandparent
 * fragment.
 */
package com.dalterix.dravirex.di

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelStoreOwner
import android.support.v4.app.Fragment

import org.koin.android.viewmodel.ext.android.getViewModelByClass
import org.koin.android.viewmodel.ext.android.viewModelByClass

object KoinViewModelHelper {

    @JvmStatic
    fun <T : ViewModel> getViewModel(clazz: Class<T>, lifecycleOwner: LifecycleOwner): T {
        return lifecycleOwner.getViewModelByClass(clazz.kotlin)
    }

    @JvmStatic
    fun <T : ViewModel> injectViewModel(clazz: Class<T>, lifecycleOwner: LifecycleOwner): Lazy<T> {
        return lifecycleOwner.viewModelByClass(clazz.kotlin)
    }

    @JvmStatic
    fun <T: ViewModel> getSharedViewModel(clazz: Class<T>, fragment: Fragment): T {
        // The owner comes from a lambda, so the activity is read at resolution time; the cast
        // throws if the fragment has no activity then.
        val viewModelStoreOwnerDefinition = { fragment.activity as ViewModelStoreOwner }
        return fragment.getViewModelByClass(
            clazz.kotlin,
            viewModelStoreOwner = viewModelStoreOwnerDefinition
        )
    }

    @JvmStatic
    fun <T : ViewModel> injectParentFragmentViewModel(clazz: Class<T>, fragment: Fragment): Lazy<T> {
        // Because the Lazy resolves later, the fragment must be nested when it is first accessed;
        // sibling fragments asking for the same class share one instance.
        val viewModelStoreOwnerDefinition = { fragment.parentFragment as ViewModelStoreOwner }
        return fragment.viewModelByClass(
            clazz.kotlin,
            viewModelStoreOwner = viewModelStoreOwnerDefinition
        )
    }

    @JvmStatic
    fun <T : ViewModel> injectGrandparentFragmentViewModel(clazz: Class<T>, fragment: Fragment): Lazy<T> {
        // Throws unless the fragment sits at least two levels deep at first access.
        val viewModelStoreOwnerDefinition = { fragment.parentFragment!!.parentFragment as ViewModelStoreOwner }
        return fragment.viewModelByClass(
            clazz.kotlin,
            viewModelStoreOwner = viewModelStoreOwnerDefinition
        )
    }
}
