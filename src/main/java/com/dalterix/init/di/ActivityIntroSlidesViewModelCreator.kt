/*
 * Builds an ActivityIntroSlidesViewModel for Koin by looking up its two dependencies, AppConfig
 * and the shared preferences, in the module's instance registry at call time.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.viewmodel.ActivityIntroSlidesViewModel
import com.dravirex.viewmodel.AppConfig
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Keeps only the module definition, so every call resolves again against whatever the registry
 * holds at that moment.
 */
internal class ActivityIntroSlidesViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, ActivityIntroSlidesViewModel> {
   /**
    * Kotlin evaluates these arguments left to right, so AppConfig is resolved before the
    * preferences.
    */
   override operator fun invoke(it: ParameterList) : ActivityIntroSlidesViewModel = ActivityIntroSlidesViewModel(
      module.koinContext.instanceRegistry.resolve<AppConfig>(InstanceRequest("", AppConfig::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())))
}
