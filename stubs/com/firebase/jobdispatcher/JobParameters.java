// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * What a JobService is handed for one run of a job.
 */
public interface JobParameters {

    /** The extras given to Job.Builder.setExtras (an empty Bundle if none). */
    Bundle getExtras();
}
