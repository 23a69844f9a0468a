/*
 * Builds SyncDataUtility by chaining four registry lookups through nested let blocks. Each block
 * keeps the earlier results in scope, so the final constructor call can see all four. The lookups
 * run in constructor order, and an exception at any step stops the chain before the later lookups
 * run.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.SyncDataUtility
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

// Resolves the "auth" Retrofit, preferences and both DB handlers, then builds a SyncDataUtility.
internal class SyncDataUtilityFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, SyncDataUtility> {
    /**
     * Only the Retrofit request passes the name "auth", so only a Retrofit registered under that
     * name can satisfy it. Each result is cast to its requested type, and a mismatch throws
     * ClassCastException.
     */
    override operator fun invoke(params: ParameterList): SyncDataUtility =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("auth", Retrofit::class,
                    null, emptyParameterDefinition() )) as Retrofit)
            .let{ retrofit->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DraviRexSharedPreferencesNew::class,
                    null, emptyParameterDefinition() )) as DraviRexSharedPreferencesNew)
            .let{ sharedPreferences->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", UserSpecificDbHandler::class,
                    null, emptyParameterDefinition() )) as UserSpecificDbHandler)
            .let{ userSpecificDbHandler->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentDbHandler::class,
                    null, emptyParameterDefinition() )) as ContentDbHandler)
            .let{ contentDbHandler->
                SyncDataUtility(retrofit,sharedPreferences,userSpecificDbHandler,contentDbHandler)
            }
            }
            }
            }
}
