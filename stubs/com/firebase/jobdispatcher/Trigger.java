// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * The triggers of a job.
 */
public final class Trigger {

    /** Run as soon as the job's constraints are met. */
    public static final JobTrigger NOW = new JobTrigger();

    private Trigger() {
    }
}
