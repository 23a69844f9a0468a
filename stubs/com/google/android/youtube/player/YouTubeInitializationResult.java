// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by Maven Central): only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Why a player could not be initialized. The stand-in player always initializes, so nothing
 * produces this; the one reason kept is the YouTube app missing, which the user can fix.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return true;
    }

    /** A dialog telling the user what is wrong; its button just closes it. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
