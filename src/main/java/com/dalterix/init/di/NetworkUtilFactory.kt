/*
 * Produces a NetworkUtil for Koin by resolving the unnamed Context definition and passing it to
 * the NetworkUtil constructor.
 */
package com.dalterix.init.di

import android.content.Context
import com.dravirex.viewmodel.NetworkUtil
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class NetworkUtilFactory(val thisModule: ModuleDefinition) : (ParameterList) -> NetworkUtil {
                public override fun invoke(it: ParameterList): NetworkUtil {
                    // Nothing from the incoming ParameterList is used; the Context comes only from
                    // the registry.
                    return NetworkUtil(thisModule.
                        koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())))
                }
            }
