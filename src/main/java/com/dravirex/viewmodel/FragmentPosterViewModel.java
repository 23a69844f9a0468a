/*
 * Loads a poster file for a content item and reports each stage of the load through one LiveData
 * of Resource values. It also offers thin pass-throughs to network state, shared preferences,
 * analytics and app config. start picks a first status from three checks: whether a URL exists,
 * whether the inverted variant is asked for, and whether the device is online. It then hands the
 * URL to the injected file loader, whose listener posts the final status. That status carries the
 * file or an error code. The listener reaches the LiveData and NetworkUtil only through weak
 * references, so it can post only while those objects are still reachable elsewhere.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.krishna.fileloader.builder.FileLoaderBuilder;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.viewmodel.pojo.ContentPostersPojo;
import com.dravirex.viewmodel.pojo.Resource;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class FragmentPosterViewModel extends ViewModel {

    private FileLoaderBuilder fileLoaderBuilder;
    private NetworkUtil networkUtil;
    private DraviRexSharedPreferencesNew sharedPref;
    private AppConfig appConfig;
    private Analytics analytics;

    /**
     * Single stream for every status start emits, observed through getImageLoadObservable; each
     * Resource holds a numeric status and, for status 3, the loaded file body.
     */
    private MutableLiveData<Resource<File>> imageLoadObservable = new MutableLiveData<>();

    public FragmentPosterViewModel(FileLoaderBuilder fileLoaderBuilder,
                                   NetworkUtil networkUtil,
                                   DraviRexSharedPreferencesNew sharedPref,
                                   AppConfig appConfig,
                                   Analytics analytics) {
        this.fileLoaderBuilder = fileLoaderBuilder;
        this.networkUtil = networkUtil;
        this.sharedPref = sharedPref;
        this.appConfig = appConfig;
        this.analytics = analytics;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        fileLoaderBuilder = null;
    }

    public void start(ContentPostersPojo contentPostersPojo, boolean isInvertedPosterUrl) {

        // Must run on the main thread, since every status here goes through setValue; a null or
        // empty URL skips loading entirely and posts 4 at once.
        if(!TextUtils.isEmpty(contentPostersPojo.getUrl())) {
            // Only the inverted variant is refused up front when offline, with 5; a normal poster
            // goes on to the loader even with no connection.
            if(isInvertedPosterUrl && !networkUtil.isConnectedToTheInternet()) {
                imageLoadObservable.setValue(Resource.from(5));
            } else {
                // Status 2 or 1 is posted before the request starts, so observers see it before
                // the file arrives.
                imageLoadObservable.setValue(Resource.from(isInvertedPosterUrl ? 2 : 1));

                // The listener captures weak references rather than the fields, so the pending
                // request does not hold this LiveData and NetworkUtil strongly.
                final WeakReference<MutableLiveData<Resource<File>>> imageLoadObservableWeakRef = new WeakReference<>(imageLoadObservable);
                final WeakReference<NetworkUtil> networkUtilWeakRef = new WeakReference<>(networkUtil);

                fileLoaderBuilder
                        .load(contentPostersPojo.getUrl(), isInvertedPosterUrl)
                        .fromDirectory("poster", 1)
                        .asFile(new FileRequestListener<File>() {
                            @Override
                            public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                                if (imageLoadObservableWeakRef.get() != null) {
                                    imageLoadObservableWeakRef.get().setValue(Resource.from(3, fileResponse.getBody()));
                                }
                            }

                            @Override
                            public void onError(FileLoadRequest fileLoadRequest, Throwable t) {
                                // A failure is reported as 5 when the device is offline at the
                                // moment of the error, otherwise as 4; if NetworkUtil has already
                                // been collected, the check falls through to 4.
                                if (networkUtilWeakRef.get() != null && !networkUtilWeakRef.get().isConnectedToTheInternet()) {
                                    imageLoadObservableWeakRef.get().setValue(Resource.from(5));
                                } else {
                                    imageLoadObservableWeakRef.get().setValue(Resource.from(4));
                                }
                            }
                        });
            }
        } else {
            imageLoadObservable.setValue(Resource.from(4));
        }
    }

    public void incrementUserProperty(String userProperty) {
        analytics.incrementUserProperty(userProperty);
    }

    public String getFileNameFromUrl(String urlString) {
        String fileName = null;
        try {
            URL url = new URL(urlString);
            fileName = url.getPath();
            String path = url.getPath();
            if (path != null) {
                String[] pathArgs = path.split("/");
                if (pathArgs.length > 0) {
                    fileName = pathArgs[pathArgs.length - 1];
                }
            }
        } catch (MalformedURLException ignored) {
        }

        return fileName;
    }

    public MutableLiveData<Resource<File>> getImageLoadObservable() {
        return imageLoadObservable;
    }

    public boolean isTTSButtonClicked() {
        return sharedPref.isTTSButtonClicked();
    }

    public void setTTSButtonClicked(boolean ttsButtonClicked) {
        sharedPref.setTTSButtonClickedStatus(ttsButtonClicked);
    }

    public boolean isConnectedToTheInternet() {
        return networkUtil.isConnectedToTheInternet();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
