/*
 * Builds LoginActivityViewModel for Koin from AppConfig and LoginUtility, both resolved from the
 * module's registry each time the function is called.
 */
package com.dalterix.init.di

import com.dravirex.data.network.LoginUtility
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.LoginActivityViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Serves as the Koin factory function for this view model and holds only the module it reads from.
 */
internal class LoginActivityViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, LoginActivityViewModel> {
   /**
    * AppConfig comes first, matching the constructor's positional order.
    */
   override operator fun invoke(it: ParameterList) : LoginActivityViewModel = LoginActivityViewModel(
      module.koinContext.instanceRegistry.resolve<AppConfig>(InstanceRequest("", AppConfig::class, null, emptyParameterDefinition())),
      module.koinContext.instanceRegistry.resolve<LoginUtility>(InstanceRequest("", LoginUtility::class, null, emptyParameterDefinition())))
}
