// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

/**
 * Result of one FileLoaderBuilder.asFile call, delivered on the main thread.
 */
public interface FileRequestListener<T> {

    void onLoad(FileLoadRequest request, FileResponse<T> response);

    void onError(FileLoadRequest request, Throwable t);
}
