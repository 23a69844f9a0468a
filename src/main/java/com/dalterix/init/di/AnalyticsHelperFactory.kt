/*
 * Supplies AnalyticsHelper instances by resolving Analytics from the module's koinContext registry
 * and passing it to the helper's constructor.
 */
package com.dalterix.init.di

import com.dravirex.data.analytics.Analytics
import com.dravirex.viewmodel.AnalyticsHelper
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Resolves Analytics, then builds an AnalyticsHelper.
internal class AnalyticsHelperFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, AnalyticsHelper> {
    /**
     * The resolved object is cast to Analytics, so an entry of another type throws
     * ClassCastException and no helper is built.
     */
    override operator fun invoke(params: ParameterList): AnalyticsHelper =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Analytics::class,
                    null, emptyParameterDefinition() )) as Analytics)
            .let{ analytics->
                AnalyticsHelper(analytics)
            }
}
