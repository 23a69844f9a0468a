// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader.listener;

import android.util.Log;

import java.io.File;

/**
 * Progress of a MultiFileDownloader run, delivered on the main thread. progress is the 1-based count
 * of finished files (loaded or failed); files are fetched one after another in request order, so it
 * is also the 1-based position of the file in the request list.
 */
public abstract class MultiFileDownloadListener {

    public abstract void onProgress(File file, int progress, int total);

    public void onError(Exception e, int progress) {
        Log.w("MultiFileDownload", "file " + progress + " failed", e);
    }
}
