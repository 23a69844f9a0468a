// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * How long a scheduled job is kept. This stand-in keeps jobs in memory, so a job lasts until the
 * process ends whatever its lifetime.
 */
public final class Lifetime {

    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
