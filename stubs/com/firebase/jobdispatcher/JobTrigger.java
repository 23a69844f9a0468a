// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * When a job may run; the app uses only Trigger.NOW.
 */
public class JobTrigger {

    JobTrigger() {
    }
}
