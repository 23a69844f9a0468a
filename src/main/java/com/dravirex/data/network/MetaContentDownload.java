/*
 * Runs the app's two-step sync and reports progress through a shared
 * MutableLiveData<DownloadStatePojo> that carries numeric state codes to observers. downloadMeta
 * asks the server for app data and stores the kill and warn flags. Only when the server's meta
 * content version is newer than the stored one, or a download is forced, does it fetch the meta
 * JSON and write it to the content database. downloadContent builds one load request per entry of
 * the file manager's download list and passes them to the multi-file downloader, turning its
 * callbacks into progress counts and a completion state. Every state update starts from
 * downloadState.getValue(), so the LiveData must already hold a DownloadStatePojo before either
 * method is called.
 */
package com.dravirex.data.network;

import android.arch.lifecycle.MutableLiveData;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.krishna.fileloader.request.MultiFileLoadRequest;
import com.dravirex.common.pojo.DownloadItemPojo;
import com.dravirex.common.pojo.DownloadList;
import com.dravirex.common.pojo.DownloadStatePojo;
import com.dravirex.data.FileManager;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.Utililty;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.network.interfaces.SyncDataInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Retrofit;

import timber.log.Timber;

public class MetaContentDownload {

    private static final String TAG = "MetaContentDownload";
    private Retrofit retrofit;
    private ContentDbHandler dbHandler;
    private DraviRexSharedPreferencesNew sharedPreferences;
    private FileManager fileManager;
    /**
     * downloadContent registers its listener on this downloader before loading, and
     * cancelContentDownload stops its current load.
     */
    private MultiFileDownloader multiFileDownloader;


    public MetaContentDownload(Retrofit retrofit, ContentDbHandler dbHandler, DraviRexSharedPreferencesNew sharedPreferencesNew, FileManager fileManager, MultiFileDownloader multiFileDownloader) {
        this.retrofit = retrofit;
        this.dbHandler = dbHandler;
        this.sharedPreferences = sharedPreferencesNew;
        this.fileManager = fileManager;
        this.multiFileDownloader = multiFileDownloader;
    }

    // download states: 1 checking version, 2 downloading meta, 3 meta done, 4 download not needed, 5 failed
    public void downloadMeta(final MutableLiveData<DownloadStatePojo> downloadState, boolean downloadMetaForced) {
        // Tokens and the last checked app version are read once here and reused for both requests
        // below, not read again.
        String accessToken = sharedPreferences.getAccessToken();
        String refreshToken = sharedPreferences.getRefreshToken();
        int lastCheckedVersion = sharedPreferences.getAppVersion();
        // State 1 is posted before any request is made; postValue can be called from any thread
        // and delivers the value to observers later on the main thread.
        downloadState.postValue(downloadState.getValue().setDownloadState(1));
        // The app-data call below runs on an IO thread and is handled on the main thread, with
        // app_id passed as 1. A transport failure goes to the last error consumer and gives state
        // 5, while an unsuccessful HTTP status still arrives in the success branch as a Response.
        SyncDataInterface sdi = retrofit.create(SyncDataInterface.class);
        //now getting app data to check if metaDownload required or not
        sdi.getAndroidAppData(accessToken, refreshToken, lastCheckedVersion, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(androidAppDataResponsePojoResponse -> {
            // Flags are stored only for a successful reply that carries app_data; otherwise the
            // saved kill and warn flags stay unchanged, and the check below works from those.
            if (androidAppDataResponsePojoResponse != null && androidAppDataResponsePojoResponse.isSuccessful() && androidAppDataResponsePojoResponse.body() != null && androidAppDataResponsePojoResponse.body().getApp_data() != null) {
                sharedPreferences.setKillApp(androidAppDataResponsePojoResponse.body().getApp_data().getKillable() == 1);
                sharedPreferences.setWarnApp(androidAppDataResponsePojoResponse.body().getApp_data().getWarnable() == 1);
            }

            // The check takes only the preferences, not this reply, so it sees whatever flags are
            // stored at this point.
            boolean isAppToBeKilledOrWarned = Utililty.checkKillAndWarnVersion(sharedPreferences);


            // State 4 is chosen when the reply lacks app_data or content_version, or when the app
            // is to be killed or warned; no meta request is made in those cases.
            if (androidAppDataResponsePojoResponse.body() != null && androidAppDataResponsePojoResponse.body().getApp_data() != null && androidAppDataResponsePojoResponse.body().getContent_version() != null && !isAppToBeKilledOrWarned) {

                long downloadedMetaVersion = sharedPreferences.getMetaContentVersion();
                long currentMetaVersion = androidAppDataResponsePojoResponse.body().getContent_version().getMeta_content_version();
                // Example: stored version 3 and server version 5 start a download, while stored 5
                // and server 5 go straight to state 3 unless downloadMetaForced is true. A stored
                // version above the server's also skips the download.
                if (downloadedMetaVersion < currentMetaVersion || downloadMetaForced) {
                    // if meta download is necessary then go for downloading it
                    downloadState.postValue(downloadState.getValue().setDownloadState(2));
                    int languageId;
                    // Language 1 is requested whenever dynamic language is off; otherwise the
                    // currently chosen language id is sent.
                    if (sharedPreferences.isDynamicLanguageUsed()) {
                        languageId = sharedPreferences.getCurrentLanguageId();
                    } else {
                        languageId = 1;
                    }
                    // Both subscription and handling stay on an IO thread, so the JSON parsing and
                    // database writes below run off the main thread, and this branch must use
                    // postValue.
                    sdi.getMetaDataForSync(accessToken, refreshToken, languageId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(metaResponse -> {
                                if (metaResponse.isSuccessful()) {
                                    if (metaResponse.body() != null) {
                                        // The whole meta body is read into one string before
                                        // parsing.
                                        String metaJson = metaResponse.body().string();
                                        try {
                                            SyncDataUtility.saveMetaDataToDb(sharedPreferences, dbHandler, metaJson);
                                            // Both version numbers are saved only after the
                                            // database write succeeds, so a parse or SQLite
                                            // failure leaves the old meta version in place and a
                                            // later call downloads again.
                                            sharedPreferences.setContentDbVersion(ContentDbHandler.DB_VERSION);
                                            sharedPreferences.setMetaContentVersion(androidAppDataResponsePojoResponse.body().getContent_version().getMeta_content_version());
                                            downloadState.postValue(downloadState.getValue().setDownloadState(3));
                                        } catch (JSONException e) {
                                            Crashlytics.logException(e);
                                            downloadState.postValue(downloadState.getValue().setDownloadState(5));
                                            Log.e("meta_db", e.getMessage());
                                        } catch (SQLiteException s) {
                                            Crashlytics.logException(s);
                                            downloadState.postValue(downloadState.getValue().setDownloadState(5));
                                            Log.e("meta_db", s.getMessage());
                                        }
                                    } else {
                                        Crashlytics.log("metaResponse body is null");
                                        downloadState.postValue(downloadState.getValue().setDownloadState(5));
                                    }
                                } else {
                                    // An unsuccessful HTTP status is reported as state 5 without
                                    // logging.
                                    downloadState.postValue(downloadState.getValue().setDownloadState(5));
                                }
                            }, l -> {
                                downloadState.postValue(downloadState.getValue().setDownloadState(5));
                            });
                } else {
                    // Meta that is already current is reported as done (3), not as not needed (4).
                    downloadState.postValue(downloadState.getValue().setDownloadState(3));
                }

            } else {
                downloadState.postValue(downloadState.getValue().setDownloadState(4));
            }
        }, e -> {
            downloadState.postValue(downloadState.getValue().setDownloadState(5));
        });
    }

    // download states: 6 downloading content, 7 content done
    public void downloadContent(final MutableLiveData<DownloadStatePojo> downloadState) {

        // The list is built by the file manager from the content database handler.
        DownloadList downloadList = fileManager.getContentDownloadList(dbHandler);
        final List<MultiFileLoadRequest> loadRequestList = new ArrayList<>();
        // Progress is reset to 0 and the total set to the list size before any request starts, so
        // observers can show 0 of N.
        downloadState.postValue(downloadState.getValue().setDownloadState(6).setContentDownloadProgress(0).setTotalContent(downloadList.getList().size()));

        // An empty list completes at once without touching the downloader.
        if (downloadList.size() == 0) {
            downloadState.postValue(downloadState.getValue().setDownloadState(7));
            return;
        }

        // Requests keep the list's order, which onProgress relies on when it looks up request
        // progress - 1.
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadItemPojo item = downloadList.getList().get(i);
            loadRequestList.add(
                    new MultiFileLoadRequest(item.getUrl(),
                            fileManager.getDownloadDirForContentType(item.getDownload_content_type()), 1, true));
        }

        multiFileDownloader.progressListener(new MultiFileDownloadListener() {

            @Override
            public void onProgress(File resultFile, int progress, int total) {
                // progress is treated as a 1-based count of finished files: the third success logs
                // the URI of request index 2.
                Timber.i("Download success # %d %s", progress, loadRequestList.get(progress - 1).getUri());
                // The listener runs on the main thread. setValue shows each count at once; posted
                // with the completion below, the last count would reach observers merged into it.
                downloadState.setValue(downloadState.getValue().setContentDownloadProgress(progress));
                // Completion (7) is posted once the count reaches the total; the setValue above
                // has already published the final count.
                if (progress >= total) {
                    downloadState.postValue(downloadState.getValue().setDownloadState(7));
                }
            }

            @Override
            public void onError(Exception e, int total) {
                super.onError(e, total);
                Timber.i("Download failed # %d %s", total, e.getMessage());
                // A failure still ends the batch with state 7 when the reported count reaches the
                // number of requests, so a failing file does not leave the state at 6.
                if (total >= loadRequestList.size()) {
                    downloadState.postValue(downloadState.getValue().setDownloadState(7));
                }
            }
        }).loadMultiple(loadRequestList);

    }

    /**
     * Posts no state change, so observers keep whatever state was last posted.
     */
    public void cancelContentDownload(){
        if(multiFileDownloader != null){
            multiFileDownloader.cancelLoad();
        }

    }

}
