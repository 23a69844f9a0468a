// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

/**
 * When a job may run: between windowStart and windowEnd seconds after it is scheduled (for a
 * recurring job, windowEnd is also the time between runs).
 */
public class JobTrigger {

    private final int windowStart;
    private final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    int getWindowStart() {
        return windowStart;
    }

    int getWindowEnd() {
        return windowEnd;
    }
}
