/*
 * Turns reflection plus Koin lookups into a FragmentQuizLandingViewModel. invoke fetches the first
 * public constructor of that class, obtains each parameter's value from the module definition by
 * type, and builds the instance from them.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.FragmentQuizLandingViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class FragmentQuizLandingViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        val constructor = FragmentQuizLandingViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + FragmentQuizLandingViewModel::class.java + "'")
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        return constructor.newInstance(*args) as ViewModel
    }
}
