/*
 * Supplies HomeFragmentViewModel to Koin by resolving seven dependencies from the registry:
 * AppConfig, sync utility, analytics, both database handlers, preferences and the file manager.
 * Several of these types are also resolved by HomeActivityViewModelCreator, so both view models
 * get whatever the registry returns for those types. Nothing is cached here, so each invocation
 * repeats all seven lookups.
 */
package com.dalterix.init.di

import com.dravirex.data.FileManager
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.analytics.Analytics
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.HomeFragmentViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Wraps the module definition only; the registry is reached through module.koinContext at call
 * time rather than captured at construction.
 */
internal class HomeFragmentViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, HomeFragmentViewModel> {
   /**
    * The arguments follow the constructor's parameter order and are resolved left to right, so
    * AppConfig is looked up first and FileManager last.
    */
   override operator fun invoke(it: ParameterList) : HomeFragmentViewModel = HomeFragmentViewModel(
      module.koinContext.instanceRegistry.resolve<AppConfig>(InstanceRequest("", AppConfig::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<SyncDataUtility>(InstanceRequest("", SyncDataUtility::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<Analytics>(InstanceRequest("", Analytics::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<UserSpecificDbHandler>(InstanceRequest("", UserSpecificDbHandler::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<ContentDbHandler>(InstanceRequest("", ContentDbHandler::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<FileManager>(InstanceRequest("", FileManager::class, null, emptyParameterDefinition())))
}
