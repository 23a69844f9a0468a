/*
 * Assembles a NotificationUtilHelper for Koin from three registry lookups: preferences, the
 * per-user database handler and the content database handler, passed in that order to its
 * constructor. Every lookup uses the unnamed definition with an empty parameter definition.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.viewmodel.NotificationUtilHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class NotificationUtilHelperFactory(val thisModule: ModuleDefinition) : (ParameterList) -> NotificationUtilHelper {
                public override fun invoke(it: ParameterList): NotificationUtilHelper {
                    // The incoming parameter list is not read, so the three dependencies can only
                    // be changed by altering their registry definitions.
                    return NotificationUtilHelper(thisModule.
                        koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())),
                        thisModule.
                        koinContext.instanceRegistry.resolve<UserSpecificDbHandler>(InstanceRequest("", UserSpecificDbHandler::class, null, emptyParameterDefinition())),
                        thisModule.
                        koinContext.instanceRegistry.resolve<ContentDbHandler>(InstanceRequest("", ContentDbHandler::class, null, emptyParameterDefinition())))
                }
            }
