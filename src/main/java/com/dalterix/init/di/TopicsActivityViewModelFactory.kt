/*
 * Creates a TopicsActivityViewModel from the app configuration and both database handlers, each
 * resolved by class from the Koin registry of the given module definition.
 */
package com.dalterix.init.di

import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.TopicsActivityViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import kotlin.reflect.KClass

internal class TopicsActivityViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> TopicsActivityViewModel {
    override fun invoke(parameters: ParameterList): TopicsActivityViewModel {
        // Here the user-specific handler comes before the content handler, following this
        // constructor's order. The parameters passed to the factory are not used.
        return TopicsActivityViewModel(
            get(AppConfig::class),
            get(UserSpecificDbHandler::class),
            get(ContentDbHandler::class)
        )
    }

    // Resolves an unnamed instance from the Koin registry with no parameters
    private fun <T : Any> get(clazz: KClass<T>): T =
        definition.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz, null, emptyParameterDefinition()))
}
