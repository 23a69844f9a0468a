package com.dalterix.init.di

import android.app.Application
import org.koin.android.ext.koin.with
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext.startKoin

private val retrofit =  module(definition = RetrofitModule)
private val localDataSources = module(definition = LocalDataSourcesModule)
private val viewModels= module(definition = ViewModelsModule)

private val draviRex: List<(KoinContext) -> ModuleDefinition> = listOf(retrofit,localDataSources,viewModels)

// Starts Koin with all app modules and binds it to the Android application context.
fun start(myApplication: Application) {
    // Call once per process, since startKoin sets up one global context; with() binds the
    // Application so factories can resolve Context and Application.
    startKoin(draviRex).with(myApplication)
}
