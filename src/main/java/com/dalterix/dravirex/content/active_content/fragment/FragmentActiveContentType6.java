/*
 * Shows an active-content card with a heading, an optional subheading and up to six dotted bullets
 * from an ActiveContentPojo stored in the arguments under "data". bindData fills and colors the
 * fixed views, then rebuilds the bullet list from text2 through text7. Each non-empty text gets an
 * item whose dot is tinted with the highlight color. playAnimations animates the children bindData
 * added with rising start offsets, so it relies on bindData having run first, and it scales the
 * bottom image on a fixed delay.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.active_content.BaseActiveContentFragment;
import com.dalterix.dravirex.databinding.FragmentActiveContentType6Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;
import java.util.List;

public class FragmentActiveContentType6 extends BaseActiveContentFragment {

    private FragmentActiveContentType6Binding binding;

    public static FragmentActiveContentType6 newInstance(ActiveContentPojo activeContentPojo) {
        Bundle args = new Bundle();
        args.putSerializable("data", activeContentPojo);
        FragmentActiveContentType6 fragmentActiveContentType6 = new FragmentActiveContentType6();
        fragmentActiveContentType6.setArguments(args);
        return fragmentActiveContentType6;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type6, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        ActiveContentPojo entity = (ActiveContentPojo) getArguments().getSerializable("data");
        if (entity != null) {

            // An empty heading only skips setText; an empty subheading is hidden with GONE.
            if (!TextUtils.isEmpty(entity.getHeading()))
                binding.tvHeading.setText(Utility.parseHtml(entity.getHeading()));
            if (!TextUtils.isEmpty(entity.getSubHeading()))
                binding.tvSubHeading.setText(Utility.parseHtml(entity.getSubHeading()));
            else
                binding.tvSubHeading.setVisibility(View.GONE);

            binding.contentCardview.setCardBackgroundColor(parseColor(entity.getBgColor()));

            binding.tvHeading.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvSubHeading.setTextColor(parseColor(entity.getTextColor()));

            // The subheading is passed to both calls, with the regular family applied last.
            setTypeface(entity.getOtherFontFamily(), binding.tvHeading, binding.tvSubHeading);
            setTypeface(entity.getFontFamily(), binding.tvSubHeading);

            Utility.loadActiveContentImage(this, getImageLoadStatus(),
                    Arrays.asList(new ImageData(binding.ivBottomImage, entity.getImage1()),
                            new ImageData(binding.ivBg, entity.getBackgroundImage())), entity.getStyleId());

            // Fixed order text2 to text7; null entries count as empty for TextUtils.isEmpty and
            // are skipped.
            List<String> bullets = Arrays.asList(entity.getText2(), entity.getText3(), entity.getText4(), entity.getText5(), entity.getText6(), entity.getText7());

            // Clearing first stops a repeated bindData from adding a second set of bullets.
            binding.layoutBullet.removeAllViews();
            for (String bullet : bullets) {
                if (!TextUtils.isEmpty(bullet)) {
                    // attachToRoot false gives the item layoutBullet's layout params without
                    // adding it; addView below does that.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.bullet_item_active_content_type6, binding.layoutBullet, false);
                    TextView tvText = view.findViewById(R.id.tv_text);
                    // Here tv_index is a plain View used as a dot: it gets no text or size
                    // squaring, so the item layout alone sets its size.
                    View tvIndex = view.findViewById(R.id.tv_index);
                    tvText.setText(Utility.parseHtml(bullet));
                    setTypeface(entity.getFontFamily(), tvText);
                    // SRC_ATOP recolors the white oval to the highlight color while keeping its
                    // shape.
                    Drawable background = getResources().getDrawable(R.drawable.shape_oval_white);
                    background.setColorFilter(parseColor(entity.getHighlightTextColor()), PorterDuff.Mode.SRC_ATOP);
                    tvIndex.setBackground(background);
                    binding.layoutBullet.addView(view);
                }
            }

        }
    }

    @Override
    protected void playAnimations() {


        // The heading slides 100 to 300 ms and the subheading 200 to 400 ms.
        Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim1.setDuration(200);
        anim1.setStartOffset(100);

        Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim2.setDuration(200);
        anim2.setStartOffset(200);

        Animation anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        anim3.setDuration(200);
        anim3.setStartOffset(300);

        binding.tvHeading.startAnimation(anim1);
        binding.tvSubHeading.startAnimation(anim2);

        // Bullets start 60 ms after the subheading's start and 100 ms apart: three bullets begin
        // at 260, 360 and 460 ms.
        long offset = anim2.getStartOffset();
        offset += 60;

        for (int i = 0; i < binding.layoutBullet.getChildCount(); i++) {
            Animation bulletAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
            bulletAnim.setStartOffset(offset);
            Animation bulletTextAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
            bulletTextAnim.setDuration(200);
            bulletTextAnim.setStartOffset(offset);

            View bulletItem = binding.layoutBullet.getChildAt(i);
            TextView tvText = bulletItem.findViewById(R.id.tv_text);
            // Looked up as a View because the dot carries no text.
            View tvNumber = bulletItem.findViewById(R.id.tv_index);
            tvNumber.startAnimation(bulletAnim);
            tvText.startAnimation(bulletTextAnim);
            offset += 100;
        }

        // The bottom image ignores the bullet offset and always scales from 450 to 700 ms with an
        // overshoot, so with three or more bullets it overlaps the last ones.
        Animation anim4 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
        anim4.setDuration(250);
        anim4.setInterpolator(new OvershootInterpolator());
        anim4.setStartOffset(450);
        binding.ivBottomImage.startAnimation(anim4);

    }
}
