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
     * Resolves in constructor order: SyncDataUtility first, then preferences. The lambda
     * parameters reuse the type names, so inside the inner block SyncDataUtility and
     * DraviRexSharedPreferencesNew refer to the resolved instances, not the classes.
     */
    override operator fun invoke(params: ParameterList): DataSyncHelper =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", SyncDataUtility::class,
                    null, emptyParameterDefinition() )) as SyncDataUtility)
            .let{ SyncDataUtility->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DraviRexSharedPreferencesNew::class,
                    null, emptyParameterDefinition() )) as DraviRexSharedPreferencesNew)
            .let{ DraviRexSharedPreferencesNew->
                DataSyncHelper(SyncDataUtility,DraviRexSharedPreferencesNew)
            }
            }
}
