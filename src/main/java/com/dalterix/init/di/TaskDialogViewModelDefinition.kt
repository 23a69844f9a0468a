/*
 * Supplies TaskDialogViewModel instances to the dependency graph. A public constructor is taken
 * from the class, each parameter type is resolved through the module's getForClass, and the
 * resolved values become the constructor arguments.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.TaskDialogViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

/**
 * Creates the view model through its first public constructor, resolving every parameter from the module.
 */
class TaskDialogViewModelDefinition(private val module: ModuleDefinition) : Function1<ParameterList, ViewModel> {

    override fun invoke(parameters: ParameterList) : ViewModel {
        // With no public constructor available, an IllegalStateException naming the class is
        // thrown.
        val constructor  = TaskDialogViewModel::class.java.constructors.firstOrNull()
                ?: throw IllegalStateException("No constructor found for class '${TaskDialogViewModel::class.java}'")
        val args = constructor.parameterTypes.map { module.getForClass(clazz = it) }
        // The argument list is spread into newInstance, and the result is returned as a ViewModel.
        return constructor.newInstance(*args.toTypedArray()) as TaskDialogViewModel
    }
}
