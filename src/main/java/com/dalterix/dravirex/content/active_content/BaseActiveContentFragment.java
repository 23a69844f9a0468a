/*
 * Gives every active-content fragment a shared lifecycle. It binds data once the view exists,
 * hides the content until the image-load status reports success, then reveals the content and
 * plays the subclass's animations. Each subclass supplies bindData and playAnimations and pushes
 * status changes into getImageLoadStatus. When an image load fails while offline, a connectivity
 * receiver is registered and calls bindData again once the device is back online. It also holds
 * helpers for colours, cached fonts, and sizing the card to a fixed aspect ratio.
 */
package com.dalterix.dravirex.content.active_content;

import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dravirex.viewmodel.NetworkUtil;

import java.util.HashMap;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

import timber.log.Timber;

public abstract class BaseActiveContentFragment extends Fragment {
    public static final String ARG_DATA = "data";

    /**
     * Animation start offsets and durations, in milliseconds, that subclasses use to stagger
     * elements: first 100, then 200, 300 and 400.
     */
    public static final int BASE_DELAY = 100;
    public static final int FIRST_ELEMENT_OFFSET = BASE_DELAY;
    public static final int SECOND_ELEMENT_OFFSET = 200;
    public static final int THIRD_ELEMENT_OFFSET = 300;
    public static final int FOURTH_ELEMENT_OFFSET = 400;

    public static final String CONNECTIVITY_CHANGE_INTENT_FILTER = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Static cache, so a font resolved once is reused by every fragment instance. Keys are font
     * resource names.
     */
    private static HashMap<String, Typeface> fontFamilyMap = new HashMap<>();

    public static final int ANIM_DURATION = 200;
    public static final int IMAGE_ANIM_DURATION = 250;

    /**
     * Observed in onCreate with this fragment as lifecycle owner. Changes are therefore delivered
     * only while the fragment is started, and the observer goes away with the fragment.
     */
    private MutableLiveData<ActiveContentStatus> imageLoadStatus = new MutableLiveData<>();

    private BroadcastReceiver networkChangeReceiver;

    private Lazy<NetworkUtil> networkUtil = KoinJavaComponent.inject(NetworkUtil.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds a default status so the LiveData holds a value before any image load reports
        // progress.
        imageLoadStatus.setValue(new ActiveContentStatus());
        // image load status: 1 = loading, 2 = loaded, 3 = failed
        imageLoadStatus.observe(this, activeContentStatus -> {
            if (activeContentStatus.getImageLoadStatus() == 1 && getView() != null) {
                getView().findViewById(R.id.tv_empty_state).setVisibility(View.GONE);
                getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            } else if (activeContentStatus.getImageLoadStatus() == 2 && getView() != null) {
                getView().findViewById(R.id.tv_empty_state).setVisibility(View.GONE);
                getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                Timber.d("image load status: " + BaseActiveContentFragment.this.getClass().getSimpleName());
            } else if (activeContentStatus.getImageLoadStatus() == 3 && getView() != null) {
                getView().findViewById(R.id.tv_empty_state).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
                // A failure while online gets no retry. Only a failure while offline waits for
                // connectivity to return.
                if (!networkUtil.getValue().isConnectedToTheInternet()) {
                    registerNetworkChangeListener();
                }
            }
            // Checked separately from the branches above: a loaded status reveals the content only
            // when the status also asks for animation.
            if (activeContentStatus.getImageLoadStatus() == 2 && activeContentStatus.isPlayAnimation() && getView() != null) {
                getView().findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                playAnimations();
            }
        });
    }

    private void registerNetworkChangeListener() {
        if (getContext() == null) return;
        // Drops any earlier receiver first, so repeated failures never leave two receivers calling
        // bindData.
        unRegisterNetworkChangeListener();
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (CONNECTIVITY_CHANGE_INTENT_FILTER.equals(intent.getAction())) {
                    if (networkUtil.getValue().isConnectedToTheInternet()) {
                        // The receiver removes itself before retrying, so bindData runs once per
                        // reconnection.
                        unRegisterNetworkChangeListener();
                        bindData();
                    }
                }
            }
        };
        getContext().registerReceiver(networkChangeReceiver, new IntentFilter(CONNECTIVITY_CHANGE_INTENT_FILTER));
    }

    private void unRegisterNetworkChangeListener() {
        if (getContext() != null && networkChangeReceiver != null) {
            // The field is not cleared after unregistering, so a second call unregisters the same
            // receiver again. The catch absorbs the exception that unregisterReceiver throws for a
            // receiver it no longer holds.
            try {
                getContext().unregisterReceiver(networkChangeReceiver);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        unRegisterNetworkChangeListener();
        super.onDestroyView();
    }

    private void addEmptyStateViewToTheLayout() {
        if (getView() != null) {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) getView()).getChildAt(0);
            viewGroup.addView(LayoutInflater.from(getContext()).inflate(R.layout.active_content_empty_state, viewGroup, false));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindData starts loading before the empty-state view is added. Content is hidden here, so
        // it stays invisible until the status observer reveals it. Assumes the root is a ViewGroup
        // whose first child is the CardView.
        if (getView() != null) {
            bindData();
            addEmptyStateViewToTheLayout();
            getView().findViewById(R.id.layout_content).setVisibility(View.INVISIBLE);
            resizeCardView();
        }
    }

    private void resizeCardView() {
        CardView cardView = (CardView) ((ViewGroup) getView()).getChildAt(0);
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getActivity() == null) return;
                // The listener removes itself so the resize runs only after the first layout pass.
                cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = cardView.getHeight();
                if (height == 0) height = cardView.getMeasuredHeight();
                if (height > 0) {
                    // Width is 70% of the height, capped at the card's current width. For example,
                    // height 600 gives 420; if the card is only 400 wide, it stays 400.
                    int width = (int) (height * 0.7);
                    ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = Math.min(cardView.getWidth(), width);
                        cardView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the content when the page leaves view, so it reappears only through the
        // loaded-with-animation path.
        if (!isVisibleToUser && getView() != null) {
            getView().findViewById(R.id.layout_content).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null, empty or unparseable strings fall back to black. For example "zz" throws inside
     * Color.parseColor and returns Color.BLACK.
     */
    public int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception ignored) {

            }
        }
        return Color.BLACK;
    }

    /**
     * Looks up a font resource by name and caches it. Names with no matching resource are not
     * cached and are looked up again on each call. For an empty or null name, the map lookup finds
     * nothing and the views keep their current typeface.
     */
    public void setTypeface(String fontFamilyName, TextView... textViews) {
        if (!TextUtils.isEmpty(fontFamilyName) && !fontFamilyMap.containsKey(fontFamilyName)) {
            int resId = getResources().getIdentifier(fontFamilyName, "font", getActivity().getPackageName());
            if (resId > 0) {
                Typeface typeface = ResourcesCompat.getFont(getContext(), resId);
                fontFamilyMap.put(fontFamilyName, typeface);
            }
        }
        Typeface typeface = fontFamilyMap.get(fontFamilyName);
        if (typeface != null && textViews != null) {
            for (TextView tv: textViews) {
                tv.setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }

    public MutableLiveData<ActiveContentStatus> getImageLoadStatus() {
        return imageLoadStatus;
    }

    /**
     * Pairs a target view with the image URL to load into it, as passed in lists to
     * Utility.loadActiveContentImage.
     */
    public static class ImageData {
        private View view;
        private String imageUrl;

        public ImageData(View view, String imageUrl) {
            this.view = view;
            this.imageUrl = imageUrl;
        }

        public ImageData() {
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    protected abstract void playAnimations();

    /**
     * Called from onActivityCreated and again after reconnection, so implementations must tolerate
     * repeated calls.
     */
    public abstract void bindData();

}
