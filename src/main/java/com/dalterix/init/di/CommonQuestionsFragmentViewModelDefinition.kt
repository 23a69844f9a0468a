/*
 * Builds CommonQuestionsFragmentViewModel by reflection. invoke takes a constructor from the
 * class, resolves each of its parameter types through the module's getForClass, and passes the
 * results in order to newInstance.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.CommonQuestionsFragmentViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates the view model through its first public constructor, resolving every parameter from the module.
 */
class CommonQuestionsFragmentViewModelDefinition(private val module: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    override fun invoke(parameters: ParameterList) : ViewModel {
        // Class.constructors lists only public constructors. If there are none, the failure comes
        // when the view model is requested, not when the module is declared.
        val constructor  = CommonQuestionsFragmentViewModel::class.java.constructors.firstOrNull()
                ?: throw IllegalStateException("No constructor found for class '${CommonQuestionsFragmentViewModel::class.java}'")
        // Arguments are looked up one per parameter type, in declaration order, so a constructor
        // taking (A, B) becomes [A instance, B instance].
        val args = constructor.parameterTypes.map { module.getForClass(clazz = it) }
        return constructor.newInstance(*args.toTypedArray()) as CommonQuestionsFragmentViewModel
    }
}
