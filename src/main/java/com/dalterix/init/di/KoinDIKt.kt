package com.dalterix.init.di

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
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.context.ModuleDefinition

// Plain factories are not bound to ViewModel; viewModel definitions are.
val viewModels: ModuleDefinition.() -> Unit = {
    factory { BaseSplashActivityViewModel(get()) }
    factory { SyncViewModel(get()) }
    factory { ActivityIntroSlidesViewModel(get()) }
    factory { LoginActivityViewModel(get()) }
    factory { RequestAccessActivityViewModel(get()) }
    factory { OtpVerifyActivityViewModel(get()) }
    factory { HomeFragmentViewModel(get()) }
    factory { HomeActivityViewModel() }
    factory { ActivitySettingsViewModel() }
    factory { FragmentSkillViewModel(get()) }
    factory { TopicsActivityViewModel(get()) }
    factory { ContentSearchDialogFragmentViewModel(get()) }
    viewModel { FragmentProfileViewModel() }
    viewModel { UnitDisplayActivityViewModel() }
    viewModel { FragmentPosterViewModel(get()) }
    viewModel { FragmentPdfViewModel(get()) }
    factory { FeedbackFragmentViewModel(get()) }
    factory { FragmentSubTopicEndViewModel() }
    viewModel { FragmentQuizLandingViewModel(get()) }
    viewModel { BaseQuizHostFragmentViewModel(get()) }
    viewModel { EmailLoginViewModel(get()) }
    viewModel { RegistrationActivtyViewModel(get()) }
    viewModel { FragmentCertificateViewModel() }
    viewModel { CommonQuestionsFragmentViewModel() }
    viewModel { TaskDialogViewModel(get()) }
    viewModel { GlossaryActivityViewModel() }
    factory { ActivitySelectLanguageViewModel(get()) }
}
