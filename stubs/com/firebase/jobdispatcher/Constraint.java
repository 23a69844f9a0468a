// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * Conditions a job waits for before it runs.
 */
public final class Constraint {

    /** Some network connection is up. */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
