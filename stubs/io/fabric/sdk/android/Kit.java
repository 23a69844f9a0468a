// Stand-in for Fabric (io.fabric.sdk.android, not served by Maven Central): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * A service that Fabric.with starts. Crashlytics is the only kind this app passes.
 */
public abstract class Kit {

    /** Called by Fabric.with for each kit it is given. */
    protected abstract void onRegistered(Context context);
}
