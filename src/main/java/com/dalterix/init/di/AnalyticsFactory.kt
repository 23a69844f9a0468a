/*
 * Builds an Analytics object for Koin by looking up an Application and a
 * DraviRexSharedPreferencesNew in the module's Koin context and passing them to its constructor in
 * that order.
 */
package com.dalterix.init.di

import android.app.Application
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.analytics.Analytics
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AnalyticsFactory(val thisModule: ModuleDefinition) : (ParameterList) -> Analytics {
                /**
                 * The parameter list is not read; both arguments come from the registry under the
                 * empty default name, so each needs a definition registered without a name.
                 */
                public override fun invoke(it: ParameterList): Analytics {
                    return Analytics(thisModule.
                        koinContext.instanceRegistry.resolve<Application>(InstanceRequest("", Application::class, null, emptyParameterDefinition())),
                        thisModule.
                        koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())))
                }
            }
