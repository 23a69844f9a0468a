/*
 * Creates a FileManager for Koin by resolving the unnamed Context from the module's instance
 * registry and passing it to the constructor.
 */
package com.dalterix.init.di

import android.content.Context
import com.dravirex.data.FileManager
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class FileManagerFactory(val thisModule: ModuleDefinition) : (ParameterList) -> FileManager {
                public override fun invoke(it: ParameterList): FileManager {
                    // A new FileManager is constructed on each call of invoke, and the parameter
                    // list is not read.
                    return FileManager(thisModule.
                        koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())))
                }
            }
