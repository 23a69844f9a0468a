/*
 * Serves as a Koin factory function for FragmentPdfViewModel. invoke calls the first public
 * constructor reflection returns, and each constructor argument is looked up by its type in the
 * module definition given at construction.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.FragmentPdfViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class FragmentPdfViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        val constructor = FragmentPdfViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + FragmentPdfViewModel::class.java + "'")
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        // Any exception thrown inside the constructor arrives wrapped in
        // InvocationTargetException, and the cast throws if the built object is not a ViewModel.
        return constructor.newInstance(*args) as ViewModel
    }
}
