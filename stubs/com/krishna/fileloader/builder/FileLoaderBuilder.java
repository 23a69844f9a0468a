// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Loads one file: a plain HTTP GET through OkHttp on a background thread, stored as
 * &lt;files dir&gt;/&lt;dirName&gt;/&lt;last path segment of the URL&gt;. A file already there and not
 * empty is handed back without a download unless forceLoadFromNetwork is set. The listener is
 * called on the main thread.
 * <p>
 * Directory type 1 (a folder of the app's files dir) is the only type this app uses.
 */
public class FileLoaderBuilder {

    static final OkHttpClient CLIENT = new OkHttpClient();
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String uri;
    private boolean forceLoadFromNetwork;
    private String directoryName;

    public FileLoaderBuilder(Context context) {
        this.context = context;
    }

    public FileLoaderBuilder load(String uri) {
        return load(uri, false);
    }

    public FileLoaderBuilder load(String uri, boolean forceLoadFromNetwork) {
        this.uri = uri;
        this.forceLoadFromNetwork = forceLoadFromNetwork;
        return this;
    }

    public FileLoaderBuilder fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        return this;
    }

    /** Starts the load with the uri and directory set so far; the builder may be reused after. */
    public void asFile(final FileRequestListener<File> listener) {
        final FileLoadRequest request = new FileLoadRequest(uri);
        final String dirName = directoryName;
        final boolean force = forceLoadFromNetwork;
        EXECUTOR.execute(() -> {
            try {
                HttpUrl url = HttpUrl.get(request.getUri());
                File target = targetFile(context, url, dirName, "");
                if (force || target.length() == 0) {
                    download(newCall(url), target);
                }
                MAIN.post(() -> listener.onLoad(request, new FileResponse<>(target)));
            } catch (Exception e) {
                MAIN.post(() -> listener.onError(request, e));
            }
        });
    }

    /** &lt;files dir&gt;/&lt;dirName&gt;/&lt;prefix&gt;&lt;last path segment of url&gt;. */
    static File targetFile(Context context, HttpUrl url, String dirName, String prefix) {
        List<String> segments = url.pathSegments();
        return new File(new File(context.getFilesDir(), dirName), prefix + segments.get(segments.size() - 1));
    }

    static Call newCall(HttpUrl url) {
        return CLIENT.newCall(new Request.Builder().url(url).build());
    }

    /** Runs the GET and writes the body to target through a temporary file, so a broken download leaves no partial file. */
    static void download(Call call, File target) throws IOException {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + call.request().url());
            }
            File dir = target.getParentFile();
            if (!dir.mkdirs() && !dir.isDirectory()) {   // another load may create it at the same time
                throw new IOException("cannot create " + dir);
            }
            File part = File.createTempFile("dl_" + target.getName(), ".part", dir);
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                part.delete();
                throw e;
            }
            if (!part.renameTo(target)) {
                part.delete();
                throw new IOException("cannot rename " + part + " to " + target);
            }
        }
    }
}
