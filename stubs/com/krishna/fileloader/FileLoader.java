// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader;

import android.content.Context;

import com.krishna.fileloader.builder.FileLoaderBuilder;
import com.krishna.fileloader.builder.MultiFileDownloader;

/**
 * Entry point: one file through FileLoaderBuilder, several through MultiFileDownloader.
 */
public class FileLoader {

    public static FileLoaderBuilder with(Context context) {
        return new FileLoaderBuilder(context);
    }

    public static MultiFileDownloader multiFileDownload(Context context) {
        return new MultiFileDownloader(context);
    }
}
