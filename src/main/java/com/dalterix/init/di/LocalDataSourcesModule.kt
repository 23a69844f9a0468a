package com.dalterix.init.di

import com.dalterix.dravirex.util.CustomerSupportHelper
import com.krishna.fileloader.builder.FileLoaderBuilder
import com.krishna.fileloader.builder.MultiFileDownloader
import com.dravirex.data.FileManager
import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.analytics.Analytics
import com.dravirex.data.db_handler.ContentDbHandler
import com.dravirex.data.db_handler.UserSpecificDbHandler
import com.dravirex.data.network.LoginUtility
import com.dravirex.data.network.MetaContentDownload
import com.dravirex.data.network.SyncDataUtility
import com.dravirex.viewmodel.AnalyticsHelper
import com.dravirex.viewmodel.AppConfig
import com.dravirex.viewmodel.DataSyncHelper
import com.dravirex.viewmodel.InAppNotificationJobHelper
import com.dravirex.viewmodel.MetaDownloadHelper
import com.dravirex.viewmodel.NetworkUtil
import com.dravirex.viewmodel.NotificationUtilHelper
import com.dravirex.viewmodel.SharedModel
import org.koin.dsl.context.ModuleDefinition

/**
 * Applied to a Koin module to register these definitions. A single is built once and shared. A
 * factory builds a new instance on every request.
 */
object LocalDataSourcesModule : (ModuleDefinition) -> Unit {

    override fun invoke(module: ModuleDefinition) {
        module.apply {

            // AppConfig is bound by its interface type, so consumers must ask for AppConfig rather
            // than the implementation class.
            single<AppConfig> { appCongfigImpl(context = get()) }

            single { NetworkUtil(context = get()) }

            single { Analytics(get()) }

            single { LoginUtility(get()) }

            single { UserSpecificDbHandler(context = get()) }

            single { ContentDbHandler(context = get()) }

            single { DraviRexSharedPreferencesNew(context = get()) }

            single { FileManager(get()) }

            single { MultiFileDownloader() }

            // Gets the same shared MultiFileDownloader instance registered just above.
            single { FileLoaderBuilder(multiFileDownloader = get()) }

            // Each positional get() is resolved by the type of that constructor parameter.
            single { DataSyncHelper(get(), get(), get(), get()) }

            factory { MetaContentDownload(get(), get(), get(), get(), get(), get(), get()) }

            factory { SyncDataUtility(get(), get(), get(), get()) }

            factory { InAppNotificationJobHelper(get()) }

            factory { MetaDownloadHelper(get(), get()) }

            factory { AnalyticsHelper(get(), get(), get(), get(), get()) }

            // Being a factory, every consumer gets its own SharedModel, even though its thirteen
            // dependencies may be shared singles.
            factory { SharedModel(get(), get(), get(), get(),get(),get(), get(),get(),get(),get(),get(),get(),get()) }

            factory { CustomerSupportHelper(get()) }

            factory { NotificationUtilHelper(get(), get(), get(), get()) }

        }
    }
}
