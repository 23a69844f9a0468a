/*
 * Builds a LoginUtility for Koin from four registry lookups: preferences, a Retrofit instance, the
 * Application and a UserSpecificDbHandler. The results are passed by position in that order, which
 * must stay aligned with the LoginUtility constructor.
 */
package com.dalterix.init.di

import android.app.Application
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.LoginUtility
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

internal class LoginUtilityFactory(val thisModule: ModuleDefinition) : (ParameterList) -> LoginUtility {
                public override fun invoke(it: ParameterList): LoginUtility {
                    // Only the Retrofit lookup asks for the definition named "noAuth", so a
                    // Retrofit registered under that name must exist in the same Koin context; the
                    // other three use unnamed definitions, and the parameter list is ignored.
                    return LoginUtility(thisModule.
                        koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())),
                        thisModule.
                        koinContext.instanceRegistry.resolve<Retrofit>(InstanceRequest("noAuth", Retrofit::class, null, emptyParameterDefinition())),
                        thisModule.
                        koinContext.instanceRegistry.resolve<Application>(InstanceRequest("", Application::class, null, emptyParameterDefinition())),
                        thisModule.
                        koinContext.instanceRegistry.resolve<UserSpecificDbHandler>(InstanceRequest("", UserSpecificDbHandler::class, null, emptyParameterDefinition())))
                }
            }
