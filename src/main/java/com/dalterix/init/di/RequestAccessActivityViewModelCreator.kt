/*
 * Supplies RequestAccessActivityViewModel to Koin with its single dependency, LoginUtility,
 * resolved from the registry on each call.
 */
package com.dalterix.init.di

import com.dravirex.data.network.LoginUtility
import com.dravirex.viewmodel.RequestAccessActivityViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Holds the module so the registry can be reached when Koin invokes it.
 */
internal class RequestAccessActivityViewModelCreator(private val module: ModuleDefinition) : Function1<ParameterList, RequestAccessActivityViewModel> {
   /**
    * One lookup with no parameters is all this constructor needs.
    */
   override operator fun invoke(it: ParameterList) : RequestAccessActivityViewModel = RequestAccessActivityViewModel(
      module.koinContext.instanceRegistry.resolve<LoginUtility>(InstanceRequest("", LoginUtility::class, null, emptyParameterDefinition())))
}
