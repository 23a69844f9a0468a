/*
 * Shows an active-content card from an ActiveContentPojo kept in the argument Bundle under "data".
 * After onCreateView inflates the layout and stores its binding, bindData copies texts, colors and
 * typefaces into the views and loads the bottom and background images. It also turns text2 into a
 * round badge whose text takes the card's background color. playAnimations then fades, scales and
 * slides five views in on a staggered timeline, and both later methods need the binding set by
 * onCreateView.
 */
package com.dalterix.dravirex.content.active_content.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import com.dalterix.dravirex.databinding.FragmentActiveContentType4Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;

public class FragmentActiveContentType4 extends BaseActiveContentFragment {

    private FragmentActiveContentType4Binding binding;

    public static FragmentActiveContentType4 newInstance(ActiveContentPojo activeContentPojo) {
        Bundle args = new Bundle();
        args.putSerializable("data", activeContentPojo);
        FragmentActiveContentType4 fragmentActiveContentType4 = new FragmentActiveContentType4();
        fragmentActiveContentType4.setArguments(args);
        return fragmentActiveContentType4;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type4, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        // Without a "data" argument nothing is bound and the layout defaults stay.
        ActiveContentPojo entity = (ActiveContentPojo) getArguments().getSerializable("data");
        if (entity != null) {
            binding.contentCardview.setCardBackgroundColor(parseColor(entity.getBgColor()));
            if (!TextUtils.isEmpty(entity.getHeading()))
                binding.tvHeading.setText(Utility.parseHtml(entity.getHeading()));
            // An empty subheading stays visible here and keeps its layout text, unlike variants
            // that hide it.
            if (!TextUtils.isEmpty(entity.getSubHeading()))
                binding.tvSubHeading.setText(Utility.parseHtml(entity.getSubHeading()));
            if (!TextUtils.isEmpty(entity.getText1()))
                binding.tvParagraph.setText(Utility.parseHtml(entity.getText1()));

            binding.tvHeading.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvSubHeading.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvParagraph.setTextColor(parseColor(entity.getTextColor()));

            // The badge is squared to its larger natural side: measure(0, 0) measures with
            // unspecified specs, so a text measuring 40 wide and 24 high becomes 40 by 40 and the
            // oval background draws as a circle.
            if (!TextUtils.isEmpty(entity.getText2())) {
                binding.tvNumber.setText(Utility.parseHtml(entity.getText2()));
                binding.tvNumber.measure(0, 0);
                int size = Math.max(binding.tvNumber.getMeasuredHeight(), binding.tvNumber.getMeasuredWidth());
                binding.tvNumber.setWidth(size);
                binding.tvNumber.setHeight(size);
                // SRC_ATOP tints the white oval with the highlight color while keeping its shape.
                Drawable background = getResources().getDrawable(R.drawable.shape_oval_white);
                background.setColorFilter(parseColor(entity.getHighlightTextColor()), PorterDuff.Mode.SRC_ATOP);
                binding.tvNumber.setBackground(background);
                // The badge text takes the card color, so it reads as cut out of the circle; this
                // relies on setCardBackgroundColor having run above.
                binding.tvNumber.setTextColor(binding.contentCardview.getCardBackgroundColor());
            }

            if (!TextUtils.isEmpty(entity.getText3())) {
                binding.tvMutedHeading.setText(Utility.parseHtml(entity.getText3()));
            }

            // Only the muted subheading gets the other text color, and only when it has text; the
            // muted heading keeps its layout color.
            if (!TextUtils.isEmpty(entity.getText5())) {
                binding.tvMutedSubHeading.setText(Utility.parseHtml(entity.getText5()));
                binding.tvMutedSubHeading.setTextColor(parseColor(entity.getOtherTextColor()));
            }

            // The other font family goes to the heading, subheading, badge and the muted views,
            // and the regular family only to the paragraph.
            setTypeface(entity.getOtherFontFamily(), binding.tvHeading, binding.tvSubHeading, binding.tvNumber, binding.tvMutedNumber, binding.tvMutedHeading, binding.tvMutedSubHeading);
            setTypeface(entity.getFontFamily(), binding.tvParagraph);

            Utility.loadActiveContentImage(this, getImageLoadStatus(),
                    Arrays.asList(new ImageData(binding.ivBottomImage, entity.getImage1()),
                            new ImageData(binding.ivBg, entity.getBackgroundImage())), entity.getStyleId());
        }
    }

    @Override
    protected void playAnimations() {
        // Timeline in ms: the heading slides 0 to 200, the badge scales 100 to 300, the muted
        // heading fades 200 to 400 and the paragraph slides 300 to 500. The bottom image then
        // scales 450 to 700 from its bottom pivot with an overshoot.
        Animation anim0 = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        anim0.setDuration(200);

        Animation anim00 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        anim00.setDuration(200);
        anim00.setStartOffset(100);

        Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim1.setDuration(200);

        // This sets the muted heading's fade offset; it still applies because anim0 has not been
        // started yet.
        anim0.setStartOffset(200);
        Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim2.setDuration(200);
        anim2.setStartOffset(300);

        Animation anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_pivot_bottom);
        anim3.setDuration(250);
        anim3.setInterpolator(new OvershootInterpolator());
        anim3.setStartOffset(450);

        binding.tvMutedHeading.startAnimation(anim0);
        binding.tvNumber.startAnimation(anim00);
        binding.tvHeading.startAnimation(anim1);
        binding.tvParagraph.startAnimation(anim2);
        binding.ivBottomImage.startAnimation(anim3);
    }

}
