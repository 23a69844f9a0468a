package com.dalterix.init.di

import android.app.Application
import com.dalterix.dravirex.util.CustomerSupportHelper
import com.dravirex.viewmodel.SharedModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Resolves the application and shared model, then builds a CustomerSupportHelper.
internal class CustomerSupportHelperFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, CustomerSupportHelper> {
    /**
     * Needs SharedModel, so building this also pulls in AppConfig, preferences and Analytics.
     */
    override operator fun invoke(params: ParameterList): CustomerSupportHelper =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Application::class,
                    null, emptyParameterDefinition() )) as Application)
            .let{ application->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", SharedModel::class,
                    null, emptyParameterDefinition() )) as SharedModel)
            .let{ sharedModel->
                CustomerSupportHelper(application,sharedModel)
            }
            }
}
