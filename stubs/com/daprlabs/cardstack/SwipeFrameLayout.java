// Stand-in for SwipeDeck (com.daprlabs.cardstack, not served by Maven Central): only the members this app calls.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root FrameLayout of the swipe-deck layouts; the app uses it only as a View.
 */
public class SwipeFrameLayout extends FrameLayout {

    public SwipeFrameLayout(Context context) {
        super(context);
    }

    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
