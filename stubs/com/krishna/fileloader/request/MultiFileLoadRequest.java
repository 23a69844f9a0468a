// Stand-in for FileLoader (com.krishna.fileloader, not served by Maven Central): only the members this app calls.
package com.krishna.fileloader.request;

/**
 * One file of a MultiFileDownloader.loadMultiple(List) run, with its own directory. The directory
 * type is always 1 here (a folder of the app's files dir), the only type this app uses.
 */
public class MultiFileLoadRequest {

    private final String uri;
    private final String directoryName;
    private final boolean forceLoadFromNetwork;

    public MultiFileLoadRequest(String uri, String directoryName, int directoryType, boolean forceLoadFromNetwork) {
        this.uri = uri;
        this.directoryName = directoryName;
        this.forceLoadFromNetwork = forceLoadFromNetwork;
    }

    public String getUri() {
        return uri;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public boolean isForceLoadFromNetwork() {
        return forceLoadFromNetwork;
    }
}
