/*
 * Builds a BaseQuizHostFragmentViewModel by reflection so a Koin module can register it as a
 * factory function. invoke picks the first public constructor and fills each argument by resolving
 * its parameter type through the held module definition.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class BaseQuizHostFragmentViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        // Class.constructors lists public constructors only, so a class without one ends at the
        // throw below.
        val constructor = BaseQuizHostFragmentViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + BaseQuizHostFragmentViewModel::class.java + "'")
        // Arguments keep the constructor's parameter order. A constructor with no parameters gives
        // an empty array and a no-argument call.
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        return constructor.newInstance(*args) as ViewModel
    }
}
