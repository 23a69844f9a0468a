/*
 * Renders a card with two paragraphs, each beside its own image, over a background image.
 * newInstance stores the item in the arguments and onCreateView inflates the binding. bindData,
 * called by the base class, fills both paragraphs and starts three image loads through the shared
 * status LiveData. After a successful load, playAnimations reveals the four elements one after
 * another.
 */
package com.dalterix.dravirex.content.active_content.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.active_content.BaseActiveContentFragment;
import com.dalterix.dravirex.databinding.FragmentActiveContentType2DBinding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType2D extends BaseActiveContentFragment {

    private FragmentActiveContentType2DBinding binding;

    public static FragmentActiveContentType2D newInstance(ActiveContentPojo pojo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, pojo);
        FragmentActiveContentType2D fragment = new FragmentActiveContentType2D();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creates the binding before bindData runs, because bindData writes into its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type2_d, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        ActiveContentPojo activeContentPojo = (ActiveContentPojo) getArguments().getSerializable(ARG_DATA);

        if (activeContentPojo != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(activeContentPojo.getBgColor()));

            // Each paragraph is set only when its text is non-empty. A missing text2 therefore
            // leaves the second paragraph's layout text in place.
            if (!TextUtils.isEmpty(activeContentPojo.getText1())) binding.tvParagraph1.setText(Utility.parseHtml(activeContentPojo.getText1()));
            if (!TextUtils.isEmpty(activeContentPojo.getText2())) binding.tvParagraph2.setText(Utility.parseHtml(activeContentPojo.getText2()));

            // Both paragraphs share the regular text colour. With no colour string, parseColor
            // returns black for both.
            binding.tvParagraph1.setTextColor(parseColor(activeContentPojo.getTextColor()));
            binding.tvParagraph2.setTextColor(parseColor(activeContentPojo.getTextColor()));

            // One font family is applied to both paragraphs in a single call through the varargs
            // form.
            setTypeface(activeContentPojo.getFontFamily(), binding.tvParagraph1, binding.tvParagraph2);

            // image1 goes with the first paragraph's image and image2 with the second's, then the
            // background. A status change from this loader drives the base-class observer.
            Utility.loadActiveContentImage(this, getImageLoadStatus(), Arrays.asList(new ImageData(binding.ivPara1Image, activeContentPojo.getImage1()),
                    new ImageData(binding.ivPara2Image, activeContentPojo.getImage2()),
                    new ImageData(binding.ivBg, activeContentPojo.getBackgroundImage())), activeContentPojo.getStyleId());
        }
    }

    @Override
    protected void playAnimations() {
        // Timeline: first image scales 100 to 350 ms, first paragraph slides in from the right 200
        // to 400 ms, second image scales 300 to 550 ms, and second paragraph slides in from the
        // left 400 to 600 ms.
        Animation firstElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        firstElementAnim.setStartOffset(FIRST_ELEMENT_OFFSET);
        firstElementAnim.setDuration(IMAGE_ANIM_DURATION);
        firstElementAnim.setInterpolator(new OvershootInterpolator());

        Animation secondElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        secondElementAnim.setDuration(ANIM_DURATION);
        secondElementAnim.setStartOffset(SECOND_ELEMENT_OFFSET);

        Animation thirdElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        thirdElementAnim.setDuration(IMAGE_ANIM_DURATION);
        thirdElementAnim.setStartOffset(THIRD_ELEMENT_OFFSET);
        thirdElementAnim.setInterpolator(new OvershootInterpolator());

        Animation fourthElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_left);
        fourthElementAnim.setDuration(ANIM_DURATION);
        fourthElementAnim.setStartOffset(FOURTH_ELEMENT_OFFSET);

        // Each animation is attached to the view whose position in the row matches its offset, so
        // the two image-and-text pairs appear top to bottom.
        binding.ivPara1Image.startAnimation(firstElementAnim);
        binding.tvParagraph1.startAnimation(secondElementAnim);
        binding.ivPara2Image.startAnimation(thirdElementAnim);
        binding.tvParagraph2.startAnimation(fourthElementAnim);
    }

}
