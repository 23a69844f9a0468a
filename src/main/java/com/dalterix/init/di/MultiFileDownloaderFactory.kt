/*
 * Hands Koin a MultiFileDownloader from the com.krishna.fileloader library, built from the unnamed
 * Context resolved out of the module's instance registry.
 */
package com.dalterix.init.di

import android.content.Context
import com.krishna.fileloader.builder.MultiFileDownloader
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class MultiFileDownloaderFactory(val thisModule: ModuleDefinition) : (ParameterList) -> MultiFileDownloader {
                public override fun invoke(it: ParameterList): MultiFileDownloader {
                    // The ParameterList is not consulted, and a fresh downloader is constructed
                    // each time this function runs.
                    return MultiFileDownloader(thisModule.
                        koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())))
                }
            }
