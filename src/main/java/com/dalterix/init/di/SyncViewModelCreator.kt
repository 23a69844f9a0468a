/*
 * Builds SyncViewModel for Koin by resolving the meta-content downloader, the sync utility and the
 * shared preferences from the module's instance registry. Each call repeats the three lookups.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.network.MetaContentDownload
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.SyncViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Acts as the Koin factory function for SyncViewModel and keeps only the module for reaching the
 * registry.
 */
internal class SyncViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, SyncViewModel> {
   /**
    * The dependencies are resolved in constructor order, downloader first, and none is built if an
    * earlier lookup fails.
    */
   override operator fun invoke(it: ParameterList) : SyncViewModel = SyncViewModel(
      module.koinContext.instanceRegistry.resolve<MetaContentDownload>(InstanceRequest("", MetaContentDownload::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<SyncDataUtility>(InstanceRequest("", SyncDataUtility::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())))
}
