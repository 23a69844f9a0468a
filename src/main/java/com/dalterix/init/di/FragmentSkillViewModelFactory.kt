/*
 * Creates a FragmentSkillViewModel from four dependencies resolved by class in the Koin registry
 * of the given module definition, ignoring any parameters passed to the factory.
 */
package com.dalterix.init.di

import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.FragmentSkillViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import kotlin.reflect.KClass

internal class FragmentSkillViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> FragmentSkillViewModel {
    override fun invoke(parameters: ParameterList): FragmentSkillViewModel {
        // The order follows the constructor: app configuration, content handler, user-specific
        // handler, then the sync utility. Swapping two arguments would not compile, because each
        // get call is typed by the class it is given.
        return FragmentSkillViewModel(
            get(AppConfig::class),
            get(ContentDbHandler::class),
            get(UserSpecificDbHandler::class),
            get(SyncDataUtility::class)
        )
    }

    // Resolves an unnamed instance from the Koin registry with no parameters
    private fun <T : Any> get(clazz: KClass<T>): T =
        definition.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz, null, emptyParameterDefinition()))
}
