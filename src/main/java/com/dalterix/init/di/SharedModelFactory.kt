package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.analytics.Analytics
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.SharedModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Resolves the app config, preferences and analytics, then builds a SharedModel.
internal class SharedModelFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, SharedModel> {
    /**
     * Resolves in constructor order: AppConfig, preferences, Analytics. AppConfig is built from
     * the Application-bound Context, so SharedModel cannot be built before start() has run.
     */
    override operator fun invoke(params: ParameterList): SharedModel =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", AppConfig::class,
                    null, emptyParameterDefinition() )) as AppConfig)
            .let{ appConfig->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DraviRexSharedPreferencesNew::class,
                    null, emptyParameterDefinition() )) as DraviRexSharedPreferencesNew)
            .let{ sharedPreferences->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Analytics::class,
                    null, emptyParameterDefinition() )) as Analytics)
            .let{ analytics->
                SharedModel(appConfig,sharedPreferences,analytics)
            }
            }
            }
}
