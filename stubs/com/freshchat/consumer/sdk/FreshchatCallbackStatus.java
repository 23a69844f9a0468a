// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

/**
 * Outcome passed to a Freshchat callback. The app names only the type, so it has no values.
 */
public enum FreshchatCallbackStatus {
}
