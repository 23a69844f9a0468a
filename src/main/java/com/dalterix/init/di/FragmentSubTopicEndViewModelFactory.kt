/*
 * Creates a FragmentSubTopicEndViewModel by resolving eight dependencies from the Koin registry:
 * configuration, preferences, sync and network helpers, both database handlers, analytics and the
 * Android Application. Each call ignores its parameter list and makes one registry lookup per
 * argument.
 */
package com.dalterix.init.di

import android.app.Application
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.analytics.Analytics
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.FragmentSubTopicEndViewModel
import com.dravirex.viewmodel.NetworkUtil
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import kotlin.reflect.KClass

internal class FragmentSubTopicEndViewModelFactory(private val definition: ModuleDefinition) : (ParameterList) -> FragmentSubTopicEndViewModel {
    override fun invoke(parameters: ParameterList): FragmentSubTopicEndViewModel {
        // The Application is looked up like every other dependency, by its class with an empty
        // name and no parameters, instead of being taken from an Android context.
        return FragmentSubTopicEndViewModel(
            get(AppConfig::class),
            get(DraviRexSharedPreferencesNew::class),
            get(SyncDataUtility::class),
            get(NetworkUtil::class),
            get(ContentDbHandler::class),
            get(UserSpecificDbHandler::class),
            get(Analytics::class),
            get(Application::class)
        )
    }

    // Resolves an unnamed instance from the Koin registry with no parameters
    private fun <T : Any> get(clazz: KClass<T>): T =
        definition.koinContext.instanceRegistry.resolve(InstanceRequest("", clazz, null, emptyParameterDefinition()))
}
