/*
 * Collects the app's Koin bindings into three modules and starts Koin with them. Each binding
 * creates a factory object with the current ModuleDefinition and invokes it with the request's
 * ParameterList, so that factory resolves its own dependencies from the shared Koin context.
 * factory bindings give a new instance on each request, while viewModel bindings are served
 * through Koin's Android ViewModel support. The viewModel lines cast each factory's result to the
 * named type, which throws ClassCastException when the binding is resolved if the factory returns
 * anything else.
 */
package com.dalterix.init.di

import android.app.Application
import com.dravirex.viewmodel.ActivityIntroSlidesViewModel
import com.dravirex.viewmodel.ActivitySelectLanguageViewModel
import com.dravirex.viewmodel.ActivitySettingsViewModel
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel
import com.dravirex.viewmodel.BaseSplashActivityViewModel
import com.dravirex.viewmodel.CommonQuestionsFragmentViewModel
import com.dravirex.viewmodel.ContentSearchDialogFragmentViewModel
import com.dravirex.viewmodel.EmailLoginViewModel
import com.dravirex.viewmodel.FeedbackFragmentViewModel
import com.dravirex.viewmodel.FragmentCertificateViewModel
import com.dravirex.viewmodel.FragmentPdfViewModel
import com.dravirex.viewmodel.FragmentPosterViewModel
import com.dravirex.viewmodel.FragmentProfileViewModel
import com.dravirex.viewmodel.FragmentQuizLandingViewModel
import com.dravirex.viewmodel.FragmentSkillViewModel
import com.dravirex.viewmodel.FragmentSubTopicEndViewModel
import com.dravirex.viewmodel.GlossaryActivityViewModel
import com.dravirex.viewmodel.HomeActivityViewModel
import com.dravirex.viewmodel.HomeFragmentViewModel
import com.dravirex.viewmodel.LoginActivityViewModel
import com.dravirex.viewmodel.OtpVerifyActivityViewModel
import com.dravirex.viewmodel.RegistrationActivtyViewModel
import com.dravirex.viewmodel.RequestAccessActivityViewModel
import com.dravirex.viewmodel.SyncViewModel
import com.dravirex.viewmodel.TaskDialogViewModel
import com.dravirex.viewmodel.TopicsActivityViewModel
import com.dravirex.viewmodel.UnitDisplayActivityViewModel
import org.koin.android.ext.koin.with
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext.startKoin

// Plain factories are not bound to ViewModel; viewModel definitions are.
val viewModels: ModuleDefinition.() -> Unit = {
    factory { BaseSplashActivityViewModelFactory(this)(it) }
    factory { SyncViewModelCreator(this)(it) }
    factory { ActivityIntroSlidesViewModelCreator(this)(it) }
    factory { LoginActivityViewModelCreator(this)(it) }
    factory { RequestAccessActivityViewModelCreator(this)(it) }
    factory { OtpVerifyActivityViewModelCreator(this)(it) }
    factory { HomeFragmentViewModelCreator(this)(it) }
    factory { HomeActivityViewModelCreator(this)(it) }
    factory { ActivitySettingsViewModelCreator(this)(it) }
    factory { FragmentSkillViewModelFactory(this)(it) }
    factory { TopicsActivityViewModelFactory(this)(it) }
    factory { ContentSearchDialogFragmentViewModelFactory(this)(it) }
    viewModel { FragmentProfileViewModelDefinition(this)(it) as FragmentProfileViewModel }
    viewModel { UnitDisplayActivityViewModelProvider(this)(it) as UnitDisplayActivityViewModel }
    viewModel { FragmentPosterViewModelProvider(this)(it) as FragmentPosterViewModel }
    viewModel { FragmentPdfViewModelProvider(this)(it) as FragmentPdfViewModel }
    factory { FeedbackFragmentViewModelFactory(this)(it) }
    factory { FragmentSubTopicEndViewModelFactory(this)(it) }
    viewModel { FragmentQuizLandingViewModelProvider(this)(it) as FragmentQuizLandingViewModel }
    viewModel { BaseQuizHostFragmentViewModelProvider(this)(it) as BaseQuizHostFragmentViewModel }
    viewModel { EmailLoginViewModelProvider(this)(it) as EmailLoginViewModel }
    viewModel { RegistrationActivtyViewModelFactory(this)(it) as RegistrationActivtyViewModel }
    viewModel { FragmentCertificateViewModelFactory(this)(it) as FragmentCertificateViewModel }
    viewModel { CommonQuestionsFragmentViewModelDefinition(this)(it) as CommonQuestionsFragmentViewModel }
    viewModel { TaskDialogViewModelDefinition(this)(it) as TaskDialogViewModel }
    viewModel { GlossaryActivityViewModelProvider(this)(it) as GlossaryActivityViewModel }
    factory { ActivitySelectLanguageViewModelCreator(this)(it) }
}

/**
 * module(definition = ...) builds nothing yet. It returns a function that Koin calls with its
 * KoinContext when it starts, and that call produces the ModuleDefinition.
 */
private val retrofit =  module(definition = RetrofitModule)
private val localDataSources = module(definition = LocalDataSourcesModule)
/**
 * Because all factories resolve through the one koinContext, a binding here can depend on a type
 * bound in either of the two other modules.
 */
private val viewModelsModule = module(definition = viewModels)

/**
 * This list's type is what startKoin takes, and all three modules are loaded into the same context
 * by the one start call.
 */
private val draviRex: List<(KoinContext) -> ModuleDefinition> = listOf(retrofit,localDataSources,viewModelsModule)

// Starts Koin with all app modules and binds it to the Android application context.
fun start(myApplication: Application) {
    // Call once per process, since startKoin sets up one global context; with() binds the
    // Application so factories can resolve Context and Application.
    startKoin(draviRex).with(myApplication)
}
