/*
 * Supplies Koin with a ContentDbHandler by resolving the default Context from the module's
 * registry and handing it to ContentDbHandler.getInstance instead of calling a constructor.
 */
package com.dalterix.init.di

import android.content.Context
import com.dravirex.data.db_handler.ContentDbHandler
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class ContentDbHandlerFactory(val thisModule: ModuleDefinition) : (ParameterList) -> ContentDbHandler {
                public override fun invoke(it: ParameterList): ContentDbHandler {
                    // The incoming parameter list is ignored; only the unnamed Context definition
                    // is used.
                    return ContentDbHandler.getInstance(thisModule.
                        koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())))
                }
            }
