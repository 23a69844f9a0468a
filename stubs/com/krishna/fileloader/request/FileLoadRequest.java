// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader.request;

/**
 * One file asked of FileLoaderBuilder.
 */
public class FileLoadRequest {

    private final String uri;

    public FileLoadRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
