/*
 * Creates FragmentProfileViewModel without a hand-written constructor call. A constructor is found
 * by reflection, each parameter type is resolved from the module with getForClass, and the
 * instances are handed to newInstance in the same order.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.FragmentProfileViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates the view model through its first public constructor, resolving every parameter from the module.
 */
class FragmentProfileViewModelDefinition(private val module: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    override fun invoke(parameters: ParameterList) : ViewModel {
        // When the class has no public constructor, an IllegalStateException naming the class is
        // thrown instead.
        val constructor  = FragmentProfileViewModel::class.java.constructors.firstOrNull()
                ?: throw IllegalStateException("No constructor found for class '${FragmentProfileViewModel::class.java}'")
        val args = constructor.parameterTypes.map { module.getForClass(clazz = it) }
        // The spread operator passes the list as varargs, so its length must match the
        // constructor's parameter count.
        return constructor.newInstance(*args.toTypedArray()) as FragmentProfileViewModel
    }
}
