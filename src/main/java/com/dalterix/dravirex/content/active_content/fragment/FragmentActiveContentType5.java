/*
 * Shows an active-content card with an optional headline and up to six numbered bullets, all taken
 * from an ActiveContentPojo stored in the arguments under "data". bindData fills the fixed views,
 * then rebuilds the bullet list from text2 through text7. It inflates one item per non-empty text,
 * with its number in a circle tinted by the highlight color. playAnimations walks the children
 * bindData added and gives each bullet a later start, so it sees bullets only if bindData ran
 * before it.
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
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.active_content.BaseActiveContentFragment;
import com.dalterix.dravirex.databinding.FragmentActiveContentType5Binding;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.ActiveContentPojo;

import java.util.Arrays;
import java.util.List;

public class FragmentActiveContentType5 extends BaseActiveContentFragment {

    private FragmentActiveContentType5Binding binding;

    public static FragmentActiveContentType5 newInstance(ActiveContentPojo activeContentPojo) {
        Bundle args = new Bundle();
        args.putSerializable("data", activeContentPojo);
        FragmentActiveContentType5 fragmentActiveContentType5 = new FragmentActiveContentType5();
        fragmentActiveContentType5.setArguments(args);
        return fragmentActiveContentType5;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_content_type5, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindData() {
        ActiveContentPojo entity = (ActiveContentPojo) getArguments().getSerializable("data");
        if (entity != null) {

            if (!TextUtils.isEmpty(entity.getHeading()))
                binding.tvHeading.setText(Utility.parseHtml(entity.getHeading()));
            if (!TextUtils.isEmpty(entity.getSubHeading()))
                binding.tvSubHeading.setText(Utility.parseHtml(entity.getSubHeading()));
            else
                binding.tvSubHeading.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(entity.getText1()))
                binding.tvNumber.setText(Utility.parseHtml(entity.getText1()));

            // Empty subheading and headline are hidden with GONE so the card closes up around
            // them; an empty heading or number only skips setText.
            if (!TextUtils.isEmpty(entity.getHeadline()))
                binding.tvHeadline.setText(Utility.parseHtml(entity.getHeadline()));
            else
                binding.tvHeadline.setVisibility(View.GONE);

            // The card color must be set before the bullet loop, which copies it into each index's
            // text color.
            binding.contentCardview.setCardBackgroundColor(parseColor(entity.getBgColor()));

            binding.tvHeading.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvSubHeading.setTextColor(parseColor(entity.getTextColor()));
            binding.tvNumber.setTextColor(parseColor(entity.getHighlightTextColor()));
            binding.tvHeadline.setTextColor(parseColor(entity.getHighlightTextColor()));

            setTypeface(entity.getOtherFontFamily(), binding.tvHeading, binding.tvSubHeading, binding.tvNumber);
            setTypeface(entity.getFontFamily(), binding.tvHeadline);

            Utility.loadActiveContentImage(this, getImageLoadStatus(),
                    Arrays.asList(new ImageData(binding.ivBottomImage, entity.getImage1()),
                            new ImageData(binding.ivBg, entity.getBackgroundImage())), entity.getStyleId());

            // Fixed order text2 to text7; TextUtils.isEmpty treats null the same as an empty
            // string, so unset fields are skipped.
            List<String> bullets = Arrays.asList(entity.getText2(), entity.getText3(), entity.getText4(), entity.getText5(), entity.getText6(), entity.getText7());

            // Clearing first keeps a repeated bindData from stacking a second set of bullets.
            binding.layoutBullet.removeAllViews();
            // count numbers only the bullets actually shown: with just text2 and text4 set, they
            // read 1 and 2.
            int count = 0;
            for (String bullet : bullets) {
                if (!TextUtils.isEmpty(bullet)) {
                    count++;
                    // Inflating against layoutBullet with attachToRoot false gives the item that
                    // parent's layout params; addView below attaches it.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.bullet_item_active_content_type5, binding.layoutBullet, false);
                    TextView tvText = view.findViewById(R.id.tv_text);
                    TextView tvIndex = view.findViewById(R.id.tv_index);
                    tvText.setText(Utility.parseHtml(bullet));
                    tvIndex.setText(String.valueOf(count));
                    // The typeface is set before measure so the measured size reflects the final
                    // font. The larger side then squares the index (for example, 30 by 22 becomes
                    // 30 by 30) so the background is round.
                    setTypeface(entity.getFontFamily(), tvText, tvIndex);
                    tvIndex.measure(0, 0);
                    int size = Math.max(tvIndex.getMeasuredHeight(), tvIndex.getMeasuredWidth());
                    tvIndex.setWidth(size);
                    tvIndex.setHeight(size);
                    Drawable background = getResources().getDrawable(R.drawable.shape_oval_white);
                    background.setColorFilter(parseColor(entity.getHighlightTextColor()), PorterDuff.Mode.SRC_ATOP);
                    tvIndex.setBackground(background);
                    tvIndex.setTextColor(binding.contentCardview.getCardBackgroundColor());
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

        // Bullets begin 60 ms after the subheading starts, each later one 100 ms after the
        // previous: three bullets start at 260, 360 and 460, and the icon at 560.
        long offset = anim2.getStartOffset();
        offset += 60;

        for (int i = 0; i < binding.layoutBullet.getChildCount(); i++) {
            // Each bullet gets fresh Animation objects because every pair needs its own start
            // offset.
            Animation bulletAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
            bulletAnim.setStartOffset(offset);
            Animation bulletTextAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
            bulletTextAnim.setDuration(200);
            bulletTextAnim.setStartOffset(offset);

            View bulletItem = binding.layoutBullet.getChildAt(i);
            TextView tvText = bulletItem.findViewById(R.id.tv_text);
            TextView tvNumber = bulletItem.findViewById(R.id.tv_index);
            tvNumber.startAnimation(bulletAnim);
            tvText.startAnimation(bulletTextAnim);
            offset += 100;
        }

        // The icon waits for the last bullet; with no bullets it starts at 260.
        Animation anim4 = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_out_pivot_bottom_right);
        anim4.setStartOffset(offset);
        binding.ivIcon.startAnimation(anim4);


    }
}
