// Stands in for code the data-binding compiler generates (the compiler does not run in this build).
package android.databinding;

/**
 * Holder of instance binding adapters. The app declares none, so the interface is empty.
 */
public interface DataBindingComponent {
}
