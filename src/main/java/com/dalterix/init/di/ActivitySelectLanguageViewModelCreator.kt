/*
 * Supplies ActivitySelectLanguageViewModel to Koin by resolving a Retrofit client and the shared
 * preferences from the registry each time the function is invoked.
 */
package com.dalterix.init.di

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.viewmodel.ActivitySelectLanguageViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

internal class ActivitySelectLanguageViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, ActivitySelectLanguageViewModel> {
   /**
    * Retrofit is requested under the name "auth", so only the Retrofit definition registered with
    * that name fits here; arguments follow the constructor's positional order.
    */
   override operator fun invoke(it: ParameterList) : ActivitySelectLanguageViewModel = ActivitySelectLanguageViewModel(
      module.koinContext.instanceRegistry.resolve<Retrofit>(InstanceRequest("auth", Retrofit::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<DraviRexSharedPreferencesNew>(InstanceRequest("", DraviRexSharedPreferencesNew::class, null, emptyParameterDefinition())))
}
