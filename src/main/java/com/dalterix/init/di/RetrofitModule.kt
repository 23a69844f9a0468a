package com.dalterix.init.di

import com.dravirex.data.network.CoreApiClient
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

/**
 * Module providing the [Retrofit] instances for the application
 */
object RetrofitModule : (ModuleDefinition) -> Unit {

    override fun invoke(module: ModuleDefinition) {
    // Explicitly defining the expected `Retrofit` instances

        module.apply {
            // Both definitions have type Retrofit, so consumers must request them by name, "auth"
            // or "noAuth".
            single("auth") { CoreApiClient(true, get()).retrofit }
            single("noAuth") { CoreApiClient(false, get()).retrofit }
        }
    }
}
