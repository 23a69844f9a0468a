// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

/**
 * Receives the number of unread chat messages.
 */
public interface UnreadCountCallback {

    void onResult(FreshchatCallbackStatus status, int count);
}
