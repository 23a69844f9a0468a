/*
 * Renders a card with a single paragraph over a bottom image and a background image. newInstance
 * stores the item in the arguments and onCreateView inflates the binding. bindData, called by the
 * base class, applies colour and font to the paragraph and starts image loading, which feeds the
 * shared status LiveData. Once loading succeeds, playAnimations brings in the image first and the
 * paragraph after it.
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
import com.dalterix.dravirex.databinding.FragmentActiveContentType2CBinding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType2C extends BaseActiveContentFragment {

    private FragmentActiveContentType2CBinding binding;

    public static FragmentActiveContentType2C newInstance(ActiveContentPojo pojo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, pojo);
        FragmentActiveContentType2C fragment = new FragmentActiveContentType2C();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before bindData runs, which the base class calls from
        // onActivityCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type2_c, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        ActiveContentPojo activeContentPojo = (ActiveContentPojo) getArguments().getSerializable(ARG_DATA);

        if (activeContentPojo != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(activeContentPojo.getBgColor()));

            // An empty paragraph string leaves the layout's own text in place.
            if (!TextUtils.isEmpty(activeContentPojo.getText1())) binding.tvParagraph.setText(Utility.parseHtml(activeContentPojo.getText1()));

            binding.tvParagraph.setTextColor(parseColor(activeContentPojo.getTextColor()));

            setTypeface(activeContentPojo.getFontFamily(), binding.tvParagraph);

            // Two images are loaded: image1 into the bottom view and the background image into the
            // card background.
            Utility.loadActiveContentImage(this, getImageLoadStatus(), Arrays.asList(new ImageData(binding.ivBottomImage, activeContentPojo.getImage1()),
                    new ImageData(binding.ivBg, activeContentPojo.getBackgroundImage())), activeContentPojo.getStyleId());
        }
    }

    @Override
    protected void playAnimations() {

        // Here the image leads: it scales with overshoot from 100 to 350 ms. The paragraph slide
        // (200 to 400 ms) overlaps it.
        Animation firstElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        firstElementAnim.setStartOffset(FIRST_ELEMENT_OFFSET);
        firstElementAnim.setDuration(IMAGE_ANIM_DURATION);
        firstElementAnim.setInterpolator(new OvershootInterpolator());

        Animation secondElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        secondElementAnim.setDuration(ANIM_DURATION);
        secondElementAnim.setStartOffset(SECOND_ELEMENT_OFFSET);

        binding.ivBottomImage.startAnimation(firstElementAnim);
        binding.tvParagraph.startAnimation(secondElementAnim);
    }

}
