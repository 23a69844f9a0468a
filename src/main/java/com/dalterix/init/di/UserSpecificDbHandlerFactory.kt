/*
 * Supplies Koin with a UserSpecificDbHandler obtained through UserSpecificDbHandler.getInstance,
 * using the unnamed Context definition resolved from the module's instance registry.
 */
package com.dalterix.init.di

import android.content.Context
import com.dravirex.data.db_handler.UserSpecificDbHandler
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class UserSpecificDbHandlerFactory(val thisModule: ModuleDefinition) : (ParameterList) -> UserSpecificDbHandler {
                public override fun invoke(it: ParameterList): UserSpecificDbHandler {
                    // As in the other factories in this package, the ParameterList argument is
                    // ignored, and the lookup needs an unnamed Context definition in the same Koin
                    // context.
                    return UserSpecificDbHandler.
                        getInstance(thisModule.
                        koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())))
                }
            }
