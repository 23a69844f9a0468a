// Stand-in for PermissionsDispatcher (permissions.dispatcher; Maven Central serves only the AndroidX 4.x line, not usable with this support-library app): only the members this app calls.
package permissions.dispatcher;

/**
 * A pending permission request shown behind a rationale: go on with it, or drop it.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
