package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.DataSyncHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Resolves the sync utility and preferences, then builds a DataSyncHelper.
internal class DataSyncHelperFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, DataSyncHelper> {
    /**
     * Resolves in constructor order: SyncDataUtility first, then preferences.
     */
    override operator fun invoke(params: ParameterList): DataSyncHelper =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", SyncDataUtility::class,
                    null, emptyParameterDefinition() )) as SyncDataUtility)
            .let{ syncDataUtility->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DraviRexSharedPreferencesNew::class,
                    null, emptyParameterDefinition() )) as DraviRexSharedPreferencesNew)
            .let{ sharedPreferences->
                DataSyncHelper(syncDataUtility,sharedPreferences)
            }
            }
}
