package com.dalterix.init.di

import android.app.Application
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.viewmodel.InAppNotificationJobHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Resolves the application, preferences and both DB handlers, then builds an InAppNotificationJobHelper.
internal class InAppNotificationJobHelperFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, InAppNotificationJobHelper> {
    /**
     * Application is resolved under its own type, apart from the Context used elsewhere; both come
     * from start() binding the Application. Arguments follow the constructor: application,
     * preferences, user-specific handler, content handler.
     */
    override operator fun invoke(params: ParameterList): InAppNotificationJobHelper =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Application::class,
                    null, emptyParameterDefinition() )) as Application)
            .let{ application->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DraviRexSharedPreferencesNew::class,
                    null, emptyParameterDefinition() )) as DraviRexSharedPreferencesNew)
            .let{ sharedPreferences->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", UserSpecificDbHandler::class,
                    null, emptyParameterDefinition() )) as UserSpecificDbHandler)
            .let{ userSpecificDbHandler->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentDbHandler::class,
                    null, emptyParameterDefinition() )) as ContentDbHandler)
            .let{ contentDbHandler->
                InAppNotificationJobHelper(application,sharedPreferences,userSpecificDbHandler,contentDbHandler)
            }
            }
            }
            }
}
