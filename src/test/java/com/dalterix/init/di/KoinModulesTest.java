/*
 * Resolves every class in DEFINED from the Koin container that the app starts and requires a
 * non-null instance for each. It also pins two scopes. Analytics must come back as the very same
 * object on repeated gets, and SyncDataUtility must be a new object each time. A class added to
 * the modules but not to DEFINED goes unchecked here.
 */
package com.dalterix.init.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.dalterix.dravirex.util.CustomerSupportHelper;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.FileManager;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.network.LoginUtility;
import com.dravirex.data.network.MetaContentDownload;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.*;
import com.krishna.fileloader.builder.FileLoaderBuilder;
import com.krishna.fileloader.builder.MultiFileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** The app starts Koin in MyApp (DraviRex.init → KoinDIKt.start); every definition of the three modules builds. */
@RunWith(RobolectricTestRunner.class)
public class KoinModulesTest {

    /**
     * Each entry is requested once from Koin. The order does not matter, and a definition that
     * cannot be built fails at its own entry.
     */
    private static final Class<?>[] DEFINED = {
            AppConfig.class, NetworkUtil.class, Analytics.class, LoginUtility.class, UserSpecificDbHandler.class,
            ContentDbHandler.class, DraviRexSharedPreferencesNew.class, FileManager.class, MultiFileDownloader.class,
            FileLoaderBuilder.class, DataSyncHelper.class, MetaContentDownload.class, SyncDataUtility.class,
            InAppNotificationJobHelper.class, MetaDownloadHelper.class, AnalyticsHelper.class, SharedModel.class,
            CustomerSupportHelper.class, NotificationUtilHelper.class,
            BaseSplashActivityViewModel.class, SyncViewModel.class, ActivityIntroSlidesViewModel.class,
            LoginActivityViewModel.class, RequestAccessActivityViewModel.class, OtpVerifyActivityViewModel.class,
            HomeFragmentViewModel.class, HomeActivityViewModel.class, ActivitySettingsViewModel.class,
            FragmentSkillViewModel.class, TopicsActivityViewModel.class, ContentSearchDialogFragmentViewModel.class,
            FragmentProfileViewModel.class, UnitDisplayActivityViewModel.class, FragmentPosterViewModel.class,
            FragmentPdfViewModel.class, FeedbackFragmentViewModel.class, FragmentSubTopicEndViewModel.class,
            FragmentQuizLandingViewModel.class, BaseQuizHostFragmentViewModel.class, EmailLoginViewModel.class,
            RegistrationActivtyViewModel.class, FragmentCertificateViewModel.class,
            CommonQuestionsFragmentViewModel.class, TaskDialogViewModel.class, GlossaryActivityViewModel.class,
            ActivitySelectLanguageViewModel.class,
    };

    @Test
    public void everyDefinitionBuilds() {
        for (Class<?> type : DEFINED) {
            // The class name is the assertion message, so a failure names the definition that
            // could not be built.
            assertNotNull(type.getName(), KoinJavaComponent.get(type));
        }
        // Two gets compared by identity: the same object means Analytics is held as a single
        // shared instance.
        assertSame(KoinJavaComponent.get(Analytics.class), KoinJavaComponent.get(Analytics.class));
        // Two distinct objects mean each get builds a fresh SyncDataUtility, so its state is never
        // shared between callers.
        assertNotSame(KoinJavaComponent.get(SyncDataUtility.class), KoinJavaComponent.get(SyncDataUtility.class));
    }
}
