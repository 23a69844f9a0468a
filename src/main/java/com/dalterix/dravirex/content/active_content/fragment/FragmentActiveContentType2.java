/*
 * Renders a card with a heading, a paragraph, a bottom image and a background image, using the
 * same flow as the other templates. newInstance places the item in the arguments, and onCreateView
 * creates the binding. The base class calls bindData to apply colours, fonts and text and to start
 * image loading. playAnimations staggers the heading, paragraph and image once the images report
 * loaded.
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
import com.dalterix.dravirex.databinding.FragmentActiveContentType2Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType2 extends BaseActiveContentFragment {

    private FragmentActiveContentType2Binding binding;

    public static FragmentActiveContentType2 newInstance(ActiveContentPojo pojo) {
        Bundle bundle = new Bundle();
        // Stored under the base-class key ARG_DATA, which bindData reads back with the same key.
        bundle.putSerializable(ARG_DATA, pojo);
        FragmentActiveContentType2 fragment = new FragmentActiveContentType2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type2, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        ActiveContentPojo activeContentPojo = (ActiveContentPojo) getArguments().getSerializable(ARG_DATA);

        if (activeContentPojo != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(activeContentPojo.getBgColor()));

            // Empty heading or paragraph strings are skipped, so the layout's own text stays in
            // place.
            if (!TextUtils.isEmpty(activeContentPojo.getHeading())) binding.tvHeading.setText(Utility.parseHtml(activeContentPojo.getHeading()));
            if (!TextUtils.isEmpty(activeContentPojo.getText1())) binding.tvParagraph.setText(Utility.parseHtml(activeContentPojo.getText1()));

            // Colours and fonts are applied even when the text was skipped. Missing colour strings
            // resolve to black through parseColor.
            binding.tvHeading.setTextColor(parseColor(activeContentPojo.getHighlightTextColor()));
            binding.tvParagraph.setTextColor(parseColor(activeContentPojo.getTextColor()));

            // The heading uses the secondary font family and the paragraph the main one. Unknown
            // font names leave the current typeface unchanged.
            setTypeface(activeContentPojo.getOtherFontFamily(), binding.tvHeading);
            setTypeface(activeContentPojo.getFontFamily(), binding.tvParagraph);

            // The list order pairs the bottom image view with image1 and the background view with
            // the background image. Style id is passed through to the loader.
            Utility.loadActiveContentImage(this, getImageLoadStatus(), Arrays.asList(new ImageData(binding.ivBottomImage, activeContentPojo.getImage1()),
                    new ImageData(binding.ivBg, activeContentPojo.getBackgroundImage())), activeContentPojo.getStyleId());
        }
    }

    @Override
    protected void playAnimations() {
        Animation firstElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        firstElementAnim.setStartOffset(FIRST_ELEMENT_OFFSET);
        firstElementAnim.setDuration(ANIM_DURATION);

        Animation secondElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        secondElementAnim.setDuration(ANIM_DURATION);
        secondElementAnim.setStartOffset(SECOND_ELEMENT_OFFSET);

        Animation thirdElementAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        thirdElementAnim.setDuration(IMAGE_ANIM_DURATION);
        thirdElementAnim.setInterpolator(new OvershootInterpolator());
        // Timeline: heading slides 100 to 300 ms, paragraph slides 200 to 400 ms, and the image
        // scales from 450 ms for 250 ms, ending at 700 ms.
        thirdElementAnim.setStartOffset(SECOND_ELEMENT_OFFSET + IMAGE_ANIM_DURATION);

        binding.tvHeading.startAnimation(firstElementAnim);
        binding.tvParagraph.startAnimation(secondElementAnim);
        binding.ivBottomImage.startAnimation(thirdElementAnim);
    }

}
