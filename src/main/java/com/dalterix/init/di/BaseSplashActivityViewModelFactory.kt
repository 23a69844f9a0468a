/*
 * Creates a BaseSplashActivityViewModel by resolving its six dependencies from the Koin instance
 * registry of the given module definition. The class is a function from a parameter list to the
 * view model, so Koin can call it as a definition. The parameters it receives are ignored.
 */
package com.dalterix.init.di

import com.dravirex.data.FileManager
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.BaseSplashActivityViewModel
import com.dravirex.viewmodel.NetworkUtil
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import kotlin.reflect.KClass

internal class BaseSplashActivityViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> BaseSplashActivityViewModel {
    override fun invoke(parameters: ParameterList): BaseSplashActivityViewModel {
        // Arguments are resolved in the constructor's parameter order, with one registry lookup
        // for each dependency on every call.
        return BaseSplashActivityViewModel(
            get(AppConfig::class),
            get(DraviRexSharedPreferencesNew::class),
            get(SyncDataUtility::class),
            get(NetworkUtil::class),
            get(FileManager::class),
            get(ContentDbHandler::class)
        )
    }

    // Resolves an unnamed instance from the Koin registry with no parameters
    private fun <T : Any> get(clazz: KClass<T>): T =
        definition.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz, null, emptyParameterDefinition()))
}
