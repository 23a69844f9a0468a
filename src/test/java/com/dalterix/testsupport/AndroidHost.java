package com.dalterix.testsupport;

import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

/**
 * Has the JVM answer as Android does where the app relies on it, once for every run under surefire
 * (each test and StartApp; pom.xml registers this listener): URL.getContent() of an image gives its
 * stream, as NotificationUtil expects (a desktop JVM decodes it with AWT instead).
 */
public class AndroidHost extends RunListener {

    static {
        URLConnection.setContentHandlerFactory(type -> !type.startsWith("image/") ? null : new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return connection.getInputStream();
            }
        });
    }
}
