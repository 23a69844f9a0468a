// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * Builds jobs and schedules them through its Driver.
 */
public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        driver.schedule(job);
    }
}
