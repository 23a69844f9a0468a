/*
 * Koin factory function for DraviRexSharedPreferencesNew: each invoke resolves the unnamed Context
 * definition and obtains the preferences object through its getInstance accessor rather than a
 * constructor.
 */
package com.dalterix.init.di

import android.content.Context
import com.dravirex.data.DraviRexSharedPreferencesNew
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class DraviRexSharedPreferencesNewFactory(val thisModule: ModuleDefinition) : (ParameterList) -> DraviRexSharedPreferencesNew {
                public override fun invoke(it: ParameterList): DraviRexSharedPreferencesNew {
                    // The ParameterList argument is unused, so callers cannot pass a different
                    // Context at injection time.
                    return DraviRexSharedPreferencesNew.
                        getInstance(thisModule.
                        koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())))
                }
            }
