/*
 * Builds HomeActivityViewModel for Koin by resolving six dependencies from the module's instance
 * registry: preferences, sync utility, notification job helper, user-specific and content database
 * handlers, and analytics. The function holds no state beyond the module, so each call performs
 * every lookup again. The lookups run strictly in argument order, and each request carries an
 * empty parameter definition.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.analytics.Analytics
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.HomeActivityViewModel
import com.dravirex.viewmodel.InAppNotificationJobHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Implements Function1 so an instance can be handed to Koin as the definition that produces this
 * view model.
 */
internal class HomeActivityViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, HomeActivityViewModel> {
   /**
    * The order is fixed by the constructor's positional parameters, and because each argument has
    * a different type the compiler rejects any swap.
    */
   override operator fun invoke(it: ParameterList) : HomeActivityViewModel = HomeActivityViewModel(
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<SyncDataUtility>(InstanceRequest("", SyncDataUtility::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<InAppNotificationJobHelper>(InstanceRequest("", InAppNotificationJobHelper::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<UserSpecificDbHandler>(InstanceRequest("", UserSpecificDbHandler::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<ContentDbHandler>(InstanceRequest("", ContentDbHandler::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<Analytics>(InstanceRequest("", Analytics::class, null, emptyParameterDefinition())))
}
