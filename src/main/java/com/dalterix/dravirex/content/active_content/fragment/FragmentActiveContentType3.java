/*
 * Shows one active-content card built from an ActiveContentPojo. newInstance puts the pojo in the
 * argument Bundle under "data", and onCreateView inflates the data-binding layout and keeps its
 * binding. bindData reads the pojo back and fills in text, colors, typefaces and images, and
 * playAnimations runs staggered entry animations on the heading, paragraph and bottom image. Both
 * bindData and playAnimations go through the binding field, so they depend on onCreateView having
 * run first.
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
import com.dalterix.dravirex.databinding.FragmentActiveContentType3Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType3 extends BaseActiveContentFragment {

    private FragmentActiveContentType3Binding binding;

    /**
     * The pojo is stored as a Serializable argument, so it comes back with the fragment's
     * arguments; bindData reads it with the same "data" key.
     */
    public static FragmentActiveContentType3 newInstance(ActiveContentPojo activeContentPojo) {
        Bundle args = new Bundle();
        args.putSerializable("data", activeContentPojo);
        FragmentActiveContentType3 fragmentActiveContentType3 = new FragmentActiveContentType3();
        fragmentActiveContentType3.setArguments(args);
        return fragmentActiveContentType3;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is added to container by the fragment,
        // not here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type3, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {

        // If "data" is absent or null, the whole body is skipped and every view keeps its layout
        // defaults.
        ActiveContentPojo entity = (ActiveContentPojo) getArguments().getSerializable("data");
        if (entity != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(entity.getBgColor()));
            // Empty heading, number and paragraph text are simply not set, but an empty subheading
            // is hidden with GONE so it takes no space.
            if (!TextUtils.isEmpty(entity.getHeading()))
                binding.tvHeading.setText(Utility.parseHtml(entity.getHeading()));
            if (!TextUtils.isEmpty(entity.getSubHeading()))
                binding.tvSubHeading.setText(Utility.parseHtml(entity.getSubHeading()));
            else
                binding.tvSubHeading.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(entity.getText1()))
                binding.tvNumber.setText(Utility.parseHtml(entity.getText1()));
            if (!TextUtils.isEmpty(entity.getText2()))
                binding.tvParagraph.setText(Utility.parseHtml(entity.getText2()));

            // Heading, subheading and number share the highlight color, and only the paragraph
            // uses the plain text color; colors are applied even where no text was set.
            binding.tvHeading.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvSubHeading.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvNumber.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvParagraph.setTextColor(parseColor(entity.getTextColor()));

            setTypeface(entity.getOtherFontFamily(), binding.tvHeading, binding.tvSubHeading, binding.tvNumber);
            setTypeface(entity.getFontFamily(), binding.tvParagraph);

            Utility.loadActiveContentImage(this, getImageLoadStatus(),
                    Arrays.asList(new ImageData(binding.ivBottomImage, entity.getImage1()),
                            new ImageData(binding.ivBg, entity.getBackgroundImage())), entity.getStyleId());

        }
    }

    @Override
    protected void playAnimations() {
        // Timeline in ms: the heading slides in from 100 to 300 and the paragraph from 200 to 400,
        // then the bottom image scales from 450 to 700. setDuration replaces the length loaded
        // from each resource.
        Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim1.setStartOffset(100);
        anim1.setDuration(200);

        Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim2.setDuration(200);
        anim2.setStartOffset(200);

        Animation anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        anim3.setDuration(250);
        anim3.setInterpolator(new OvershootInterpolator());
        anim3.setStartOffset(450);

        binding.tvHeading.startAnimation(anim1);
        binding.tvParagraph.startAnimation(anim2);
        binding.ivBottomImage.startAnimation(anim3);
    }

}
