/*
 * Supplies UnitDisplayActivityViewModel instances to Koin through reflection. invoke selects the
 * first public constructor, asks the retained module definition for an instance of each parameter
 * type, and passes those to the constructor.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.UnitDisplayActivityViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class UnitDisplayActivityViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        val constructor = UnitDisplayActivityViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + UnitDisplayActivityViewModel::class.java + "'")
        // Resolution happens per call, so each invoke asks the definition again for every
        // dependency. A missing binding fails before the constructor runs.
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        return constructor.newInstance(*args) as ViewModel
    }
}
