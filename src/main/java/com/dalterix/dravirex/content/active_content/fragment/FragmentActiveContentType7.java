/*
 * Renders one quote-style card of active content. A static factory stores the content object in
 * the fragment arguments, and the view is inflated through data binding. bindData later reads the
 * same "data" argument to colour, fill and style the card and to start image loading.
 * playAnimations runs a staggered entrance on the bound views, so both it and bindData depend on
 * onCreateView having set the binding first.
 */
package com.dalterix.dravirex.content.active_content.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.active_content.BaseActiveContentFragment;
import com.dalterix.dravirex.databinding.FragmentActiveContentType7Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType7 extends BaseActiveContentFragment {

    /**
     * Set in onCreateView; every later method reaches its views through it, so none of them can
     * run before the view exists.
     */
    private FragmentActiveContentType7Binding binding;

    /**
     * The "data" key written here is the one bindData reads back, so the two must stay in step.
     */
    public static FragmentActiveContentType7 newInstance(ActiveContentPojo pojo) {
        final Bundle args = new Bundle();
        args.putSerializable("data", pojo);
        FragmentActiveContentType7 fragment = new FragmentActiveContentType7();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type7, container, false);

        return binding.getRoot();
    }

    @Override
    public void bindData() {
        // newInstance always sets the arguments; a null content object leaves every view with its
        // layout defaults.
        ActiveContentPojo data = (ActiveContentPojo) getArguments().getSerializable("data");
        if (data != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(data.getBgColor()));
            binding.tvQuote.setText(Utility.parseHtml(data.getText1()));
            binding.tvBottomLine.setText(Utility.parseHtml(data.getText2()));
            binding.tvQuote.setTextColor(parseColor(data.getTextColor()));
            // The highlight colour is shared by the bottom line and both quote-mark images, while
            // the quote text takes the main text colour.
            binding.tvBottomLine.setTextColor(parseColor(data.getHighlightTextColor()));
            binding.ivLeftQuote.setColorFilter(parseColor(data.getHighlightTextColor()));
            binding.ivRightQuote.setColorFilter(parseColor(data.getHighlightTextColor()));
            //set Typeface
            setTypeface(data.getFontFamily(), binding.tvQuote);
            setTypeface(data.getOtherFontFamily(), binding.tvBottomLine);
            // Two image targets are loaded in one call, the bottom image from image1 and the
            // background view from the background image. The content's style id and the load
            // status from the base class are passed along with them.
            Utility.loadActiveContentImage(this, getImageLoadStatus(), Arrays.asList(new ImageData(binding.ivBottomImage, data.getImage1()),
                    new ImageData(binding.ivBg, data.getBackgroundImage())), data.getStyleId());
        }


    }

    /**
     * Start offsets are 100, 200, 300, 300 and 450 ms, so the left quote mark slides in first,
     * then the quote text, then the right mark and bottom line together, and the bottom image pops
     * last. With 200 ms durations the last slide ends at 500 ms; the 250 ms scale ends at 700 ms.
     */
    @Override
    protected void playAnimations() {

        Animation slideInFromLeftDelay200 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_left);
        slideInFromLeftDelay200.setStartOffset(100);
        slideInFromLeftDelay200.setDuration(200);
        Animation quoteAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        quoteAnimation.setStartOffset(200);
        quoteAnimation.setDuration(200);
        Animation slideInFromRightDelay400 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        slideInFromRightDelay400.setStartOffset(300);
        slideInFromRightDelay400.setDuration(200);
        Animation slideInFromBottomDelay400 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        slideInFromBottomDelay400.setDuration(200);
        slideInFromBottomDelay400.setStartOffset(300);
        Animation scaleAnimation600 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        scaleAnimation600.setDuration(250);
        // The overshoot interpolator makes the scale run past its end value and settle back, which
        // gives the bottom image a bounce.
        scaleAnimation600.setInterpolator(new OvershootInterpolator());
        scaleAnimation600.setStartOffset(450);
        binding.ivLeftQuote.startAnimation(slideInFromLeftDelay200);
        binding.tvQuote.startAnimation(quoteAnimation);
        binding.ivRightQuote.startAnimation(slideInFromRightDelay400);
        binding.tvBottomLine.startAnimation(slideInFromBottomDelay400);
        binding.ivBottomImage.startAnimation(scaleAnimation600);
    }
}
