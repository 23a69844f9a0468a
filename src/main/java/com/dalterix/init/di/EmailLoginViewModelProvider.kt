/*
 * Creates an EmailLoginViewModel for Koin without naming its dependencies. invoke reflects on the
 * class's first public constructor and resolves every parameter type from the module definition
 * before calling it.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.EmailLoginViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class EmailLoginViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        val constructor = EmailLoginViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + EmailLoginViewModel::class.java + "'")
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        return constructor.newInstance(*args) as ViewModel
    }
}
