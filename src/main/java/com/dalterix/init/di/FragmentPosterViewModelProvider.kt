/*
 * Produces a FragmentPosterViewModel on request from Koin. invoke reflects over the public
 * constructors, takes the first, resolves each of its parameter types through the stored module
 * definition, and invokes it with those values.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.FragmentPosterViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

class FragmentPosterViewModelProvider(private val definition: ModuleDefinition) :
    Function1<ParameterList, ViewModel> {
    override fun invoke(it: ParameterList): ViewModel {
        val constructor = FragmentPosterViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + FragmentPosterViewModel::class.java + "'")
        // For a constructor declared (A, B), this yields [getForClass(A), getForClass(B)]. A type
        // the definition cannot resolve fails here, before any instance exists.
        val args = constructor.parameterTypes
            .map<Class<*>, Any> { parameterType -> definition.getForClass(clazz = parameterType) }
            .toTypedArray()
        return constructor.newInstance(*args) as ViewModel
    }
}
