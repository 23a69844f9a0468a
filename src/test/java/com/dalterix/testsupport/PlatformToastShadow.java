package com.dalterix.testsupport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast shadow builds no view, but on a device an app targeting SDK 28 (this one) gets
 * the platform's text toast view, which Utility.showToast recolours. This shadow adds that view.
 */
@Implements(Toast.class)
public class PlatformToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        int layout = context.getResources().getIdentifier("transient_notification", "layout", "android");
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        toast.setView(view);
        return toast;
    }
}
