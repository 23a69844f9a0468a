// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by Maven Central): only the members this app calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * A job to schedule: which JobService runs it, under which tag and constraints, with which extras.
 */
public final class Job implements JobParameters {

    private final Class<? extends JobService> service;
    private final String tag;
    private final boolean replaceCurrent;
    private final int[] constraints;
    private final Bundle extras;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.replaceCurrent = builder.replaceCurrent;
        this.constraints = builder.constraints;
        this.extras = builder.extras != null ? builder.extras : new Bundle();
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    String getTag() {
        return tag;
    }

    Class<? extends JobService> getService() {
        return service;
    }

    boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    boolean hasConstraint(int constraint) {
        for (int c : constraints) {
            if (c == constraint) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private boolean replaceCurrent;
        private int[] constraints = new int[0];
        private Bundle extras;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Trigger.NOW is the one trigger: the job runs as soon as its constraints are met. */
        public Builder setTrigger(JobTrigger trigger) {
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        /** A job scheduled under a tag that is still waiting replaces it (else it is dropped). */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
