// Stand-in for PermissionsDispatcher (permissions.dispatcher; Maven Central serves only the AndroidX 4.x line, not usable with this support-library app): only the members this app calls.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that may run only while the given permissions are held.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {

    String[] value();
}
