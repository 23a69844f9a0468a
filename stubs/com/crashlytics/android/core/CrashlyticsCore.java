// Stand-in for Crashlytics (com.crashlytics.android.core, not served by Maven Central): only the members this app calls.
package com.crashlytics.android.core;

/**
 * Core settings of the crash reporter. Only the disabled flag is set by the app.
 */
public class CrashlyticsCore {

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
