/*
 * Acts as the Koin factory for GlossaryActivityViewModel. Each invoke performs a fresh reflective
 * construction: the first public constructor is taken, its parameter types are resolved through
 * the module definition in order, and the result is returned.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.GlossaryActivityViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class GlossaryActivityViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        val constructor = GlossaryActivityViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + GlossaryActivityViewModel::class.java + "'")
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        // newInstance spreads the resolved array as positional arguments. Constructor failures
        // surface as InvocationTargetException, and a non-ViewModel result makes the cast throw.
        return constructor.newInstance(*args) as ViewModel
    }
}
