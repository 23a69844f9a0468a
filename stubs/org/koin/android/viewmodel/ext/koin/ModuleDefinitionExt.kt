// Stand-in for Koin 1.0 (org.koin, not served by Maven Central): only the members this app calls.
package org.koin.android.viewmodel.ext.koin

import android.arch.lifecycle.ViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * A view model is declared as a factory; the ViewModelStore of its owner is what keeps it.
 */
inline fun <reified T : ViewModel> ModuleDefinition.viewModel(name: String = "", noinline definition: (ParameterList) -> T) {
    factory(name, definition)
}
