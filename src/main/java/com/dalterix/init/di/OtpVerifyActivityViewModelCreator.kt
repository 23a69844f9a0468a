/*
 * Creates OtpVerifyActivityViewModel for Koin by resolving the login utility, sync utility, shared
 * preferences and AppConfig from the module's instance registry. These are the same registry types
 * that the login, sync and home creators request. Each call performs the four lookups again.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.network.LoginUtility
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.OtpVerifyActivityViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Implements Function1 so Koin can call it to obtain a fresh view model built from the current
 * registry contents.
 */
internal class OtpVerifyActivityViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, OtpVerifyActivityViewModel> {
   /**
    * Here AppConfig is the last argument, unlike the login creator, because the order has to
    * follow this constructor's signature.
    */
   override operator fun invoke(it: ParameterList) : OtpVerifyActivityViewModel = OtpVerifyActivityViewModel(
      module.koinContext.instanceRegistry.resolve<LoginUtility>(InstanceRequest("", LoginUtility::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<SyncDataUtility>(InstanceRequest("", SyncDataUtility::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<AppConfig>(InstanceRequest("", AppConfig::class, null, emptyParameterDefinition())))
}
