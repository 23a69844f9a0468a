/*
 * Builds a new FileLoaderBuilder on every invocation from the Context that the module's
 * koinContext registry resolves.
 */
package com.dalterix.init.di

import android.content.Context
import com.krishna.fileloader.builder.FileLoaderBuilder
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

// Builds a FileLoaderBuilder from the Context registered in the module.
internal class FileLoaderBuilderFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, FileLoaderBuilder> {
    /**
     * The registry result is cast to Context, so a mismatched entry throws ClassCastException
     * instead of producing a loader.
     */
    override operator fun invoke(params: ParameterList): FileLoaderBuilder =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class,
                    null, emptyParameterDefinition() )) as Context)
            .let{
                FileLoaderBuilder(it)
            }
}
