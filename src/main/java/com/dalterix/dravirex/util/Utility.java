/*
 * Static helpers used across screens: screen size and unit conversion, status bar and full-screen
 * window flags, HTML parsing, counter animations for scores, Glide image loading into ImageViews
 * or view backgrounds, seeded picks of certificate art and colors, YouTube intents, connectivity
 * checks, active-content image downloads and styled toasts. The only shared state is the cached
 * screen size, filled lazily from the first non-null Activity passed in. Most image loaders follow
 * one pattern: build a SimpleTarget that sets the drawable or background, store it in a view tag,
 * then start the Glide load. The seeded pickers all seed Random with seed times SEED_MULTIPLIER
 * and take nextInt(4) first, so one seed yields the same index for certificate, badge and color.
 */
package com.dalterix.dravirex.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.active_content.ActiveContentStatus;
import com.dalterix.dravirex.content.active_content.BaseActiveContentFragment;
import com.dalterix.dravirex.view.CircularProgressBarLayout;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {
    private static final String TAG = "Utility";

    /**
     * Scales the caller's seed before it seeds Random; the int product wraps on overflow, but a
     * given seed still maps to one fixed sequence.
     */
    private static final int SEED_MULTIPLIER = 31879;

    /**
     * Cached pixel size of the default display; 0 means not yet read, which is what triggers
     * setScreenDimensions.
     */
    private static int screen_width, screen_height;

    /**
     * Once cached, the value is returned without reading the display again; with a null Activity
     * and no cache it returns 0.
     */
    public static int getScreenWidth(Activity a) {
        if (screen_width == 0 && a != null)
            setScreenDimensions(a);
        return screen_width;
    }

    public static int getScreenHeight(Activity a) {
        if (screen_height == 0 && a != null)
            setScreenDimensions(a);
        return screen_height;
    }

    /**
     * Fills both cached fields at once, so the first call to either getter also serves the other.
     */
    private static void setScreenDimensions(Activity a) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screen_width = displayMetrics.widthPixels;
        screen_height = displayMetrics.heightPixels;
    }

    /**
     * Scales by the horizontal physical dpi over the 160 dpi baseline, rounded; for example xdpi
     * 320 gives a factor of 2.0, so 10 dp becomes 20 px. A null context returns the input
     * unchanged.
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // xdpi is a float, so the division stays fractional before rounding.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Inverse of dpToPx with the same xdpi factor; with xdpi 320, 45 px becomes Math.round(22.5) =
     * 23. A null context returns px unchanged.
     */
    public static int PxToDp(Context context, int px) {
        if (context == null) {
            return px;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * resourceId is a color resource; on versions below Lollipop nothing happens.
     */
    public static void changeStatusBarColor(Activity activity, int resourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, resourceId));
        }
    }

    public static void toggleFullScreen(Activity activity, boolean toggle) {
        // Entering full screen (toggle true) uses colorStatusBar and leaving uses
        // colorNearlyBlack.
        changeStatusBarColor(activity, toggle ? R.color.colorStatusBar : R.color.colorNearlyBlack);
        // Entering full screen lays content behind the status bar. Leaving clears
        // FLAG_FULLSCREEN and the layout system UI flags set here.
        if (toggle)
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = activity.getWindow().getDecorView();
            // Masks out only the two layout flags so other system UI bits set elsewhere survive,
            // whereas the toggle-on branch replaces all visibility bits with just those two.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }

    /**
     * Looks up the framework dimension by name; if the platform has none, the id is 0 and the
     * method returns 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isNotEmpty(String value) {
        return (!TextUtils.isEmpty(value) && value.length() > 0);
    }

    /**
     * Null or empty input returns null rather than an empty Spanned, so callers must handle null.
     */
    public static Spanned parseHtml(String html) {
        if (!isNotEmpty(html))
            return null;
        // replaceAll takes a regex, but these patterns hold no special characters, so only the
        // exact lowercase tags without attributes are removed; their content stays.
        html = html.replaceAll("<div>", "")
                .replaceAll("</div>", "");
        // The flagged fromHtml exists only from Android N; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Unlike dpToPx this uses the logical density and truncates through the int cast, so results
     * can differ from dpToPx for the same input.
     */
    public static int toDp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Counts the text from fromScore to toScore over 600 ms after a 300 ms delay, and meanwhile
     * enlarges the parent view; the TextView's parent must be a View or the casts fail.
     */
    public static void animateScore(final TextView scoreValue, int fromScore, int toScore) {
        scoreValue.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(fromScore, toScore);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(animation -> scoreValue.setText(String.valueOf(animation.getAnimatedValue())));

        // scaleXBy and scaleYBy are relative, so the +0.55 on start and -0.55 on end cancel out
        // and bring the parent back to its prior scale.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The pivot sits at the parent's right edge and vertical center, so the parent
                // grows leftward and evenly up and down.
                super.onAnimationStart(animation);
                ((View)scoreValue.getParent()).setPivotX(((View)scoreValue.getParent()).getWidth());
                ((View)scoreValue.getParent()).setPivotY(((View)scoreValue.getParent()).getHeight()/2.0f);
                ((View)scoreValue.getParent()).animate().scaleXBy(0.55f).scaleYBy(0.55f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((View)scoreValue.getParent()).animate().scaleXBy(-0.55f).scaleYBy(-0.55f);
            }
        });

        // The delay also defers onAnimationStart, so the parent scales only when counting begins.
        valueAnimator.setStartDelay(300);
        valueAnimator.start();
    }

    /**
     * Same counter as the overload above but always starts at 0 and leaves the parent's scale
     * alone.
     */
    public static void animateScore(TextView scoreValue, int toScore) {
        scoreValue.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(0, toScore);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(animation -> scoreValue.setText(String.valueOf(animation.getAnimatedValue())));

        valueAnimator.setStartDelay(300);
        valueAnimator.start();
    }

    /**
     * Counts 0 to score in the progress bar's center-top text over 500 ms, with no start delay.
     */
    public static void animateScore(CircularProgressBarLayout becomeMasterProgressToTheKing, int score) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(0, score);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> becomeMasterProgressToTheKing.setCenterTopText(String.valueOf(animation.getAnimatedValue())));
        valueAnimator.start();
    }

    /**
     * Loads the locally stored profile image with no disk or memory caching, showing the default
     * picture while it loads.
     */
    public static void setProfilePicture(ImageView imgProfilePic) {
        if (imgProfilePic == null)
            return;
        File profileImageFile = CoreUtil.getProfileImageFile(imgProfilePic.getContext());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.ic_profilepicdefault);
        requestOptions.skipMemoryCache(true);
        // Keying the request on the file's last-modified time means a replaced image gets a new
        // cache key; a missing file reports 0.
        requestOptions.signature(new ObjectKey(profileImageFile.lastModified()));
        Glide.with(imgProfilePic.getContext())
                .setDefaultRequestOptions(requestOptions)
                .load(profileImageFile)
                .into(imgProfilePic);
    }

    /**
     * Picks one of four certificate drawables from the seed; the same seed always returns the same
     * drawable.
     */
    public static int getRandomCertificate(int seed) {
        Random random = new Random(seed * SEED_MULTIPLIER);
        int randomNo = random.nextInt(4);
        switch (randomNo) {
            case 0:
                return R.drawable.certificate1;
            case 1:
                return R.drawable.certificate2;
            case 2:
                return R.drawable.certificate3;
            case 3:
            default:
                return R.drawable.certificate4;
        }
    }

    public static boolean isEmailValid(String email) {
        // With CASE_INSENSITIVE the A-Z classes also accept lowercase; the top-level domain must
        // be 2 to 6 letters.
        String expression = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        // The ^ and $ anchors make find() require the whole string to match.
        return matcher.find();
    }

    /**
     * Uses the same seed scaling and first nextInt(4) as getRandomCertificate, so certificate N is
     * paired with color N for a given seed.
     */
    public static int getColorsForCertificate(int seed) {
        String[] colors = new String[]{"#31C2F2", "#9C56A2", "#F72635", "#FCB503"};
        Random random = new Random(seed * SEED_MULTIPLIER);
        int randomIndex = random.nextInt(4);
        if (randomIndex < colors.length)
            return Color.parseColor(colors[randomIndex]);
        return Color.parseColor(colors[0]);
    }

    /**
     * Derives the current 100-point band from the score; for 250, lessStartRange is 200, progress
     * is 50, and the labels read 200 and 299.
     */
    public static void setupSkillScoreProgressBar(CircularProgressBarLayout skillScoreProgressBar, int score) {
        // Progress is shown within the current band of 100 points
        int lessStartRange = 100 * Math.max(1, score / 100);
        // Scores below 200 all fall in the 100–199 band; a score of 50 clamps progress to 0 and
        // shows 100 and 199.
        double progress = Math.max(0, ((double) (score - Math.max(100, lessStartRange)) * 100) / 100);
        skillScoreProgressBar.setProgress((int) progress);
        skillScoreProgressBar.setProgressStartText(String.valueOf(Math.max(lessStartRange, 100)));
        skillScoreProgressBar.setProgressEndText(String.valueOf(lessStartRange + 100 - 1));
    }

    /**
     * Returns a value from 100 to 199 inclusive, fixed for a given seed.
     */
    public static int getRandomCoursewiseUserData(int seed) {
        Random random = new Random(seed * SEED_MULTIPLIER);
        return random.nextInt(100) + 100;
    }

    /**
     * Same seeding as getRandomCertificate, so the badge index matches the certificate index for
     * the same seed.
     */
    public static int getRandomCertificateBadge(int seed) {
        Random random = new Random(seed * SEED_MULTIPLIER);
        int randomNo = random.nextInt(4);
        switch (randomNo) {
            case 0:
                return R.drawable.certificate_badge1;
            case 1:
                return R.drawable.certificate_badge2;
            case 2:
                return R.drawable.certificate_badge3;
            case 3:
            default:
                return R.drawable.certificate_badge4;
        }
    }

    /**
     * Loads a drawable resource through the fragment's Glide lifecycle; skips when the fragment
     * has no activity, the view is null or the resource id is 0.
     */
    public static void loadImage(Fragment fragment, final View imageView, int imageDrawable) {
        if (fragment.getActivity() == null) {
            return;
        }

        if (imageView == null || imageDrawable == 0) {
            return;
        }
        final SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageDrawable(drawable);
                } else {
                    imageView.setBackground(drawable);
                }
            }
        };
        // Keys the tag by the resource id and keeps a reference to the target on the view itself.
        imageView.setTag(imageDrawable, target);
        Glide.with(fragment).load(imageDrawable).into(target);
    }

    /**
     * Same as the fragment overload but tied to a Context; returns early for a destroyed
     * AppCompatActivity because Glide.with rejects destroyed activities.
     */
    public static void loadImage(Context activity, final View imageView, int imageDrawable) {
        if (activity == null || imageView == null || imageDrawable == 0) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            if (((AppCompatActivity) activity).isDestroyed()) {
                return;
            }
        }

        final SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageDrawable(drawable);
                } else {
                    imageView.setBackground(drawable);
                }
            }
        };
        imageView.setTag(imageDrawable, target);
        Glide.with(activity)
                .load(imageDrawable)
                .into(target);
    }

    /**
     * Variant that takes its Glide context from the view itself, for callers with no fragment or
     * activity at hand.
     */
    public static void loadImage(final View imageView, int imageDrawable) {
        if (imageView == null || imageDrawable == 0) {
            return;
        }
        final SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageDrawable(drawable);
                } else {
                    imageView.setBackground(drawable);
                }
            }
        };
        imageView.setTag(imageDrawable, target);
        Glide.with(imageView.getContext())
                .load(imageDrawable)
                .into(target);
    }

    /**
     * file must be non-null since exists() is called on it; a missing file leaves the view
     * untouched.
     */
    public static void loadImage(View imageView, File file, String fileName) {
        if (imageView == null || !file.exists()) {
            return;
        }
        // GIF files load without the size cap, straight into the view when it is an ImageView.
        if (fileName != null && fileName.endsWith(".gif")) {
            // Loading directly into an ImageView lets Glide play the GIF; other views only get the
            // drawable as their background.
            if (imageView instanceof ImageView) {
                Glide.with(imageView.getContext()).load(file).into((ImageView) imageView);
            } else {
                Glide.with(imageView.getContext()).load(file).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        imageView.setBackground(drawable);
                    }
                });
            }
        } else {
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    if (imageView instanceof ImageView) {
                        ((ImageView) imageView).setImageDrawable(drawable);
                    } else {
                        imageView.setBackground(drawable);
                    }
                }
            };
            // -999 serves as the tag key for file-backed targets here and in loadBgImage.
            imageView.setTag(-999, target);
            RequestOptions requestOptions = new RequestOptions();

            // Caps the decoded size at 1080 by 1632 pixels, and with caching off each call decodes
            // the file again.
            requestOptions.override(1080, 1632);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.skipMemoryCache(true);

            Glide.with(imageView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(file)
                    .into(target);
        }
    }

    /**
     * Tries the YouTube app scheme first; when no activity handles it, the same video opens as a
     * web URL.
     */
    public static void openYoutubeLinkInExternalApp(Context context, String youtubeId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
        Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
        // Only ActivityNotFoundException triggers the web fallback; the fallback launch itself
        // sits outside the try.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(intentWeb);
        }
    }

    /**
     * Same app-then-web fallback as openYoutubeLinkInExternalApp, but opening YouTube without a
     * specific video.
     */
    public static void openYoutubePlayerApp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube"));
        Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(intentWeb);
        }
    }

    public static int getImageResourceId(String imageName) {
        return R.drawable.colorTransparentDrawable;
    }

    /**
     * Returns true only when an active network exists and reports connected; a null context,
     * service or network info all give false.
     */
    public static boolean isConnectedToInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * Downloads the remote images of one active-content activity and binds each file to its view,
     * reporting progress through the status LiveData.
     */
    public static void loadActiveContentImage(Fragment fragment, MutableLiveData<ActiveContentStatus> statusObservable, List<BaseActiveContentFragment.ImageData> imageDataList, int activityId) {
        List<String> imageUrlList = new ArrayList<>();
        List<View> views = new ArrayList<>();
        for (BaseActiveContentFragment.ImageData imageData : imageDataList) {
            // Any URL starting with "https" also starts with "http", so the first test alone
            // admits both.
            if (isNotEmpty(imageData.getImageUrl()) && (imageData.getImageUrl().startsWith("http") || imageData.getImageUrl().startsWith("https"))) {
                imageUrlList.add(imageData.getImageUrl());
                views.add(imageData.getView());
            } else {
                // Entries without a usable URL hide their view, so only views with downloads keep
                // space in the layout.
                imageData.getView().setVisibility(View.GONE);
            }
        }
        // Load status 2 is posted when nothing is left to download or the last file arrives, 1
        // while downloads run and 3 when a file fails. statusObservable must already hold a value,
        // since every post starts from getValue().
        if (imageUrlList.isEmpty()) {
            statusObservable.postValue(statusObservable.getValue().setImageLoadStatus(2));
            return;
        }
        statusObservable.postValue(statusObservable.getValue().setImageLoadStatus(1));
        MultiFileDownloader downloader = FileLoader.multiFileDownload(fragment.getContext());
        // Prefixes saved file names with the activity id, so activity 42 writes files named
        // "42_…".
        downloader.setFileNamesPrefix(String.valueOf(activityId) + "_");
        downloader.fromDirectory("active_content", 1)
                .progressListener(new MultiFileDownloadListener() {
                    // One options object is reused for every ImageView load in this listener; the
                    // same two settings are applied each time.
                    RequestOptions op = new RequestOptions();

                    @Override
                    public void onProgress(File downloadedFile, int progress, int totalFiles) {
                        // Status 2 is posted as soon as the final file arrives, before that file's
                        // image is bound.
                        if (progress == totalFiles) {
                            statusObservable.postValue(statusObservable.getValue().setImageLoadStatus(2));
                        }
                        // progress - 1 indexes the parallel views list, so this relies on progress
                        // counting finished files from 1 in the same order as imageUrlList.
                        if (views.get(progress - 1) instanceof ImageView) {
                            op.diskCacheStrategy(DiskCacheStrategy.NONE);
                            op.skipMemoryCache(true);
                            Glide.with(fragment)
                                    .setDefaultRequestOptions(op)
                                    .load(downloadedFile)
                                    .into(((ImageView) views.get(progress - 1)));
                        } else {
                            loadBgImage(downloadedFile, views.get(progress - 1));
                        }
                    }

                    @Override
                    public void onError(Exception e, int progress) {
                        statusObservable.postValue(statusObservable.getValue().setImageLoadStatus(3));
                    }

                    // Reached only for views that are not ImageViews; it loads the file as a
                    // drawable and sets it as the background.
                    private void loadBgImage(File downloadedFile, View view) {
                        SimpleTarget<Drawable> drawableSimpleTarget = new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                if (view instanceof ImageView) {
                                    ((ImageView) view).setImageDrawable(drawable);
                                } else {
                                    view.setBackground(drawable);
                                }
                            }
                        };
                        // Shares the -999 tag key with the file overload of loadImage.
                        view.setTag(-999, drawableSimpleTarget);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        requestOptions.skipMemoryCache(true);
                        Glide.with(view.getContext())
                                .setDefaultRequestOptions(requestOptions)
                                .load(downloadedFile)
                                .into(drawableSimpleTarget);
                    }
                })
                .loadMultiple(imageUrlList.toArray(new String[0]));
    }

    /**
     * Shows a toast tinted black with white text; a null context shows nothing.
     */
    public static void showToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        // SRC_IN keeps the background's shape but replaces its colors with solid black.
        view.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        TextView text = view.findViewById(android.R.id.message);
        text.setTextColor(Color.parseColor("#FFFFFF"));
        toast.show();
    }

    /**
     * Resolves the string resource and delegates to the String overload, so both render the same
     * style.
     */
    public static void showToast(Context context, @StringRes int message, int duration) {
        if (context == null) {
            return;
        }
        Utility.showToast(context, context.getString(message), duration);
    }

    /**
     * Overrides the user's font scale for this context's resources; a scale of 1.0 makes sp units
     * match dp.
     */
    public static void adjustFontScale(Context context, float scale) {
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The configuration object is changed in place, then updateConfiguration applies it
        // together with freshly read display metrics.
        configuration.fontScale = scale;
        context.getResources().updateConfiguration(configuration, metrics);
    }
}
