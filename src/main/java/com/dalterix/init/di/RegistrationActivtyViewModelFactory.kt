/*
 * Builds a RegistrationActivtyViewModel by reflection, taking the first public constructor and
 * filling each argument with the Koin instance resolved for its parameter class.
 */
package com.dalterix.init.di

import android.arch.lifecycle.ViewModel
import com.dravirex.viewmodel.RegistrationActivtyViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import org.koin.experimental.builder.getForClass

internal class RegistrationActivtyViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> ViewModel {
    override fun invoke(parameters: ParameterList): ViewModel {
        // Reflection returns constructors in an unspecified order, so the choice is only
        // predictable when there is one public constructor. A class with none causes an
        // IllegalStateException.
        val constructor = RegistrationActivtyViewModel::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '${RegistrationActivtyViewModel::class.java}'")
        // Each constructor argument is resolved from Koin by its parameter type
        val arguments = constructor.parameterTypes.map { definition.getForClass(clazz = it) }

        return constructor.newInstance(*arguments.toTypedArray()) as RegistrationActivtyViewModel
    }
}
