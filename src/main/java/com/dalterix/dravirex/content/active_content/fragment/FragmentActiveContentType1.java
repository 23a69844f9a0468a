/*
 * Shows a card with a heading, a subheading, a bottom image and a background image, all read from
 * the item stored in the fragment's arguments. newInstance serializes the item under ARG_DATA.
 * onCreateView inflates the binding, which bindData needs, and the base class calls bindData after
 * the view exists. When the base observer sees the images loaded, playAnimations slides in the two
 * texts and then pops in the bottom image.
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
import com.dalterix.dravirex.databinding.FragmentActiveContentType1Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType1 extends BaseActiveContentFragment {

    private FragmentActiveContentType1Binding binding;

    public static FragmentActiveContentType1 newInstance(ActiveContentPojo pojo) {
        Bundle bundle = new Bundle();
        // The item travels as a Serializable argument, so it is available again after the
        // framework recreates the fragment.
        bundle.putSerializable(ARG_DATA, pojo);
        FragmentActiveContentType1 fragment = new FragmentActiveContentType1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type1, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        // Reads the item back from the arguments rather than from a field, so a re-run after
        // reconnection binds the same data.
        ActiveContentPojo activeContentPojo = (ActiveContentPojo) getArguments().getSerializable(ARG_DATA);
        if (activeContentPojo != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(activeContentPojo.getBgColor()));
            // Unlike the other templates, the texts are set even when empty, replacing any text
            // the layout defines.
            binding.tvHeading.setText(Utility.parseHtml(activeContentPojo.getHeading()));
            binding.tvSubHeading.setText(Utility.parseHtml(activeContentPojo.getSubHeading()));

            // The heading takes the highlight colour and the secondary font. The subheading takes
            // the regular text colour and font.
            binding.tvHeading.setTextColor(parseColor(activeContentPojo.getHighlightTextColor()));
            binding.tvSubHeading.setTextColor(parseColor(activeContentPojo.getTextColor()));

            setTypeface(activeContentPojo.getOtherFontFamily(), binding.tvHeading);
            setTypeface(activeContentPojo.getFontFamily(), binding.tvSubHeading);

            // Starts loading the bottom and background images. The loader reports progress through
            // getImageLoadStatus, which drives the base-class observer.
            Utility.loadActiveContentImage(this, getImageLoadStatus(), Arrays.asList(new ImageData(binding.ivBottomImage, activeContentPojo.getImage1()),
                    new ImageData(binding.ivBg, activeContentPojo.getBackgroundImage())), activeContentPojo.getStyleId());
        }
    }

    @Override
    protected void
    playAnimations() {
        Animation firstElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        firstElementAnim.setStartOffset(FIRST_ELEMENT_OFFSET);
        firstElementAnim.setDuration(ANIM_DURATION);

        Animation secondElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        secondElementAnim.setDuration(ANIM_DURATION);
        secondElementAnim.setStartOffset(SECOND_ELEMENT_OFFSET);

        Animation thirdElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        thirdElementAnim.setDuration(IMAGE_ANIM_DURATION);
        thirdElementAnim.setInterpolator(new OvershootInterpolator());
        // The image starts at 200 + 250 = 450 ms, after the subheading's slide (200 to 400 ms) has
        // finished. The overshoot makes it swell past full size before settling.
        thirdElementAnim.setStartOffset(SECOND_ELEMENT_OFFSET + IMAGE_ANIM_DURATION);

        binding.tvHeading.startAnimation(firstElementAnim);
        binding.tvSubHeading.startAnimation(secondElementAnim);
        binding.ivBottomImage.startAnimation(thirdElementAnim);
    }

}
