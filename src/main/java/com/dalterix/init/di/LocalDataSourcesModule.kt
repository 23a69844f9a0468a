/*
 * Registers local helpers and data sources in a Koin module. Each entry delegates construction to
 * a matching factory object built from the module and called with the request parameters. Entries
 * made with single keep one instance for every consumer, while entries made with factory create a
 * new one each time they are resolved.
 */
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

object LocalDataSourcesModule : (ModuleDefinition) -> Unit {

    /**
     * apply makes each single and factory call target the module passed in. Inside each lambda,
     * this is that module and it is the ParameterList supplied at resolution.
     */
    override fun invoke(module: ModuleDefinition) {
        module.apply {

            // AppConfig is bound by its own type and built by AppConfig.getInstance.
            single<AppConfig> { AppConfigFactory(this)(it) }

            // As a single, one NetworkUtil instance is shared by every consumer that resolves it.
            single { NetworkUtilFactory(this)(it) }

            single { AnalyticsFactory(this)(it) }

            single { LoginUtilityFactory(this)(it) }

            single { UserSpecificDbHandlerFactory(this)(it) }

            single { ContentDbHandlerFactory(this)(it) }

            single { DraviRexSharedPreferencesNewFactory(this)(it) }

            single { FileManagerFactory(this)(it) }

            // The downloader and the file loader builder are singles too, so all consumers work
            // with the same objects.
            single { MultiFileDownloaderFactory(this)(it) }

            single { FileLoaderBuilderFactory(this)(it) }

            // Each argument is resolved by the type of that constructor parameter.
            single { DataSyncHelperFactory(this)(it) }

            // From here on, entries are factories: each resolution builds a new instance, so state
            // held by one consumer's instance is not seen by another.
            factory { MetaContentDownloadFactory(this)(it) }

            factory { SyncDataUtilityFactory(this)(it) }

            factory { InAppNotificationJobHelperFactory(this)(it) }

            factory { MetaDownloadHelperFactory(this)(it) }

            factory { AnalyticsHelperFactory(this)(it) }

            // Being a factory, every consumer gets its own SharedModel, even though its three
            // dependencies may be shared singles.
            factory { SharedModelFactory(this)(it) }

            factory { CustomerSupportHelperFactory(this)(it) }

            factory { NotificationUtilHelperFactory(this)(it) }

        }
    }
}
