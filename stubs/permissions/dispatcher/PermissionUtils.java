// Stand-in for PermissionsDispatcher (permissions.dispatcher; Maven Central serves only the AndroidX 4.x line, not usable with this support-library app): only the members this app calls.
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks used by the *PermissionsDispatcher classes.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every given permission is granted to this app. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The targetSdkVersion of the app the context belongs to. */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * True when every result of onRequestPermissionsResult is a grant. An empty array (the
     * request was interrupted) is not a grant.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
