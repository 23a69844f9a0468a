// Stand-in for Fabric (io.fabric.sdk.android, not served by Maven Central): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits. There is no server behind this stand-in.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onRegistered(context);
        }
    }
}
