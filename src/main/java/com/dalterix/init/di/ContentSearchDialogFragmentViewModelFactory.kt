/*
 * Creates a ContentSearchDialogFragmentViewModel whose only dependency, a ContentDbHandler, is
 * resolved from the Koin registry reached through the module definition.
 */
package com.dalterix.init.di

import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.viewmodel.ContentSearchDialogFragmentViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import kotlin.reflect.KClass

internal class ContentSearchDialogFragmentViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> ContentSearchDialogFragmentViewModel {
    /**
     * The incoming parameter list is ignored. A new view model is built on each call, and whether
     * the handler is shared depends on how it was registered in Koin.
     */
    override fun invoke(parameters: ParameterList): ContentSearchDialogFragmentViewModel {
        return ContentSearchDialogFragmentViewModel(
            get(ContentDbHandler::class)
        )
    }

    // Resolves an unnamed instance from the Koin registry with no parameters
    private fun <T : Any> get(clazz: KClass<T>): T =
        definition.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz, null, emptyParameterDefinition()))
}
