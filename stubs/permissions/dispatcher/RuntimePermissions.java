// Stand-in for PermissionsDispatcher (permissions.dispatcher; Maven Central serves only the AndroidX 4.x line, not usable with this support-library app): only the members this app calls.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose methods need runtime permissions (its *PermissionsDispatcher is written by
 * hand in this app; no annotation processor runs).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
