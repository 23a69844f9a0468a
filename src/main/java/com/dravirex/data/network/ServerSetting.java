package com.dravirex.data.network;

/**
 * The setting that points the app at another server. When the system property
 * "dravirex.server" holds a scheme and host (for example http://127.0.0.1:8080), it replaces
 * the scheme and host of a URL the code gives; when it is unset, the URL stays as given.
 */
public final class ServerSetting {

    public static final String PROPERTY = "dravirex.server";

    private ServerSetting() {
    }

    public static String apply(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
