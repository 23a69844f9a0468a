/*
 * Moves a learner's data between the device and the app's server using Retrofit services built
 * from SyncDataInterface and LoginNetworkInterface, and sends the access and refresh tokens held
 * in the shared preferences with each request. Outbound syncs read pending rows from the user
 * database, serialize them with Gson and post them, then mark rows synced or apply rows the server
 * sends back; inbound calls store their results in preferences. The content path runs
 * getAndroidAppData, then isSyncRequired or startDownload, which compares content versions and,
 * when the server's is newer, rebuilds the content database in one transaction through
 * saveMetaDataToDb. Several calls treat HTTP 400 and 403 as a dead session and go through
 * logOutOfApp, which wipes preferences and posts a sticky LoggedOutEvent. Results reach callers as
 * return values, Rx streams, preference writes or sticky EventBus events.
 */
package com.dravirex.data.network;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dravirex.common.Constants;
import com.dravirex.common.events.LoggedOutEvent;
import com.dravirex.common.events.MetaDataDownloadEvent;
import com.dravirex.common.pojo.LeaderboardPojo;
import com.dravirex.data.AuthUtil;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.Utililty;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.AppUsageDetail;
import com.dravirex.data.model.FeedbackEntity;
import com.dravirex.data.model.MetaFeedback;
import com.dravirex.data.model.OverallCompletion;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserHasQuizHasQuestion;
import com.dravirex.data.model.UserMileStones;
import com.dravirex.data.model.UserQuizHistory;
import com.dravirex.data.model.UserSkills;
import com.dravirex.data.network.interfaces.LoginNetworkInterface;
import com.dravirex.data.network.interfaces.SyncDataInterface;
import com.dravirex.data.network.pojo.CoursewiseUserData;
import com.dravirex.data.network.pojo.GetAndroidAppDataResponsePojo;
import com.dravirex.data.network.pojo.OnBoardQuizPojo;
import com.dravirex.data.network.pojo.UserProgressSyncPojo;
import com.dravirex.data.network.pojo.VzaarUssTokenResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Android lint's CheckResult warning is silenced because many methods here call subscribe() and
 * drop the returned Disposable. Those requests run to completion and cannot be cancelled from this
 * class.
 */
@SuppressLint("CheckResult")
public class SyncDataUtility {

    /**
     * Preference store read for the access and refresh tokens before every request. Responses
     * write user data, flags, versions and tokens back into it, and logOutOfApp clears it.
     */
    DraviRexSharedPreferencesNew sharedPref;
    /**
     * User-specific database: the source of the pending rows that the sync methods upload, and the
     * target of the rows and sync flags they write back.
     */
    private UserSpecificDbHandler userDbHandler;
    /**
     * Content database that saveMetaDataToDb rebuilds; syncUserProgress also passes it to
     * UnitCompletion.setUnitComplete alongside the user database.
     */
    private ContentDbHandler contentDbHandler;
    /**
     * Shared Retrofit instance. Each method creates its own service proxy from it with
     * retrofit.create rather than keeping one in a field.
     */
    Retrofit retrofit;
    /**
     * Log tag used only by the android.util.Log calls; the Timber calls do not use it.
     */
    private final String TAG = "SyncDataUtility";


    /**
     * Only stores the collaborators; no request is made and nothing is read until a method is
     * called.
     */
    public SyncDataUtility(Retrofit retrofit, DraviRexSharedPreferencesNew sharedPreferencesManager,
                           UserSpecificDbHandler userDbHandler, ContentDbHandler contentDbHandler) {
        this.retrofit = retrofit;
        this.sharedPref = sharedPreferencesManager;
        this.userDbHandler = userDbHandler;
        this.contentDbHandler = contentDbHandler;
    }

    /**
     * Runs two requests. The first is a fire-and-forget user-data fetch whose result is written to
     * preferences whenever it arrives. The second is a blocking app-data fetch whose body is
     * returned, or null on any failure. Because of blockingGet the calling thread waits for the
     * second response, which is why isSyncRequired and startDownload can use the result directly.
     */
    public GetAndroidAppDataResponsePojo getAndroidAppData() {
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        // Tokens and the app version are read once, so both requests below use the same values
        // even if the preferences change while they are in flight.
        String accessToken = sharedPref.getAccessToken();
        String refreshToken = sharedPref.getRefreshToken();
        int appVersion = sharedPref.getAppVersion();
        // Not awaited. This response may land before or after the method returns, and a failure is
        // only printed, never reported to the caller.
        syncDataInterface.getUserData(accessToken, refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(getUserDetailsResponse -> {
                            // A refused session (403) has no body; reading it would crash the app.
                            if (getUserDetailsResponse.isSuccessful())
                                sharedPref.setUserData(getUserDetailsResponse.body().getUser());
                        },
                        Throwable::printStackTrace);
        Single<Response<GetAndroidAppDataResponsePojo>> singleAndroidAppData = syncDataInterface.getAndroidAppData(accessToken, refreshToken, appVersion, 1);
        try {
            // blockingGet waits for the single response. A network error is thrown here and lands
            // in the catch below, so the method returns null.
            Response<GetAndroidAppDataResponsePojo> response = singleAndroidAppData.blockingGet();
            if (response != null && response.isSuccessful()) {
                // The kill and warn flags are stored only when app_data is present; otherwise the
                // previous flags stay in preferences. Each becomes true only when the server sends
                // exactly 1, so 0 or 2 both give false.
                if (response.body() != null && response.body().getApp_data() != null) {
                    sharedPref.setKillApp(response.body().getApp_data().getKillable() == 1);
                    sharedPref.setWarnApp(response.body().getApp_data().getWarnable() == 1);
                }
                // Returned even when app_data is null; both callers check getApp_data and
                // getContent_version themselves before using it.
                return response.body();
            } else {
                // Only 400 and 403 end the session. Any other failure, e.g. 500, falls through and
                // returns null with the user still logged in.
                if (response.code() == Constants.FORBIDDEN || response.code() == Constants.BAD_REQUEST) {
                    logOutOfApp();
                }
            }
        } catch (Exception e) {
            // Any exception, including one raised while logging out, is printed and swallowed, so
            // the caller only ever sees null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Ends the session locally. Preferences are cleared first, then a sticky LoggedOutEvent is
     * posted, so subscribers that register later, such as a screen opened afterwards, still
     * receive it. It is called from callbacks on both io and main threads, as well as from
     * whatever thread calls getAndroidAppData.
     */
    final void logOutOfApp() {
        sharedPref.clearPreferences();
        EventBus.getDefault().postSticky(new LoggedOutEvent());
    }

    /**
     * Uploads the pending progress tables like syncUserProgress, but only one way. The first four
     * table queries pass true instead of false, and the start-next-course argument is fixed at 0.
     * Nothing from the response is written back and no row is marked synced here; the only
     * reaction is logging, or logOutOfApp on 400 and 403.
     */
    public void forceSyncUserProgress() {

        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        String accessToken = sharedPref.getAccessToken();
        String refreshToken = sharedPref.getRefreshToken();

        int latestCourseId = sharedPref.getLatestCourse();
        int recommendedCourse = sharedPref.getRecommendedCourse();
        int isOnboardingCompleted = sharedPref.getOnboardCompleteStatus();
        List<UnitCompletion> unitCompletionsArrays = UnitCompletion.getAllUnitsToSync(userDbHandler, true);
        List<OverallCompletion> itemCompletionsArrays = OverallCompletion.getAllUnitsToSync(userDbHandler, true);
        List<UserMileStones> userMileStones = UserMileStones.getAllMileStonesToSync(userDbHandler, true);
        List<UserHasQuizHasQuestion> questions = UserHasQuizHasQuestion.getAllQuizQuestionToSync(userDbHandler, true);
        List<UserQuizHistory> historyList = UserQuizHistory.getDataToSync(userDbHandler, false);
        List<FeedbackEntity> feedbackList = MetaFeedback.getAllFeedbackToSync(userDbHandler, false);
        // Each list is serialized with an explicit TypeToken, so Gson writes it as a JSON array of
        // that element type, and an empty list becomes []. Each array travels as a single string
        // parameter.
        String unitCompletion = new Gson().toJson(unitCompletionsArrays, new TypeToken<List<UnitCompletion>>() {
        }.getType());
        String overallCompletion = new Gson().toJson(itemCompletionsArrays, new TypeToken<List<OverallCompletion>>() {
        }.getType());
        String userMileStone = new Gson().toJson(userMileStones, new TypeToken<List<UserMileStones>>() {
        }.getType());
        String userQuizQuestions = new Gson().toJson(questions, new TypeToken<List<UserHasQuizHasQuestion>>() {
        }.getType());
        String userQuizHistory = new Gson().toJson(historyList, new TypeToken<List<UserQuizHistory>>() {
        }.getType());
        String userFeedback = new Gson().toJson(feedbackList, new TypeToken<List<FeedbackEntity>>() {
        }.getType());

        // Only the first two payloads are logged, at debug level through Timber.
        Timber.d("unitCompletion: %s", unitCompletion);
        Timber.d("overallCompletion: %s", overallCompletion);

        // The 0 in the sixth position fills the start-next-course slot that syncUserProgress fills
        // from its flag as 1 or 0.
        syncDataInterface.syncUserProgress(accessToken, refreshToken, unitCompletion,
                overallCompletion, userMileStone, 0, recommendedCourse, latestCourseId, isOnboardingCompleted,
                userQuizQuestions, userQuizHistory, userFeedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.isSuccessful()) {
                        Timber.d("forceSyncUserProgress: success");
                    } else if (response != null && (response.code() == Constants.FORBIDDEN || response.code() == Constants.BAD_REQUEST)) {
                        logOutOfApp();
                    } else {
                        Timber.d("forceSyncUserProgress: failed");
                    }
                }, throwable -> Timber.d("forceSyncUserProgress: failed"));
    }

    /**
     * Only onNext is ever called, so subscribers decide when to dispose. Any error status emits
     * 3; 400 and 403 also log the user out.
     */
    public Observable syncUserProgress(boolean startNextCourse) {
        // Emits 1 when the sync starts, 2 when it completes and 3 when it fails
        return Observable.create(emitter -> {
            // Emitted synchronously on the subscribing thread before any database read, so a
            // subscriber can show progress before the upload is even built.
            emitter.onNext(1);
            SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
            String accessToken = sharedPref.getAccessToken();
            String refreshToken = sharedPref.getRefreshToken();

            int latestCourseId = sharedPref.getLatestCourse();
            int recommendedCourse = sharedPref.getRecommendedCourse();
            int isOnboardingCompleted = sharedPref.getOnboardCompleteStatus();
            // The pending lists are captured once and reused after the response. Only the rows
            // read here are later passed to the mark-synced calls; rows added while the request is
            // in flight stay pending for the next call.
            List<UnitCompletion> unitCompletionsArrays = UnitCompletion.getAllUnitsToSync(userDbHandler, false);
            List<OverallCompletion> itemCompletionsArrays = OverallCompletion.getAllUnitsToSync(userDbHandler, false);
            List<UserMileStones> userMileStones = UserMileStones.getAllMileStonesToSync(userDbHandler, false);
            List<UserHasQuizHasQuestion> questions = UserHasQuizHasQuestion.getAllQuizQuestionToSync(userDbHandler, false);
            List<UserQuizHistory> historyList = UserQuizHistory.getDataToSync(userDbHandler, false);
            List<FeedbackEntity> feedbackList = MetaFeedback.getAllFeedbackToSync(userDbHandler, false);
            String unitCompletion = new Gson().toJson(unitCompletionsArrays, new TypeToken<List<UnitCompletion>>() {
            }.getType());
            String overallCompletion = new Gson().toJson(itemCompletionsArrays, new TypeToken<List<OverallCompletion>>() {
            }.getType());
            String userMileStone = new Gson().toJson(userMileStones, new TypeToken<List<UserMileStones>>() {
            }.getType());
            String userQuizQuestions = new Gson().toJson(questions, new TypeToken<List<UserHasQuizHasQuestion>>() {
            }.getType());
            String userQuizHistory = new Gson().toJson(historyList, new TypeToken<List<UserQuizHistory>>() {
            }.getType());
            String userFeedback = new Gson().toJson(feedbackList, new TypeToken<List<FeedbackEntity>>() {
            }.getType());
            Timber.d("quizHistory: " + userQuizHistory);

            // startNextCourse is sent as 1 or 0. The recommended course, latest course and
            // onboarding status come from the preferences read above.
            syncDataInterface.syncUserProgress(accessToken, refreshToken, unitCompletion,
                    overallCompletion, userMileStone, startNextCourse ? 1 : 0, recommendedCourse, latestCourseId, isOnboardingCompleted,
                    userQuizQuestions, userQuizHistory, userFeedback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(response -> {
                        // This callback runs on an io thread because of the observeOn above, so
                        // the database writes below stay off the main thread. Subscribers also
                        // receive 2 or 3 on that thread unless they add their own observeOn.
                        if (response.isSuccessful()) {
                            // A null body still counts as success: nothing is written or marked
                            // synced, yet 2 is emitted below.
                            UserProgressSyncPojo syncPojo = response.body();
                            if (syncPojo != null) {
                                // Completions sent by the server are written first, each with true
                                // as the final argument, before the local upload is marked synced
                                // further down.
                                if (syncPojo.getOverall_write() != null) {
                                    for (OverallCompletion overallCompletion1 : syncPojo.getOverall_write()) {
                                        OverallCompletion.updateItemComplete(userDbHandler, overallCompletion1.getItemId(),
                                                overallCompletion1.getItemType(), overallCompletion1.getDate(), true);
                                    }
                                }
                                if (syncPojo.getUnit_write() != null) {
                                    for (UnitCompletion unitCompletion1 : syncPojo.getUnit_write()) {
                                        // Unit completions also need the content database, and
                                        // they carry the score and total exactly as the server
                                        // sent them.
                                        UnitCompletion.setUnitComplete(userDbHandler, contentDbHandler, unitCompletion1.getUnitId(),
                                                unitCompletion1.getUnitType(), unitCompletion1.getDate(), true,
                                                unitCompletion1.getScore(), unitCompletion1.getTotal());
                                    }
                                }
                                // When the server returns an empty feedback list, each locally
                                // pending feedback row read before the request is inserted again
                                // with the same trailing 3 and 1 that server-sent rows get below.
                                // When the list is null, neither this loop nor the next one runs.
                                if (syncPojo.getFeedBacks() != null && syncPojo.getFeedBacks().size() == 0) {
                                    for (FeedbackEntity feedbackEntity : feedbackList) {
                                        MetaFeedback.insert(userDbHandler, feedbackEntity.getCourseId(), feedbackEntity.getTopicId(), feedbackEntity.getSubtopicId(),
                                                feedbackEntity.getFeedbackFormId(), feedbackEntity.getQuestionId(), feedbackEntity.getAnswer(), 3, 1);
                                    }
                                }
                                // Inserts every feedback row the server sent, using the same
                                // trailing arguments as the loop above.
                                if (syncPojo.getFeedBacks() != null) {
                                    for (FeedbackEntity feedbackEntity : syncPojo.getFeedBacks()) {
                                        MetaFeedback.insert(userDbHandler, feedbackEntity.getCourseId(), feedbackEntity.getTopicId(), feedbackEntity.getSubtopicId(),
                                                feedbackEntity.getFeedbackFormId(), feedbackEntity.getQuestionId(), feedbackEntity.getAnswer(), 3, 1);
                                    }
                                }
                                // Local units are marked synced only when the server sends an
                                // error list, and then only those not in it; with a null list no
                                // unit is marked. Matching uses List.contains, so it follows
                                // UnitCompletion's equals. Example: of three uploaded units, one
                                // equal to an entry in unit_errors stays unsynced for the next run
                                // and the other two are marked.
                                if (syncPojo.getUnit_errors() != null) {
                                    for (int i = 0; i < unitCompletionsArrays.size(); i++) {
                                        UnitCompletion unitAttempt = unitCompletionsArrays.get(i);
                                        if (!syncPojo.getUnit_errors().contains(unitAttempt)) {
                                            UnitCompletion.setUnitSync(userDbHandler, unitAttempt.getUnitId(),
                                                    unitAttempt.getUnitType(), true);
                                        }
                                    }
                                }
                                // Same rule for overall item completions: a null error list marks
                                // none, and matching relies on OverallCompletion's equals.
                                if (syncPojo.getOverall_errors() != null) {
                                    for (int i = 0; i < itemCompletionsArrays.size(); i++) {
                                        OverallCompletion overallCompletion1 = itemCompletionsArrays.get(i);
                                        if (!syncPojo.getOverall_errors().contains(overallCompletion1)) {
                                            OverallCompletion.setItemSync(userDbHandler, overallCompletion1.getItemId(),
                                                    overallCompletion1.getItemType(), true);
                                        }
                                    }
                                }
                                // Each contribution from the server updates one skill with its
                                // value and percentile.
                                if (syncPojo.getContributions() != null) {
                                    for (int i = 0; i < syncPojo.getContributions().size(); i++) {
                                        UserSkills.setUserSkill(userDbHandler, syncPojo.getContributions().get(i).getSkillId(),
                                                syncPojo.getContributions().get(i).getValue(), syncPojo.getContributions().get(i).getPercentile());
                                    }
                                }
                                // Each milestone the server sends is written with its achieved-at
                                // time.
                                if (syncPojo.getMilestone_write() != null) {
                                    for (int i = 0; i < syncPojo.getMilestone_write().size(); i++) {
                                        UserMileStones.setUserMileStone(userDbHandler, syncPojo.getMilestone_write().get(i).getMilestone_id(),
                                                syncPojo.getMilestone_write().get(i).getAchievedAt());
                                    }
                                }

                                // Question-wise scores from the server are saved one at a time.
                                if (syncPojo.getQuizQuestions() != null) {
                                    for (UserHasQuizHasQuestion question : syncPojo.getQuizQuestions()) {
                                        UserHasQuizHasQuestion.saveQuestionWiseScore(userDbHandler, question);
                                    }
                                }
                                // These three captured lists are marked synced as a whole whenever
                                // a body arrives. Unlike units and items, they have no per-row
                                // error list to check against.
                                UserMileStones.setMileStonesSync(userDbHandler, userMileStones);
                                UserQuizHistory.markAsSynced(userDbHandler, historyList);
                                UserHasQuizHasQuestion.markAsSynced(userDbHandler, questions);
                            }
                            // Reached for every 2xx response, whether or not it has a body.
                            emitter.onNext(2);
                        } else if (response.code() == Constants.FORBIDDEN || response.code() == Constants.BAD_REQUEST) {
                            // 3 is emitted before the logout, so the subscriber hears of the
                            // failure before the preferences are cleared.
                            emitter.onNext(3);
                            logOutOfApp();
                        } else {
                            // Any other HTTP error, e.g. 500, reports failure but keeps the
                            // session.
                            emitter.onNext(3);
                        }
                    }, throwable -> emitter.onNext(3));
        });
    }

    /**
     * Uploads the image as a multipart part, with the tokens as form parts, and records success in
     * preferences. On 401 it hands the error body and the attempt count to
     * AuthUtil.handleAuthorizationFailure. If that returns true, the method calls itself again
     * with the count one higher; each retry re-reads the tokens from preferences and re-checks the
     * file.
     */
    public void uploadProfilePictureOneShot(final File imageFile, int apiHitCount) {
        RequestBody fileUpload = null;
        // If the file does not exist, the part stays null and that null part is still passed to
        // uploadProfilePicture along with the token parts.
        if (imageFile.exists()) {
            fileUpload = RequestBody.create(MediaType.parse("image/*"), imageFile);
        }
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        String accessToken = sharedPref.getAccessToken();
        String refreshToken = sharedPref.getRefreshToken();
        // The tokens are wrapped as FORM-typed multipart bodies so they travel in the same
        // multipart request as the image.
        syncDataInterface.uploadProfilePicture(RequestBody.create(MultipartBody.FORM, accessToken), RequestBody.create(MultipartBody.FORM, refreshToken), fileUpload)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        sharedPref.setProfilePictureUploaded(true);
                    } else if (response.code() == Constants.UNAUTHORIZED) {
                        boolean shouldRetry = AuthUtil.handleAuthorizationFailure(sharedPref, response.errorBody(), apiHitCount);
                        if (shouldRetry) {
                            uploadProfilePictureOneShot(imageFile, apiHitCount + 1);
                        }
                    } else if (response.code() == Constants.FORBIDDEN || response.code() == Constants.BAD_REQUEST) {
                        logOutOfApp();
                    } else {
                        response.code();
                    }
                }, throwable -> Log.e(TAG, throwable.toString()));

    }

    /**
     * Stores per-course user data in preferences as a JSON string. Success needs HTTP 2xx, a body,
     * and a body code equal to Constants.SUCCESS_CODE. A 2xx with any other body code is ignored
     * without a logout, and network errors are only printed.
     */
    public void fetchCoursewiseUserData() {
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        syncDataInterface.getCoursewiseUserData(sharedPref.getAccessToken(), sharedPref.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null && response.body().code == Constants.SUCCESS_CODE) {
                        // The already-parsed data list is serialized back to JSON, so the
                        // preference store can hold it as one string.
                        String coursewiseUserData = new Gson().toJson(response.body().data, new TypeToken<List<CoursewiseUserData.Data>>() {
                        }.getType());
                        sharedPref.saveCoursewiseData(coursewiseUserData);
                    } else {
                        if (response.code() == Constants.FORBIDDEN || response.code() == Constants.BAD_REQUEST) {
                            logOutOfApp();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Fetches two pass percentages, the overall one and this user's, and stores both in
     * preferences. Non-2xx responses and network errors store nothing and never log the user out.
     */
    public void syncOtherData() {
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        syncDataInterface.getOtherData(sharedPref.getAccessToken(), sharedPref.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        int overAllPassPerc = response.body().getOverAllPassPerc();
                        int userPassPerc = response.body().getUserPassPerc();
                        sharedPref.setGlobalPassPercentage(overAllPassPerc);
                        sharedPref.setUserPassPercentage(userPassPerc);
                        Log.d(TAG, "syncOtherData: " + overAllPassPerc + " : " + userPassPerc);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Refreshes the stored USS token. It is written only when the response is 2xx, the body code
     * is SUCCESS_CODE, and the trimmed token differs, ignoring case, from the stored one. Example:
     * with abc stored, a received " ABC " trims to ABC, which equalsIgnoreCase matches, so nothing
     * is written.
     */
    public void getVzaarUssToken() {
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        syncDataInterface.getVzaarUssToken(sharedPref.getAccessToken(), sharedPref.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        VzaarUssTokenResponse vzaarUssTokenResponse = response.body();
                        if (vzaarUssTokenResponse != null && vzaarUssTokenResponse.getCode() == Constants.SUCCESS_CODE) {
                            String previousVzaarUssToken = sharedPref.getVzaarUssToken();
                            // TextUtils.isEmpty is checked before trimming. A token of only spaces
                            // therefore passes the first test and, unless the stored value is
                            // empty, is saved as an empty string.
                            if (!TextUtils.isEmpty(vzaarUssTokenResponse.getUssToken()) && !vzaarUssTokenResponse.getUssToken().trim().equalsIgnoreCase(previousVzaarUssToken)) {
                                sharedPref.setVzaarUssToken(vzaarUssTokenResponse.getUssToken().trim());
                            }
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Returns the request without subscribing or scheduling it. The caller chooses threads and
     * handles every status code; 400 and 403 do not trigger logOutOfApp here.
     */
    public Single<Response<OnBoardQuizPojo>> getOnBoardQuizData() {
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        return syncDataInterface.getOnBoardQuizData(sharedPref.getAccessToken(), sharedPref.getRefreshToken());
    }

    /**
     * Decides whether the content metadata must be downloaded again. The work runs on whichever
     * thread subscribes, and getAndroidAppData blocks that thread on the network. A missing piece
     * of the response or a blacklisted version yields false rather than an error, so this Single
     * always succeeds.
     */
    public Single<Boolean> isSyncRequired() {
        return Single.create((SingleEmitter<Boolean> emitter) -> {
            GetAndroidAppDataResponsePojo androidAppDataResponsePojo = getAndroidAppData();
            // Runs after getAndroidAppData has just stored the kill and warn flags in the same
            // preferences object passed here.
            boolean isVersionBlacklisted = Utililty.checkKillAndWarnVersion(sharedPref);
            if (androidAppDataResponsePojo == null || androidAppDataResponsePojo.getApp_data() == null ||
                    androidAppDataResponsePojo.getContent_version() == null || isVersionBlacklisted) {
                emitter.onSuccess(false);
            } else {
                // Only a strictly newer server version forces a sync: stored 4 against server 5
                // gives true, while 5 against 5, or 6 against 5, gives false.
                boolean forceSyncRequired = sharedPref.getMetaContentVersion() <
                        androidAppDataResponsePojo.getContent_version().getMeta_content_version();

                emitter.onSuccess(forceSyncRequired);
            }
        });
    }

    /**
     * Fetches the raw in-app notification JSON, saves the text in preferences and emits true. It
     * emits false on a read failure or a request error, and nothing at all for a non-2xx response
     * or an empty body. The stream never completes, and the inner request's Disposable is not
     * linked to the emitter.
     */
    public Observable<Boolean> getInAppNotificationPayload() {
        return Observable.create(emitter -> {
            SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
            syncDataInterface.getinAppNotifications(sharedPref.getAccessToken(), sharedPref.getRefreshToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Runs on the main thread because of the observeOn above.
                        if (response.isSuccessful()) {
                            try {
                                // ResponseBody.string() reads the whole body into memory and
                                // consumes it, so it can be called only once per response.
                                String responseString = response.body().string();
                                if (!TextUtils.isEmpty(responseString)) {
                                    sharedPref.saveInAppNotificationPayload(responseString);
                                    emitter.onNext(true);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onNext(false);
                            }
                        }
                    }, throwable -> {
                        emitter.onNext(false);
                        Log.d(TAG, "getInAppNotificationPayload: " + throwable.getMessage());
                    });
        });
    }

    /**
     * Uploads pending app-usage rows together with the last app-open time, and marks exactly those
     * rows synced on a 2xx response. When no rows are pending it returns before building any
     * request.
     */
    public void sendAppUsageData() {
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        String accessToken = sharedPref.getAccessToken();
        String refreshToken = sharedPref.getRefreshToken();
        long lastAppOpenTime = sharedPref.getLastAppOpenTimestamp();
        // Queried on the caller's thread, before any request is built.
        List<AppUsageDetail> usageDetails = AppUsageDetail.getAppUsageDetailsToSync(userDbHandler);

        if (usageDetails.isEmpty())
            return;

        // Gson built with excludeFieldsWithoutExposeAnnotation writes only fields annotated with
        // @Expose. A field added to AppUsageDetail without @Expose is therefore left out of the
        // upload.
        String appUsageSummaries = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(usageDetails, new TypeToken<List<AppUsageDetail>>() {
                }.getType());
        Log.d(TAG, "sendAppUsageData: upload: " + appUsageSummaries);
        syncDataInterface.setUsersAppUsage(accessToken, refreshToken, appUsageSummaries, lastAppOpenTime)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                // Marks the list captured above rather than a fresh query, so rows
                                // recorded during the upload stay pending.
                                AppUsageDetail.markAsSynced(userDbHandler, usageDetails);
                                Log.d(TAG, "onResponse: success");
                            } else {
                                // Non-2xx responses, including 400 and 403, are only logged; the
                                // rows stay pending and the session is kept.
                                Log.d(TAG, "onResponse: failed");
                            }
                        }, Throwable::printStackTrace);
    }

    /**
     * Returns a fresh PublishSubject that receives the leaderboard result on the main thread. The
     * request starts before the method returns, and a PublishSubject passes items only to current
     * subscribers, so callers should subscribe immediately. The subject never completes; network
     * errors reach it through onError.
     */
    public PublishSubject<LeaderboardPojo> getLeaderboardData() {
        PublishSubject<LeaderboardPojo> mLeaderboardDataResponsePojoPublishSubject = PublishSubject.create();
        SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
        syncDataInterface.getLeaderboardData(sharedPref.getAccessToken(), sharedPref.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Success needs HTTP 2xx and a body code of SUCCESS_CODE. A 2xx whose
                            // body code differs falls to the else branch and emits a
                            // LeaderboardPojo carrying the HTTP status, e.g. 200, with null data.
                            if (response.isSuccessful() && response.body().code == Constants.SUCCESS_CODE) {
                                mLeaderboardDataResponsePojoPublishSubject.onNext(response.body());
                            } else {
                                // On 400 or 403 the session ends and nothing is emitted, so
                                // subscribers receive no item for this request.
                                if (response.code() == Constants.FORBIDDEN || response.code() == Constants.BAD_REQUEST) {
                                    logOutOfApp();
                                } else {
                                    mLeaderboardDataResponsePojoPublishSubject.onNext(new LeaderboardPojo(response.code(), null));
                                }
                            }
                        }
                        , mLeaderboardDataResponsePojoPublishSubject::onError);
        return mLeaderboardDataResponsePojoPublishSubject;
    }

    /**
     * Sends profile edits and emits the HTTP status code once per subscription. As a hand-written
     * Observable, each subscribe issues a new request, and the CompositeDisposable handed to the
     * observer lets disposal cancel it. No onComplete is ever sent.
     */
    public Observable<Integer> updateUserInfo(String nameToUpdate, String emailToUpdate, String mobileNumberToUpdate, String city,
                                              final String gender, final String dob, final String base64StringOfProfilePicture) {
        return new Observable<Integer>() {
            @Override
            protected void subscribeActual(Observer<? super Integer> observer) {
                LoginNetworkInterface loginNetworkInterface = retrofit.create(LoginNetworkInterface.class);
                final String access_token = sharedPref.getAccessToken();
                final String refresh_token = sharedPref.getRefreshToken();
                // The wildcard type holds whichever overload's Single is chosen; only the status
                // code is read from its response.
                Single<? extends Response<?>> updateUserDataObservable;
                // The picture argument is sent only when a base64 string is given; otherwise the
                // shorter overload omits it. The fixed "android" value is sent in both calls.
                if (base64StringOfProfilePicture != null) {
                    updateUserDataObservable = loginNetworkInterface.updateUserData(
                            access_token,
                            refresh_token,
                            nameToUpdate,
                            emailToUpdate,
                            mobileNumberToUpdate,
                            city,
                            "android",
                            gender,
                            dob,
                            base64StringOfProfilePicture
                    );
                } else {
                    updateUserDataObservable = loginNetworkInterface.updateUserData(
                            access_token,
                            refresh_token,
                            nameToUpdate,
                            emailToUpdate,
                            mobileNumberToUpdate,
                            city,
                            "android",
                            gender,
                            dob
                    );
                }
                // onSubscribe is called before the request is added, so the observer holds its
                // Disposable before any result can arrive.
                CompositeDisposable disposables = new CompositeDisposable();
                observer.onSubscribe(disposables);
                disposables.add(updateUserDataObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                userUpdateResponsePojoResponse -> {
                                    // 400 and 403 log the user out, but the code is still emitted
                                    // so the caller can react. Every other code, success or error,
                                    // is emitted unchanged.
                                    if (userUpdateResponsePojoResponse.code() == Constants.FORBIDDEN || userUpdateResponsePojoResponse.code() == Constants.BAD_REQUEST) {
                                        logOutOfApp();
                                    }
                                    observer.onNext(userUpdateResponsePojoResponse.code());
                                },
                                observer::onError
                        ));
            }
        };
    }


    /**
     * Checks the server's content version. When it is newer, or forceSync is true, it downloads
     * the metadata for the selected language, rebuilds the content database and stores the new
     * versions. Each path posts a sticky MetaDataDownloadEvent whose first flag is true only when
     * content is already current or was saved. The calling thread blocks on both network calls.
     */
    public void startDownload(boolean forceSync) {
        GetAndroidAppDataResponsePojo androidAppDataResponsePojo = getAndroidAppData();
        boolean isVersionBlacklisted = Utililty.checkKillAndWarnVersion(sharedPref);
        // No app data, no content version or a blacklisted app version posts (false, true). This
        // is the only branch whose second flag is true.
        if (androidAppDataResponsePojo == null || androidAppDataResponsePojo.getApp_data() == null ||
                androidAppDataResponsePojo.getContent_version() == null
                || isVersionBlacklisted) {
            EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, true));
        } else {
            // forceSync bypasses the version check: stored 5 against server 5 still downloads when
            // forceSync is true.
            if (sharedPref.getMetaContentVersion() < androidAppDataResponsePojo.getContent_version().getMeta_content_version() || forceSync) {
                SyncDataInterface syncDataInterface = retrofit.create(SyncDataInterface.class);
                // Language 1 is sent unless dynamic language is enabled, in which case the current
                // language id is used.
                int languageId = sharedPref.isDynamicLanguageUsed() ? sharedPref.getCurrentLanguageId() : 1;
                Single<Response<ResponseBody>> getMetaDataSingle = syncDataInterface.getMetaDataForSync(sharedPref.getAccessToken(), sharedPref.getRefreshToken(), languageId);

                try {
                    // Blocks until the metadata response arrives; a network failure is thrown here
                    // and caught below.
                    Response<ResponseBody> response = getMetaDataSingle.blockingGet();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The whole metadata JSON is read into one string before any parsing
                            // starts.
                            String response_json = response.body().string();

                            try {
                                // Both versions are stored only after the save succeeds. A failed
                                // save keeps the old meta content version, so the next call finds
                                // the server still newer and downloads again.
                                saveMetaDataToDb(sharedPref, contentDbHandler, response_json);
                                sharedPref.setContentDbVersion(ContentDbHandler.DB_VERSION);
                                sharedPref.setMetaContentVersion(androidAppDataResponsePojo.getContent_version().getMeta_content_version());
                                EventBus.getDefault().postSticky(new MetaDataDownloadEvent(true, false));
                            } catch (JSONException jsone) {
                                Timber.e(jsone);
                                EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
                            } catch (SQLiteException e) {
                                EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
                                Timber.e(e);
                            }
                        } else {
                            Timber.e("meta download response body is null");
                            EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
                        }
                    } else {
                        EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
                    }
                } catch (final IOException e) {
                    Timber.e(e);
                    EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
                } catch (Exception e) {
                    Timber.e(e);
                    EventBus.getDefault().postSticky(new MetaDataDownloadEvent(false, false));
                }
            } else {
                // Content is already current, so success is reported without any download.
                EventBus.getDefault().postSticky(new MetaDataDownloadEvent(true, false));
            }
        }
    }

    /**
     * Replaces all content tables with the rows of the metadata JSON inside one transaction.
     * Required arrays are read first, so a missing one throws before anything is cleared; then
     * every table is cleared and refilled. Any failure, JSONException included, is logged and
     * rethrown as SQLiteException. Because the transaction is then not marked successful, the
     * clearing is rolled back too and the previous content stays.
     */
    public static void saveMetaDataToDb(DraviRexSharedPreferencesNew sharedPreferencesManager, ContentDbHandler contentDbHandler, String json)
            throws JSONException, SQLiteException {
        SQLiteDatabase db = contentDbHandler.getWritableDatabase();
        // Every delete and insert below shares this transaction; endTransaction in finally commits
        // only if setTransactionSuccessful was reached.
        db.beginTransaction();
        try {
            // Malformed JSON, or a required key that is missing or not an array, throws
            // JSONException at this stage.
            JSONObject mJsonObject = new JSONObject(json);
            JSONArray mappingContentToUnit = mJsonObject.getJSONArray("mapping_content_to_unit");
            JSONArray mappingSubTopicToTopic = mJsonObject.getJSONArray("mapping_sub_topic_to_topic");
            JSONArray mappingTopicToCourse = mJsonObject.getJSONArray("mapping_topic_to_course");
            JSONArray mappingUnitToSkill = mJsonObject.getJSONArray("mapping_unit_to_skill");
            JSONArray mappingUnitToSubTopic = mJsonObject.getJSONArray("mapping_unit_to_sub_topic");
            JSONArray metaContentUnit = mJsonObject.getJSONArray("meta_content_unit");
            JSONArray metaCourse = mJsonObject.getJSONArray("meta_course");
            JSONArray metaFaq = mJsonObject.getJSONArray("meta_faq");
            JSONArray metaFeaturedItems = mJsonObject.getJSONArray("meta_featured_items");
            JSONArray metaPdfs = mJsonObject.getJSONArray("meta_pdfs");
            JSONArray metaPosters = mJsonObject.getJSONArray("meta_posters");
            JSONArray metaQuizUnit = mJsonObject.getJSONArray("meta_quiz_unit");
            JSONArray metaSkill = mJsonObject.getJSONArray("meta_skill");
            JSONArray metaVideos = mJsonObject.getJSONArray("meta_videos");
            JSONArray metaSubTopic = mJsonObject.getJSONArray("meta_sub_topic");
            JSONArray metaTopic = mJsonObject.getJSONArray("meta_topic");
            JSONArray metaFeedbackForm = mJsonObject.getJSONArray("meta_feedback_form");
            JSONArray metaFeedbackQuestions = mJsonObject.getJSONArray("meta_feedback_questions");
            JSONArray metaGlossary = mJsonObject.getJSONArray("meta_glossary");
            JSONArray metaCourseType = mJsonObject.getJSONArray("meta_course_type");
            JSONArray metaMileStone = mJsonObject.getJSONArray("mile_stone");
            JSONArray metaMileStoneType = mJsonObject.getJSONArray("mile_stone_type");
            // These three arrays are optional: JSONObject.isNull is true both for a missing key
            // and for JSON null, giving null instead of an exception.
            JSONArray metaActiveContent = mJsonObject.isNull("meta_active_content") ? null : mJsonObject.getJSONArray("meta_active_content");
            JSONArray metaActiveContentStyles = mJsonObject.isNull("meta_active_content_styles") ? null : mJsonObject.getJSONArray("meta_active_content_styles");
            JSONArray metaWebLink = mJsonObject.isNull("meta_web_link") ? null : mJsonObject.getJSONArray("meta_web_link");

            // Record and value holders are declared once and reassigned for each row. Each row
            // gets a new ContentValues, so no column carries over from the previous row.
            JSONObject mappingContentToUnitRecord;
            JSONObject mappingSubTopicToTopicRecord;
            JSONObject mappingTopicToCourseRecord;
            JSONObject mappingUnitToSkillRecord;
            JSONObject mappingUnitToSubTopicRecord;
            JSONObject metaContentUnitRecord;
            JSONObject metaCourseRecord;
            JSONObject metaFaqRecord;
            JSONObject metaFeaturedItemsRecord;
            JSONObject metaPdfsRecord;
            JSONObject metaPostersRecord;
            JSONObject metaQuizUnitRecord;
            JSONObject metaSkillRecord;
            JSONObject metaVideosRecord;
            JSONObject metaSubTopicRecord;
            JSONObject metaTopicRecord;
            JSONObject metaFeedBackFormRecord;
            JSONObject metaFeedbackQuestionsRecord;
            JSONObject metaGlossaryRecord;
            JSONObject metaCourseTypeRecord;
            JSONObject metaMileStoneRecord;
            JSONObject metaMileStoneTypeRecord;
            JSONObject metaWebLinkRecord;

            ContentValues mappingContentToUnitValues;
            ContentValues mappingSubTopicToTopicValues;
            ContentValues mappingTopicToCourseValues;
            ContentValues mappingUnitToSkillValues;
            ContentValues mappingUnitToSubTopicValues;
            ContentValues metaContentUnitValues;
            ContentValues metaCourseValues;
            ContentValues metaFaqValues;
            ContentValues metaFeaturedItemsValues;
            ContentValues metaPdfsValues;
            ContentValues metaPostersValues;
            ContentValues metaQuizUnitValues;
            ContentValues metaSkillValues;
            ContentValues metaVideosValues;
            ContentValues metaSubTopicValues;
            ContentValues metaTopicValues;
            ContentValues metaFeedbackFormValues;
            ContentValues metaFeedbackQuestionValues;
            ContentValues metaGlossaryValues;
            ContentValues metaCourseTypeValues;
            ContentValues metaMileStoneTypeValues;
            ContentValues metaMileStoneValues;
            ContentValues metaWebLinkValues;
            // Clearing happens inside the transaction and only after all required arrays were
            // found, so a later rollback restores the old rows.
            ContentDbHandler.clearAllTablesData(db);
            // Columns mirror the JSON keys one to one and are filled with getString values. With
            // CONFLICT_REPLACE, a row whose key clashes with an earlier row in the same payload
            // replaces that row, since the tables were just emptied.
            for (int i = 0; i < mappingContentToUnit.length(); i++) {
                mappingContentToUnitRecord = mappingContentToUnit.getJSONObject(i);
                mappingContentToUnitValues = new ContentValues();
                mappingContentToUnitValues.put("content_id", mappingContentToUnitRecord.getString("content_id"));
                mappingContentToUnitValues.put("content_type", mappingContentToUnitRecord.getString("content_type"));
                mappingContentToUnitValues.put("unit_id", mappingContentToUnitRecord.getString("unit_id"));
                mappingContentToUnitValues.put("sequence", mappingContentToUnitRecord.getString("sequence"));
                mappingContentToUnitValues.put("created_at", mappingContentToUnitRecord.getString("created_at"));
                mappingContentToUnitValues.put("updated_at", mappingContentToUnitRecord.getString("updated_at"));
                db.insertWithOnConflict("mapping_content_to_unit", null, mappingContentToUnitValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Each Timber.i line names the table just filled, leaving a progress trail when a
            // later table fails.
            Timber.i("mapping_content_to_unit");
            for (int i = 0; i < mappingSubTopicToTopic.length(); i++) {
                mappingSubTopicToTopicRecord = mappingSubTopicToTopic.getJSONObject(i);
                mappingSubTopicToTopicValues = new ContentValues();
                mappingSubTopicToTopicValues.put("sub_topic_id", mappingSubTopicToTopicRecord.getString("sub_topic_id"));
                mappingSubTopicToTopicValues.put("topic_id", mappingSubTopicToTopicRecord.getString("topic_id"));
                mappingSubTopicToTopicValues.put("locked", mappingSubTopicToTopicRecord.getString("locked"));
                mappingSubTopicToTopicValues.put("replay", mappingSubTopicToTopicRecord.getString("replay"));
                mappingSubTopicToTopicValues.put("sequence", mappingSubTopicToTopicRecord.getString("sequence"));
                mappingSubTopicToTopicValues.put("created_at", mappingSubTopicToTopicRecord.getString("created_at"));
                mappingSubTopicToTopicValues.put("updated_at", mappingSubTopicToTopicRecord.getString("updated_at"));
                db.insertWithOnConflict("mapping_sub_topic_to_topic", null, mappingSubTopicToTopicValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("mapping_sub_topic_to_topic");
            for (int i = 0; i < mappingTopicToCourse.length(); i++) {
                mappingTopicToCourseRecord = mappingTopicToCourse.getJSONObject(i);
                mappingTopicToCourseValues = new ContentValues();
                mappingTopicToCourseValues.put("topic_id", mappingTopicToCourseRecord.getString("topic_id"));
                mappingTopicToCourseValues.put("course_id", mappingTopicToCourseRecord.getString("course_id"));
                mappingTopicToCourseValues.put("sequence", mappingTopicToCourseRecord.getString("sequence"));
                mappingTopicToCourseValues.put("created_at", mappingTopicToCourseRecord.getString("created_at"));
                mappingTopicToCourseValues.put("updated_at", mappingTopicToCourseRecord.getString("updated_at"));
                db.insertWithOnConflict("mapping_topic_to_course", null, mappingTopicToCourseValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.d("mapping_topic_to_course");
            for (int i = 0; i < mappingUnitToSkill.length(); i++) {
                mappingUnitToSkillRecord = mappingUnitToSkill.getJSONObject(i);
                mappingUnitToSkillValues = new ContentValues();
                mappingUnitToSkillValues.put("unit_id", mappingUnitToSkillRecord.getString("unit_id"));
                mappingUnitToSkillValues.put("unit_type", mappingUnitToSkillRecord.getString("unit_type"));
                mappingUnitToSkillValues.put("skill_id", mappingUnitToSkillRecord.getString("skill_id"));
                mappingUnitToSkillValues.put("contribution", mappingUnitToSkillRecord.getString("contribution"));
                mappingUnitToSkillValues.put("created_at", mappingUnitToSkillRecord.getString("created_at"));
                mappingUnitToSkillValues.put("updated_at", mappingUnitToSkillRecord.getString("updated_at"));
                db.insertWithOnConflict("mapping_unit_to_skill", null, mappingUnitToSkillValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("mapping_unit_to_skill");
            for (int i = 0; i < mappingUnitToSubTopic.length(); i++) {
                mappingUnitToSubTopicRecord = mappingUnitToSubTopic.getJSONObject(i);
                mappingUnitToSubTopicValues = new ContentValues();
                mappingUnitToSubTopicValues.put("unit_id", mappingUnitToSubTopicRecord.getString("unit_id"));
                mappingUnitToSubTopicValues.put("sub_topic_id", mappingUnitToSubTopicRecord.getString("sub_topic_id"));
                mappingUnitToSubTopicValues.put("unit_type", mappingUnitToSubTopicRecord.getString("unit_type"));
                mappingUnitToSubTopicValues.put("sequence", mappingUnitToSubTopicRecord.getString("sequence"));
                mappingUnitToSubTopicValues.put("created_at", mappingUnitToSubTopicRecord.getString("created_at"));
                mappingUnitToSubTopicValues.put("updated_at", mappingUnitToSubTopicRecord.getString("updated_at"));
                db.insertWithOnConflict("mapping_unit_to_sub_topic", null, mappingUnitToSubTopicValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("mapping_unit_to_sub_topic");
            for (int i = 0; i < metaContentUnit.length(); i++) {
                metaContentUnitRecord = metaContentUnit.getJSONObject(i);
                metaContentUnitValues = new ContentValues();
                metaContentUnitValues.put("id", metaContentUnitRecord.getString("id"));
                metaContentUnitValues.put("name", metaContentUnitRecord.getString("name"));
                metaContentUnitValues.put("created_at", metaContentUnitRecord.getString("created_at"));
                metaContentUnitValues.put("updated_at", metaContentUnitRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_content_unit", null, metaContentUnitValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_content_unit");
            // Course rows keep lock state, ordering values and intro image data as strings,
            // exactly as sent.
            for (int i = 0; i < metaCourse.length(); i++) {
                metaCourseRecord = metaCourse.getJSONObject(i);
                metaCourseValues = new ContentValues();
                metaCourseValues.put("id", metaCourseRecord.getString("id"));
                metaCourseValues.put("name", metaCourseRecord.getString("name"));
                metaCourseValues.put("description", metaCourseRecord.getString("description"));
                metaCourseValues.put("duration", metaCourseRecord.getString("duration"));
                metaCourseValues.put("image_name", metaCourseRecord.getString("image_name"));
                metaCourseValues.put("sequence", metaCourseRecord.getString("sequence"));
                metaCourseValues.put("course_type", metaCourseRecord.getString("course_type"));
                metaCourseValues.put("intro_image", metaCourseRecord.getString("intro_image"));
                metaCourseValues.put("intro_image_version", metaCourseRecord.getString("intro_image_version"));
                metaCourseValues.put("intro_text", metaCourseRecord.getString("intro_text"));
                metaCourseValues.put("locked", metaCourseRecord.getString("locked"));
                metaCourseValues.put("bhc_sequence", metaCourseRecord.getString("bhc_sequence"));
                metaCourseValues.put("created_at", metaCourseRecord.getString("created_at"));
                metaCourseValues.put("updated_at", metaCourseRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_course", null, metaCourseValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_course");
            for (int i = 0; i < metaFaq.length(); i++) {
                metaFaqRecord = metaFaq.getJSONObject(i);
                metaFaqValues = new ContentValues();
                metaFaqValues.put("question_no", metaFaqRecord.getString("question_no"));
                metaFaqValues.put("question_icon", metaFaqRecord.getString("question_icon"));
                metaFaqValues.put("question", metaFaqRecord.getString("question"));
                metaFaqValues.put("question_type", metaFaqRecord.getString("question_type"));
                metaFaqValues.put("answer_image", metaFaqRecord.getString("answer_image"));
                metaFaqValues.put("answer_topline", metaFaqRecord.getString("answer_topline"));
                metaFaqValues.put("answer1_icon", metaFaqRecord.getString("answer1_icon"));
                metaFaqValues.put("answer1", metaFaqRecord.getString("answer1"));
                metaFaqValues.put("answer2_icon", metaFaqRecord.getString("answer2_icon"));
                metaFaqValues.put("answer2", metaFaqRecord.getString("answer2"));
                metaFaqValues.put("answer3_icon", metaFaqRecord.getString("answer3_icon"));
                metaFaqValues.put("answer3", metaFaqRecord.getString("answer3"));
                metaFaqValues.put("answer4_icon", metaFaqRecord.getString("answer4_icon"));
                metaFaqValues.put("answer4", metaFaqRecord.getString("answer4"));
                metaFaqValues.put("answer_bottomline", metaFaqRecord.getString("answer_bottomline"));
                metaFaqValues.put("created_at", metaFaqRecord.getString("created_at"));
                metaFaqValues.put("updated_at", metaFaqRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_faq", null, metaFaqValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_faq");
            for (int i = 0; i < metaFeaturedItems.length(); i++) {
                metaFeaturedItemsRecord = metaFeaturedItems.getJSONObject(i);
                metaFeaturedItemsValues = new ContentValues();
                metaFeaturedItemsValues.put("id", metaFeaturedItemsRecord.getString("id"));
                metaFeaturedItemsValues.put("title", metaFeaturedItemsRecord.getString("title"));
                metaFeaturedItemsValues.put("sub_title", metaFeaturedItemsRecord.getString("sub_title"));
                metaFeaturedItemsValues.put("sub_topic_id", metaFeaturedItemsRecord.getString("sub_topic_id"));
                metaFeaturedItemsValues.put("topic_id", metaFeaturedItemsRecord.getString("topic_id"));
                metaFeaturedItemsValues.put("course_id", metaFeaturedItemsRecord.getString("course_id"));
                metaFeaturedItemsValues.put("image", metaFeaturedItemsRecord.getString("image"));
                metaFeaturedItemsValues.put("sequence", metaFeaturedItemsRecord.getString("sequence"));
                metaFeaturedItemsValues.put("created_at", metaFeaturedItemsRecord.getString("created_at"));
                metaFeaturedItemsValues.put("updated_at", metaFeaturedItemsRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_featured_items", null, metaFeaturedItemsValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_featured_items");
            // PDF rows store URLs together with their md5 hashes and versions as sent; nothing
            // here downloads the files.
            for (int i = 0; i < metaPdfs.length(); i++) {
                metaPdfsRecord = metaPdfs.getJSONObject(i);
                metaPdfsValues = new ContentValues();
                metaPdfsValues.put("id", metaPdfsRecord.getString("id"));
                metaPdfsValues.put("name", metaPdfsRecord.getString("name"));
                metaPdfsValues.put("description", metaPdfsRecord.getString("description"));
                metaPdfsValues.put("share_text", metaPdfsRecord.getString("share_text"));
                metaPdfsValues.put("thumbnail_url", metaPdfsRecord.getString("thumbnail_url"));
                metaPdfsValues.put("thumbnail_md5_hash", metaPdfsRecord.getString("thumbnail_md5_hash"));
                metaPdfsValues.put("pdf_url", metaPdfsRecord.getString("pdf_url"));
                metaPdfsValues.put("pdf_md5_hash", metaPdfsRecord.getString("pdf_md5_hash"));
                metaPdfsValues.put("pdf_version", metaPdfsRecord.getString("pdf_version"));
                metaPdfsValues.put("image_version", metaPdfsRecord.getString("image_version"));
                metaPdfsValues.put("created_at", metaPdfsRecord.getString("created_at"));
                metaPdfsValues.put("updated_at", metaPdfsRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_pdfs", null, metaPdfsValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_pdfs");
            for (int i = 0; i < metaPosters.length(); i++) {
                metaPostersRecord = metaPosters.getJSONObject(i);
                metaPostersValues = new ContentValues();
                metaPostersValues.put("id", metaPostersRecord.getString("id"));
                metaPostersValues.put("name", metaPostersRecord.getString("name"));
                metaPostersValues.put("description", metaPostersRecord.getString("description"));
                metaPostersValues.put("image_url", metaPostersRecord.getString("image_url"));
                metaPostersValues.put("image_md5_hash", metaPostersRecord.getString("image_md5_hash"));
                metaPostersValues.put("image_version", metaPostersRecord.getString("image_version"));
                metaPostersValues.put("is_downloadable", metaPostersRecord.getString("is_downloadable"));
                metaPostersValues.put("display", metaPostersRecord.getString("display"));
                metaPostersValues.put("created_at", metaPostersRecord.getString("created_at"));
                metaPostersValues.put("updated_at", metaPostersRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_posters", null, metaPostersValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_posters");
            for (int i = 0; i < metaQuizUnit.length(); i++) {
                metaQuizUnitRecord = metaQuizUnit.getJSONObject(i);
                metaQuizUnitValues = new ContentValues();
                metaQuizUnitValues.put("id", metaQuizUnitRecord.getString("id"));
                metaQuizUnitValues.put("name", metaQuizUnitRecord.getString("name"));
                metaQuizUnitValues.put("quiz_type", metaQuizUnitRecord.getString("quiz_type"));
                metaQuizUnitValues.put("url", metaQuizUnitRecord.getString("url"));
                // The JSON key question_json goes into the quiz_json column, the one place in this
                // table where key and column names differ.
                metaQuizUnitValues.put("quiz_json", metaQuizUnitRecord.getString("question_json"));
                metaQuizUnitValues.put("contribution", metaQuizUnitRecord.getString("contribution"));
                metaQuizUnitValues.put("description", metaQuizUnitRecord.getString("description"));
                metaQuizUnitValues.put("json_url_version", metaQuizUnitRecord.getString("json_url_version"));
                metaQuizUnitValues.put("show_score", metaQuizUnitRecord.getString("show_score"));
                metaQuizUnitValues.put("pass_failed_enabled", metaQuizUnitRecord.getString("pass_failed_enabled"));
                metaQuizUnitValues.put("created_at", metaQuizUnitRecord.getString("created_at"));
                metaQuizUnitValues.put("updated_at", metaQuizUnitRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_quiz_unit", null, metaQuizUnitValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_quiz_unit");
            for (int i = 0; i < metaSkill.length(); i++) {
                metaSkillRecord = metaSkill.getJSONObject(i);
                metaSkillValues = new ContentValues();
                metaSkillValues.put("id", metaSkillRecord.getString("id"));
                metaSkillValues.put("name", metaSkillRecord.getString("name"));
                metaSkillValues.put("created_at", metaSkillRecord.getString("created_at"));
                metaSkillValues.put("updated_at", metaSkillRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_skill", null, metaSkillValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_skill");
            for (int i = 0; i < metaVideos.length(); i++) {
                metaVideosRecord = metaVideos.getJSONObject(i);
                metaVideosValues = new ContentValues();
                metaVideosValues.put("id", metaVideosRecord.getString("id"));
                metaVideosValues.put("name", metaVideosRecord.getString("name"));
                metaVideosValues.put("url", metaVideosRecord.getString("url"));
                metaVideosValues.put("url_image_version", metaVideosRecord.getString("url_image_version"));
                metaVideosValues.put("created_at", metaVideosRecord.getString("created_at"));
                metaVideosValues.put("updated_at", metaVideosRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_videos", null, metaVideosValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_videos");
            for (int i = 0; i < metaSubTopic.length(); i++) {
                metaSubTopicRecord = metaSubTopic.getJSONObject(i);
                metaSubTopicValues = new ContentValues();
                metaSubTopicValues.put("id", metaSubTopicRecord.getString("id"));
                metaSubTopicValues.put("name", metaSubTopicRecord.getString("name"));
                metaSubTopicValues.put("description", metaSubTopicRecord.getString("description"));
                metaSubTopicValues.put("image_name", metaSubTopicRecord.getString("image_name"));
                metaSubTopicValues.put("image_version", metaSubTopicRecord.getString("image_version"));
                metaSubTopicValues.put("style_id", metaSubTopicRecord.getString("style_id"));
                metaSubTopicValues.put("notification_image_url", metaSubTopicRecord.getString("notification_image_url"));
                metaSubTopicValues.put("notification_text", metaSubTopicRecord.getString("notification_text"));
                metaSubTopicValues.put("created_at", metaSubTopicRecord.getString("created_at"));
                metaSubTopicValues.put("updated_at", metaSubTopicRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_sub_topic", null, metaSubTopicValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_sub_topic");
            for (int i = 0; i < metaTopic.length(); i++) {
                metaTopicRecord = metaTopic.getJSONObject(i);
                metaTopicValues = new ContentValues();
                metaTopicValues.put("id", metaTopicRecord.getString("id"));
                metaTopicValues.put("name", metaTopicRecord.getString("name"));
                metaTopicValues.put("show_name", metaTopicRecord.getString("show_name"));
                metaTopicValues.put("created_at", metaTopicRecord.getString("created_at"));
                metaTopicValues.put("updated_at", metaTopicRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_topic", null, metaTopicValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_topic");
            for (int i = 0; i < metaFeedbackForm.length(); i++) {
                metaFeedBackFormRecord = metaFeedbackForm.getJSONObject(i);
                metaFeedbackFormValues = new ContentValues();
                metaFeedbackFormValues.put("id_feedback_form", metaFeedBackFormRecord.getString("id_feedback_form"));
                metaFeedbackFormValues.put("name", metaFeedBackFormRecord.getString("name"));
                metaFeedbackFormValues.put("form_header", metaFeedBackFormRecord.getString("form_header"));
                metaFeedbackFormValues.put("form_description", metaFeedBackFormRecord.getString("form_description"));
                metaFeedbackFormValues.put("created_at", metaFeedBackFormRecord.getString("created_at"));
                metaFeedbackFormValues.put("updated_at", metaFeedBackFormRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_feedback_form", null, metaFeedbackFormValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_feedback_form");
            for (int i = 0; i < metaFeedbackQuestions.length(); i++) {
                metaFeedbackQuestionsRecord = metaFeedbackQuestions.getJSONObject(i);
                metaFeedbackQuestionValues = new ContentValues();
                metaFeedbackQuestionValues.put("question_id", metaFeedbackQuestionsRecord.getString("question_id"));
                metaFeedbackQuestionValues.put("question", metaFeedbackQuestionsRecord.getString("question"));
                metaFeedbackQuestionValues.put("options", metaFeedbackQuestionsRecord.getString("options"));
                metaFeedbackQuestionValues.put("question_type", metaFeedbackQuestionsRecord.getString("question_type"));
                metaFeedbackQuestionValues.put("id_feedback_form", metaFeedbackQuestionsRecord.getString("id_feedback_form"));
                metaFeedbackQuestionValues.put("is_mandatory", metaFeedbackQuestionsRecord.getString("is_mandatory"));
                metaFeedbackQuestionValues.put("created_at", metaFeedbackQuestionsRecord.getString("created_at"));
                metaFeedbackQuestionValues.put("updated_at", metaFeedbackQuestionsRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_feedback_questions", null, metaFeedbackQuestionValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_feedback_questions");
            // Glossary ids are read with getInt, which throws JSONException when the value cannot
            // become an int and so aborts the whole save.
            for (int i = 0; i < metaGlossary.length(); i++) {
                metaGlossaryRecord = metaGlossary.getJSONObject(i);
                metaGlossaryValues = new ContentValues();
                metaGlossaryValues.put("id", metaGlossaryRecord.getInt("id"));
                metaGlossaryValues.put("word", metaGlossaryRecord.getString("word"));
                metaGlossaryValues.put("meaning", metaGlossaryRecord.getString("meaning"));
                metaGlossaryValues.put("created_at", metaGlossaryRecord.getString("created_at"));
                metaGlossaryValues.put("updated_at", metaGlossaryRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_glossary", null, metaGlossaryValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_glossary");
            for (int i = 0; i < metaCourseType.length(); i++) {
                metaCourseTypeRecord = metaCourseType.getJSONObject(i);
                metaCourseTypeValues = new ContentValues();
                metaCourseTypeValues.put("id_course_type", metaCourseTypeRecord.getInt("id_course_type"));
                metaCourseTypeValues.put("title", metaCourseTypeRecord.getString("title"));
                metaCourseTypeValues.put("created_at", metaCourseTypeRecord.getString("created_at"));
                metaCourseTypeValues.put("updated_at", metaCourseTypeRecord.getString("updated_at"));
                db.insertWithOnConflict("meta_course_type", null, metaCourseTypeValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("meta_course_type");
            // Milestone numeric fields use getInt, so a non-numeric value here rolls back every
            // table written so far.
            for (int i = 0; i < metaMileStone.length(); i++) {
                metaMileStoneRecord = metaMileStone.getJSONObject(i);
                metaMileStoneValues = new ContentValues();
                metaMileStoneValues.put("id", metaMileStoneRecord.getInt("id"));
                metaMileStoneValues.put("image_name", metaMileStoneRecord.getString("image_name"));
                metaMileStoneValues.put("title", metaMileStoneRecord.getString("title"));
                metaMileStoneValues.put("constant_label", metaMileStoneRecord.getString("constant_label"));
                metaMileStoneValues.put("constant_value", metaMileStoneRecord.getInt("constant_value"));
                metaMileStoneValues.put("description", metaMileStoneRecord.getString("description"));
                metaMileStoneValues.put("show_status", metaMileStoneRecord.getInt("show_status"));
                metaMileStoneValues.put("sequence", metaMileStoneRecord.getInt("sequence"));
                metaMileStoneValues.put("id", metaMileStoneRecord.getInt("id"));
                metaMileStoneValues.put("milestone_type", metaMileStoneRecord.getInt("milestone_type"));
                metaMileStoneValues.put("created_at", metaMileStoneRecord.getString("created_at"));
                metaMileStoneValues.put("updated_at", metaMileStoneRecord.getString("updated_at"));
                db.insertWithOnConflict("mile_stone", null, metaMileStoneValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("mile_stone");
            for (int i = 0; i < metaMileStoneType.length(); i++) {
                metaMileStoneTypeRecord = metaMileStoneType.getJSONObject(i);
                metaMileStoneTypeValues = new ContentValues();
                metaMileStoneTypeValues.put("id_type", metaMileStoneTypeRecord.getInt("id_type"));
                metaMileStoneTypeValues.put("title", metaMileStoneTypeRecord.getString("title"));
                metaMileStoneTypeValues.put("created_at", metaMileStoneTypeRecord.getString("created_at"));
                metaMileStoneTypeValues.put("updated_at", metaMileStoneTypeRecord.getString("updated_at"));
                metaMileStoneTypeValues.put("sequence", metaMileStoneTypeRecord.getString("sequence"));
                db.insertWithOnConflict("mile_stone_type", null, metaMileStoneTypeValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            Timber.i("mile_stone_type");
            // Active content, its styles and web links are written only inside this block. When
            // meta_active_content is absent or null, none of the three tables gets rows after the
            // clear.
            if (metaActiveContent != null) {
                for (int i = 0; i < metaActiveContent.length(); i++) {
                    JSONObject activeContentRecord = metaActiveContent.getJSONObject(i);
                    ContentValues activeContentValues = new ContentValues();
                    activeContentValues.put("id", activeContentRecord.getInt("id"));
                    // The JSON key template_type_id is stored in the template_type column.
                    activeContentValues.put("template_type", activeContentRecord.getInt("template_type_id"));
                    activeContentValues.put("name", activeContentRecord.getString("name"));
                    activeContentValues.put("description", activeContentRecord.getString("description"));
                    activeContentValues.put("heading", activeContentRecord.getString("heading"));
                    activeContentValues.put("headline", activeContentRecord.getString("headline"));
                    activeContentValues.put("sub_heading", activeContentRecord.getString("sub_heading"));
                    activeContentValues.put("text1", activeContentRecord.getString("text1"));
                    activeContentValues.put("text2", activeContentRecord.getString("text2"));
                    activeContentValues.put("text3", activeContentRecord.getString("text3"));
                    activeContentValues.put("text4", activeContentRecord.getString("text4"));
                    activeContentValues.put("text5", activeContentRecord.getString("text5"));
                    activeContentValues.put("text6", activeContentRecord.getString("text6"));
                    activeContentValues.put("text7", activeContentRecord.getString("text7"));
                    activeContentValues.put("footer_text", activeContentRecord.getString("footer_text"));
                    activeContentValues.put("image1", activeContentRecord.getString("image1"));
                    activeContentValues.put("image2", activeContentRecord.getString("image2"));
                    activeContentValues.put("image3", activeContentRecord.getString("image3"));
                    activeContentValues.put("image4", activeContentRecord.getString("image4"));
                    activeContentValues.put("image5", activeContentRecord.getString("image5"));
                    activeContentValues.put("disclaimer", activeContentRecord.getString("disclaimer"));
                    activeContentValues.put("key_texts", activeContentRecord.getString("key_texts"));
                    activeContentValues.put("bullet_image", activeContentRecord.getString("bullet_image"));
                    activeContentValues.put("company_logo", activeContentRecord.getString("company_logo"));
                    activeContentValues.put("background_type", activeContentRecord.getInt("background_type"));
                    db.insertWithOnConflict("meta_active_content", null, activeContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                }
                Timber.i("active content");

                // Styles additionally need their own array to be present.
                if (metaActiveContentStyles != null) {
                    for (int i = 0; i < metaActiveContentStyles.length(); i++) {
                        JSONObject activeContentStylesRecord = metaActiveContentStyles.getJSONObject(i);
                        ContentValues activeContentStylesValues = new ContentValues();
                        activeContentStylesValues.put("id", activeContentStylesRecord.getInt("id"));
                        activeContentStylesValues.put("name", activeContentStylesRecord.getString("name"));
                        activeContentStylesValues.put("text_color", activeContentStylesRecord.getString("text_color"));
                        activeContentStylesValues.put("highlight_text_color", activeContentStylesRecord.getString("highlight_text_color"));
                        activeContentStylesValues.put("other_text_color", activeContentStylesRecord.getString("other_text_color"));
                        activeContentStylesValues.put("font_family", activeContentStylesRecord.getString("font_family"));
                        activeContentStylesValues.put("other_font_family", activeContentStylesRecord.getString("other_font_family"));
                        activeContentStylesValues.put("bg_color", activeContentStylesRecord.getString("bg_color"));
                        activeContentStylesValues.put("bg_full_image", activeContentStylesRecord.getString("bg_full_image"));
                        activeContentStylesValues.put("bg_half_image", activeContentStylesRecord.getString("bg_half_image"));
                        activeContentStylesValues.put("bg_quarter_image", activeContentStylesRecord.getString("bg_quarter_image"));
                        activeContentStylesValues.put("image_base_url", activeContentStylesRecord.getString("image_base_url"));
                        activeContentStylesValues.put("image_folder", activeContentStylesRecord.getString("image_folder"));
                        db.insertWithOnConflict("meta_active_content_styles", null, activeContentStylesValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                Timber.i("web link");

                // Web links likewise need their own array to be present, in addition to active
                // content.
                if (metaWebLink != null) {
                    for (int i = 0; i < metaWebLink.length(); i++) {
                        metaWebLinkRecord = metaWebLink.getJSONObject(i);
                        metaWebLinkValues = new ContentValues();
                        metaWebLinkValues.put("id", metaWebLinkRecord.getInt("id"));
                        metaWebLinkValues.put("name", metaWebLinkRecord.getString("name"));
                        metaWebLinkValues.put("link", metaWebLinkRecord.getString("link"));
                        metaWebLinkValues.put("created_at", metaWebLinkRecord.getString("created_at"));
                        metaWebLinkValues.put("updated_at", metaWebLinkRecord.getString("updated_at"));
                        db.insertWithOnConflict("meta_web_link", null, metaWebLinkValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }

            }
            // Reached only when every table was filled; this is what lets endTransaction commit.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e, "Meta download failed");
            // Only the message survives in the new SQLiteException; the original type and stack
            // trace are kept just in the log line above.
            throw new SQLiteException(e.getMessage());
        } finally {
            // Always ends the transaction, committing or rolling back, so the database is never
            // left inside an open transaction.
            db.endTransaction();
        }


    }
}
