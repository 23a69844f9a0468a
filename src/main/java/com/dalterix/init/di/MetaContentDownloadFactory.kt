package com.dalterix.init.di

import com.krishna.fileloader.builder.MultiFileDownloader
import com.dravirex.data.FileManager
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.network.MetaContentDownload
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

// Resolves the "auth" Retrofit and the storage/download dependencies, then builds a MetaContentDownload.
internal class MetaContentDownloadFactory(
    val thisModule: ModuleDefinition
) : Function1<ParameterList, MetaContentDownload> {
    /**
     * Retrofit is requested under the name "auth", so an unnamed Retrofit binding does not satisfy
     * it; every other dependency uses the empty name. Resolution follows MetaContentDownload's
     * constructor order. If any resolve fails, MetaContentDownload is not built.
     */
    override operator fun invoke(params: ParameterList): MetaContentDownload =
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("auth", Retrofit::class,
                    null, emptyParameterDefinition() )) as Retrofit)
            .let{ retrofit->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentDbHandler::class,
                    null, emptyParameterDefinition() )) as ContentDbHandler)
            .let{ contentDbHandler->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DraviRexSharedPreferencesNew::class,
                    null, emptyParameterDefinition() )) as DraviRexSharedPreferencesNew)
            .let{ sharedPreferences->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", FileManager::class,
                    null, emptyParameterDefinition() )) as FileManager)
            .let{ fileManager->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", MultiFileDownloader::class,
                    null, emptyParameterDefinition() )) as MultiFileDownloader)
            .let{ multiFileDownloader->
                MetaContentDownload(retrofit,contentDbHandler,sharedPreferences,fileManager,multiFileDownloader)
            }
            }
            }
            }
            }
}
