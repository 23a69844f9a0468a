/*
 * Runs the onboarding slides and then hands off to login. A ViewPager shows one page per entry of
 * the onboarding image array, and a row of dot views tracks the current page. On the last page the
 * Next button becomes Continue and Skip is hidden. Skip, or Continue on the last page, calls the
 * view model's onDone. This screen leaves only through the login events the view model publishes:
 * an email event routes by whether an address is known and whether it is registered, and a phone
 * event opens the mobile login. The view model also decides whether a branding logo is shown.
 */
package com.dalterix.dravirex.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.databinding.ActivityIntroSlidesBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.login.email.EmailLoginActivity;
import com.dalterix.dravirex.login.email.PasswordVerificationActivity;
import com.dalterix.dravirex.login.email.SecurityVerificationActivity;
import com.dalterix.dravirex.login.mobile.LoginActivity;
import com.dravirex.viewmodel.ActivityIntroSlidesViewModel;
import com.dravirex.viewmodel.EventEmailLogin;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public class ActivityIntroSlides extends BaseLocaleActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ActivityIntroSlidesBinding binding;
    private List<View> dotsView;

    private Lazy<ActivityIntroSlidesViewModel> viewModel = KoinViewModelHelper.injectViewModel(ActivityIntroSlidesViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro_slides);
        binding.btnSkip.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.onboarding_images);
        OnboardingViewPagerAdapter pagerAdapter =
                new OnboardingViewPagerAdapter(getSupportFragmentManager(), typedArray);
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.addOnPageChangeListener(this);

        // One dot is created per image in the same array the pager adapter uses, so dot positions
        // line up with page positions.
        setupDots(typedArray.length());
        selectDot(0);
        viewModel.getValue().getBrandingView().observe(this, (brandingView -> {
            if (brandingView) {
                loadBrandingImage();
                binding.branding.layoutBranding.setVisibility(View.VISIBLE);
            } else {
                binding.branding.layoutBranding.setVisibility(View.GONE);
            }
        }));

        viewModel.getValue().getLoginTypeEmail().observe(this, (eventEmailLogin) -> {
            loginEmail(eventEmailLogin);
        });

        viewModel.getValue().getLoginTypePhone().observe(this, (isLogin) -> {
            loginOtp();
        });
        viewModel.getValue().start();
    }

    private void setupDots(int count) {
        LayoutInflater inflater = LayoutInflater.from(this);
        dotsView = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Inflated without attaching and then added by hand, so the list keeps a reference to
            // each dot for selectDot.
            View view = inflater.inflate(R.layout.dot, binding.activityOnBoardDots, false);
            dotsView.add(view);
            binding.activityOnBoardDots.addView(view);
        }
    }

    private void loadBrandingImage() {
        Glide.with(this)
                .load(R.drawable.branding_logo)
                .into(binding.branding.layoutBrandingImage);
    }

    /**
     * Marks the dot at index as selected and clears every other one; an index outside the list
     * leaves all dots unselected.
     */
    private void selectDot(int index) {
        for (int i = 0; i < dotsView.size(); i++) {
            if (i != index) {
                dotsView.get(i).setSelected(false);
            } else {
                dotsView.get(i).setSelected(true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
        // For example, with 3 slides, position 2 is the last page. The text changes to Continue
        // and Skip becomes INVISIBLE, which keeps its space so the layout does not shift.
        if (position == binding.viewpager.getAdapter().getCount() - 1) {
            binding.btnContinue.setText(R.string.continue_);
            binding.btnSkip.setVisibility(View.INVISIBLE);
        } else {
            binding.btnContinue.setText(R.string.next);
            binding.btnSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_skip) {
            viewModel.getValue().onDone();
        } else if (view.getId() == R.id.btn_continue) {
            // With 3 slides, from item 1 the check 2 < 3 advances to item 2; from item 2 the check
            // 3 < 3 fails, so onDone is called just as Skip would.
            if (binding.viewpager.getCurrentItem() + 1 < binding.viewpager.getAdapter().getCount()) {
                binding.viewpager.setCurrentItem(binding.viewpager.getCurrentItem() + 1);
            } else {
                viewModel.getValue().onDone();
            }
        }
    }


    /**
     * Open Login Activity
     */
    private void loginOtp() {
        // The clear-task flags leave the intro out of the back stack once phone login opens.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 100);
    }

    /**
     * Open Email Login Activity
     */
    private void loginEmail(EventEmailLogin eventEmailLogin) {
        // With no email, the email entry screen opens in a cleared task. With an address,
        // registered users go to password verification and others to security verification; both
        // of these open on top of this screen.
        if (TextUtils.isEmpty(eventEmailLogin.getEmail())) {
            Intent intent = new Intent(this, EmailLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            if (eventEmailLogin.isRegistered()) {
                Intent intent = new Intent(this, PasswordVerificationActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SecurityVerificationActivity.class);
                startActivity(intent);
            }
        }
    }
}
