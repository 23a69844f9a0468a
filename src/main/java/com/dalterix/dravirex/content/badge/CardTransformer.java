/*
 * Shrinks and fades ViewPager pages as they move away from the centre, so side cards look smaller
 * and dimmer than the focused one.
 */
package com.dalterix.dravirex.content.badge;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private static float MIN_ALPHA = 0.5f, SCALE = 0.05f;

    private static float SCALE_MIN = .3f, SCALE_MAX = 1.0f;


    public CardTransformer() {
    }


    @Override
    public void transformPage(@NonNull View page, float position) {

        float absPos = Math.abs(position);
        // Each page width of distance takes off 5% of the scale, clamped to 0.3..1.0. Position 1
        // gives 0.95 and position 0.5 gives 0.975.
        float scaleFactor = 1.0f - absPos * SCALE;
        scaleFactor = getFloat(scaleFactor, SCALE_MIN, SCALE_MAX);

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        if (position != 0.0f) {
            float remainingPosition = Math.max(SCALE_MIN, 1 - Math.abs(position));
            // Alpha falls toward 0.5 with distance. At position 0.5 it is (0.2/0.7)*0.5+0.5, about
            // 0.64; at position 1 or beyond, the remainder is floored at 0.3, giving 0.5.
            float alpha = (remainingPosition - SCALE_MIN) / (1 - SCALE_MIN) * (1 - MIN_ALPHA) + MIN_ALPHA;
            page.setAlpha(alpha);
        }
    }

    private float getFloat(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }
}
