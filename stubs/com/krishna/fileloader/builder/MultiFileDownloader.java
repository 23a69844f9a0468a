// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader.builder;

import android.content.Context;

import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.krishna.fileloader.request.MultiFileLoadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Loads several files one after another on a background thread, each as FileLoaderBuilder does
 * (the file name gets the prefix set by setFileNamesPrefix). For each file the listener gets, on
 * the main thread, onProgress or onError with the 1-based count of finished files and the total.
 * cancelLoad stops the rest of the current run and drops its callbacks not yet delivered.
 */
public class MultiFileDownloader {

    private final Context context;
    private String directoryName;
    private String fileNamesPrefix = "";
    private MultiFileDownloadListener listener;
    private Run currentRun;

    public MultiFileDownloader(Context context) {
        this.context = context;
    }

    public void setFileNamesPrefix(String fileNamesPrefix) {
        this.fileNamesPrefix = fileNamesPrefix;
    }

    /** Directory for loadMultiple(String...); type 1 (a folder of the files dir) is the only one used. */
    public MultiFileDownloader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        return this;
    }

    public MultiFileDownloader progressListener(MultiFileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadMultiple(String... uris) {
        List<MultiFileLoadRequest> requests = new ArrayList<>();
        for (String uri : uris) {
            requests.add(new MultiFileLoadRequest(uri, directoryName, 1, false));
        }
        loadMultiple(requests);
    }

    public void loadMultiple(List<MultiFileLoadRequest> requests) {
        Run run = new Run(new ArrayList<>(requests), fileNamesPrefix, listener);
        currentRun = run;
        FileLoaderBuilder.EXECUTOR.execute(run);
    }

    public void cancelLoad() {
        if (currentRun != null) {
            currentRun.cancel();
        }
    }

    private class Run implements Runnable {
        private final List<MultiFileLoadRequest> requests;
        private final String prefix;
        private final MultiFileDownloadListener listener;
        private volatile boolean cancelled;
        private volatile Call call;

        Run(List<MultiFileLoadRequest> requests, String prefix, MultiFileDownloadListener listener) {
            this.requests = requests;
            this.prefix = prefix;
            this.listener = listener;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            final int total = requests.size();
            for (int i = 0; i < total && !cancelled; i++) {
                MultiFileLoadRequest request = requests.get(i);
                final int progress = i + 1;
                try {
                    HttpUrl url = HttpUrl.get(request.getUri());
                    final File target = FileLoaderBuilder.targetFile(context, url, request.getDirectoryName(), prefix);
                    if (request.isForceLoadFromNetwork() || target.length() == 0) {
                        call = FileLoaderBuilder.newCall(url);
                        FileLoaderBuilder.download(call, target);
                    }
                    deliver(() -> listener.onProgress(target, progress, total));
                } catch (Exception e) {
                    deliver(() -> listener.onError(e, progress));
                }
            }
        }

        private void deliver(final Runnable callback) {
            FileLoaderBuilder.MAIN.post(() -> {
                if (!cancelled) {
                    callback.run();
                }
            });
        }
    }
}
