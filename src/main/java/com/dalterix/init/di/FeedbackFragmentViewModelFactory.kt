/*
 * Creates a FeedbackFragmentViewModel from two database handlers, each looked up by class in the
 * Koin registry of the given module definition.
 */
package com.dalterix.init.di

import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.viewmodel.FeedbackFragmentViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import kotlin.reflect.KClass

internal class FeedbackFragmentViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> FeedbackFragmentViewModel {
    override fun invoke(parameters: ParameterList): FeedbackFragmentViewModel {
        // The content handler comes first and the user-specific handler second, matching the
        // constructor. Both lookups pass an empty name and no parameters, and the factory's own
        // parameters are not used.
        return FeedbackFragmentViewModel(
            get(ContentDbHandler::class),
            get(UserSpecificDbHandler::class)
        )
    }

    // Resolves an unnamed instance from the Koin registry with no parameters
    private fun <T : Any> get(clazz: KClass<T>): T =
        definition.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz, null, emptyParameterDefinition()))
}
