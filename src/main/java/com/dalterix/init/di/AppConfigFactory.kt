/*
 * Supplies AppConfig by resolving the registered Context and passing it to AppConfig.getInstance
 * rather than to a constructor.
 */
package com.dalterix.init.di

import android.content.Context
import com.dravirex.viewmodel.AppConfig
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Builds the AppConfig singleton from the Context registered in the module.
internal class AppConfigFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, AppConfig> {
    /**
     * A failed Context lookup or a wrongly typed entry throws here, before getInstance is reached.
     */
    override operator fun invoke(params: ParameterList): AppConfig =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class,
                    null, emptyParameterDefinition() )) as Context)
            .let{
                // The resolved Context is passed in as is.
                AppConfig.getInstance(it)
            }
}
