// Stands in for android.viewbinding.ViewBinding (artifact com.android.databinding:viewbinding is not served):
// the data-binding runtime's ViewDataBinding implements it.
package android.viewbinding;

public interface ViewBinding {
    android.view.View getRoot();
}
