/*
 * Builds a new MetaDownloadHelper on every invoke around the SyncDataUtility that the module's
 * koinContext registry resolves.
 */
package com.dalterix.init.di

import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.MetaDownloadHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Resolves the sync utility, then builds a MetaDownloadHelper.
internal class MetaDownloadHelperFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, MetaDownloadHelper> {
    /**
     * A failed SyncDataUtility lookup or a wrongly typed entry throws from this call, so no
     * MetaDownloadHelper is returned.
     */
    override operator fun invoke(params: ParameterList): MetaDownloadHelper =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", SyncDataUtility::class,
                    null, emptyParameterDefinition() )) as SyncDataUtility)
            .let{ syncDataUtility->
                MetaDownloadHelper(syncDataUtility)
            }
}
