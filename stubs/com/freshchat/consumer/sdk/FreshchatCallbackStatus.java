// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

/**
 * Outcome passed to a Freshchat callback.
 */
public enum FreshchatCallbackStatus {
    STATUS_SUCCESS
}
