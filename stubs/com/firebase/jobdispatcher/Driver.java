// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * The scheduler that FirebaseJobDispatcher hands its jobs to.
 */
public interface Driver {

    int schedule(Job job);
}
