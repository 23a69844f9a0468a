package com.dalterix.dravirex.content.badge;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that applies its page transformer itself using padding-aware positions, and can wrap
 * its height to the tallest page.
 */
public class BadgePopupViewPager extends ViewPager {


    ViewPager.PageTransformer pageTransformer;


    public BadgePopupViewPager(Context context) {
        super(context);
    }

    public BadgePopupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The transformer is stored without calling super, so ViewPager's own transform pass stays off
     * and fixedPageScrolled does the only transforming.
     */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.pageTransformer = transformer;

    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        fixedPageScrolled();
    }

    protected void fixedPageScrolled() {
        // Page width excludes the side padding, so page positions are measured in content widths.
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (pageTransformer != null) {
            final int scrollX = getScrollX();
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Decor views are not pages and must not be transformed.
                if (lp.isDecor) continue;

                // Example: the centered page gets 0, and a page one content width to the right of
                // the visible area gets 1.0.
                final float transformPos = (float) (child.getLeft() - getPaddingLeft() - scrollX) / width;
                pageTransformer.transformPage(child, transformPos);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        //Only adjust height of ViewPager if using WRAP_CONTENT for the height
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // The final height is the tallest child's wrapped height, so pages of different
            // heights are never clipped.
            int height = 0;

            //Super onMeasure will setup the width of this ViewPager and layout its children (adapter page views).
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                //measure child to its new width and wrap height
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }

            //now set the measure spec
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        //setup final height of this ViewPager and child views
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
