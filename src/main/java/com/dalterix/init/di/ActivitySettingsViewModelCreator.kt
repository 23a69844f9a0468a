/*
 * Creates ActivitySettingsViewModel for Koin from three registry lookups: the shared preferences,
 * the user-specific database handler and the in-app notification job helper. Each lookup uses an
 * InstanceRequest with no parameters, so the dependencies are built from their own definitions
 * alone.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.viewmodel.ActivitySettingsViewModel
import com.dravirex.viewmodel.InAppNotificationJobHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Acts as the factory function for a Koin definition, taking the module so it can reach the
 * registry through its Koin context.
 */
internal class ActivitySettingsViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, ActivitySettingsViewModel> {
   /**
    * All three dependencies are resolved in order before the constructor runs, so if one lookup
    * fails no view model is created.
    */
   override operator fun invoke(it: ParameterList) : ActivitySettingsViewModel = ActivitySettingsViewModel(
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<UserSpecificDbHandler>(InstanceRequest("", UserSpecificDbHandler::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<InAppNotificationJobHelper>(InstanceRequest("", InAppNotificationJobHelper::class, null, emptyParameterDefinition())))
}
