/*
 * Static helpers for Android screens: store, camera, gallery and restart intents, locating and
 * creating image and share directories, copying and downsampling picked images, loading remote
 * images with Glide, and reading a string in a chosen locale. Screen width and height are measured
 * once from an activity and kept in static fields shared by both getters. The camera flow returns
 * a File that the caller must keep, because the photo is written there and the result arrives
 * later in onActivityResult. A gallery pick arrives the same way and can then be copied with
 * makeTempCopyOfGalleryImageForCropping and decoded with getBitmap.
 */
package com.dalterix.dravirex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class CoreUtil {

    private static final String HOME_DIRECTORY = "DigiB";
    private static final String PROFILE_IMAGE_PATH = "user_profile_image.jpg";
    private static final String CROPPED_IMAGE_PATH = "cropped_image.jpg";
    /**
     * Longest side, in pixels, that getBitmap aims to stay near when it chooses a power-of-two
     * sample size.
     */
    private static final double IMAGE_MAX_SIZE = 1024.0;
    public static final char RUPEE_SYMBOL = '\u20B9';
    /**
     * Zero means not yet measured; setScreenDimensions sets it together with screen_height.
     */
    private static int screen_width;
    private static int screen_height;

    /**
     * Opens this package's listing in the store app through the market scheme, and falls back to
     * the web listing when no activity handles that scheme.
     */
    public static void navigateToGooglePlayStore(Context context) {
        final String appPackageName = context.getApplicationContext().getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Reads the importance of the calling process itself, so it needs no context; true for
     * foreground or visible, false for any lower importance.
     */
    public static boolean isAppInForeground(){
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Measured on the first call and cached, so later calls return that first measurement even if
     * the display has since rotated.
     */
    public static int getScreenWidth(Activity activity) {
        if (screen_width == 0) {
            setScreenDimensions(activity);
        }
        return screen_width;
    }

    public static int getScreenHeight(Activity activity) {
        if (screen_height == 0) {
            setScreenDimensions(activity);
        }
        return screen_height;
    }

    private static void setScreenDimensions(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screen_width = metrics.widthPixels;
        screen_height = metrics.heightPixels;
    }

    /***
     * Converts dp from xml file to equivalent pixels
     *
     * @param context on which running
     * @param dp      value in dp
     * @return equivalent int value in pixels
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the display's horizontal physical dpi over the 160 dpi baseline and rounds to
        // the nearest pixel: 10 dp at 320 xdpi gives round(10 * 2.0) = 20 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Starts the camera to write a photo into a new JPEG named by the current milliseconds in the
     * app's external Pictures directory, and returns that file. The file is returned even when no
     * camera app exists; in that case a toast is shown and nothing is written to it.
     */
    public static File useCameraForPhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File thumbnail = CoreUtil.getImageFileInExternalFileDirectory(activity, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The camera app gets the file as a FileProvider content URI, whose authority comes from a
        // string resource, rather than as a raw path.
        Uri fileUri = FileProvider.getUriForFile(activity, activity.getString(R.string.freshchat_file_provider_authority), thumbnail);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        grantUriPermissionForPreLollipop(activity.getApplicationContext(), intent, fileUri);
        try {
            // The result comes back to the activity's onActivityResult under request code 9001.
            activity.startActivityForResult(intent, 9001);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Utility.showToast(activity, R.string.camera_not_found, Toast.LENGTH_SHORT);
        }
        return thumbnail;
    }

    /**
     * Before Lollipop the grant flags do not reach the EXTRA_OUTPUT URI, so every activity that
     * can handle the capture intent is given read and write access explicitly.
     */
    private static void grantUriPermissionForPreLollipop(Context context, Intent intent, Uri fileUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }


    public static void openGallery(Activity activity) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen content URI arrives in onActivityResult under request code 9002.
        activity.startActivityForResult(intent, 9002);
    }

    public static File getShareContentExternalDirectory() {
        // Subdirectory of the home folder in shared external storage, created on demand; the
        // leading dot keeps it out of ordinary file listings.
        return getExternalDirectory(HOME_DIRECTORY+"/.share");
    }

    public static File getProfileImageFile(Context context) {
        // An empty name resolves to the files directory itself, so the profile image sits directly
        // in internal storage.
        return new File(getInternalFileDirectory(context,""), PROFILE_IMAGE_PATH);
    }
    private static File getInternalFileDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getImageFileInExternalFileDirectory(Context context, String name) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }

    private static File getExternalDirectory(String name) {

        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void openSplashActivty(Activity context) {
        // Restarts the app at its launcher activity: CLEAR_TASK together with NEW_TASK discards
        // the current task's activities before the launch intent starts.
        Intent mStartActivity = context.getBaseContext().getPackageManager().getLaunchIntentForPackage(context.getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
    }

    /**
     * Copies in 1 KB chunks until end of stream. Neither stream is closed or flushed here, so the
     * caller keeps ownership of both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Copies the picked content into a fixed file named cropping_image in the app's Pictures
     * directory, overwriting any earlier copy. Returns a file URI to that copy, or null when
     * opening or copying fails.
     */
    public static Uri makeTempCopyOfGalleryImageForCropping(Context context, Intent data) {

        File dest = CoreUtil.getImageFileInExternalFileDirectory(context, "cropping_image");

        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(data.getData());
            os = new FileOutputStream(dest);

            copyStream(is, os);

            // The finally block closes both streams again; closing an already closed stream has no
            // effect.
            os.close();
            is.close();

            return Uri.fromFile(dest);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }


        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Decodes the image downsampled toward IMAGE_MAX_SIZE and turned upright from its EXIF
     * orientation; any IOException yields null.
     */
    public static Bitmap getBitmap(Activity activity, Uri uri) {

        /*
         * There isn't enough memory to open up more than a few camera photos,
         * so pre-shrink the bitmap we load in
         */
        try {
            Bitmap bitmap;

            InputStream in = activity.getContentResolver().openInputStream(uri);

            // Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels. It consumes the
            // stream, so a second stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int scale = 1;
            if (options.outHeight > IMAGE_MAX_SIZE || options.outWidth > IMAGE_MAX_SIZE) {
                // Picks the power of two nearest, on a log scale, to the longest side divided by
                // 1024. A 4000 px side gives log(0.256)/log(0.5) ≈ 1.97, which rounds to 2, so
                // scale is 4 and the result is about 1000 px. A 2048 px side gives exactly 1, so
                // scale is 2.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE
                        / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            in = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options2);
            in.close();

            // Orientation is read from the file at the URI's path; without an orientation tag the
            // bitmap is returned unrotated.
            ExifInterface exif = new ExifInterface(uri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    Bitmap bitmap1 = rotateImage(bitmap, 90);
                    // The downsampled original is recycled once the rotated copy exists, so only
                    // one large bitmap stays in memory.
                    bitmap.recycle();
                    return bitmap1;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    Bitmap bitmap2 = rotateImage(bitmap, 180);
                    bitmap.recycle();
                    return bitmap2;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    Bitmap bitmap3 = rotateImage(bitmap, 270);
                    bitmap.recycle();
                    return bitmap3;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return null;
        }

    }

    private static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    public static void loadImage(String imageUrl, ImageView imageViewToLoad) {

        // Caches both the original download and the transformed results on disk, so a repeat load
        // of the same URL can skip the network.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);

        Glide.with(imageViewToLoad.getContext())
                .setDefaultRequestOptions(options)
                .load(imageUrl)
                .into(imageViewToLoad);
    }

    /**
     * This method is responsible to return string resource with specified local

     * @param resourceId resource id of String
     * @param localKey   local key
     * @return String resource based on local specified
     */
    public static String getStringByLocal(Context context, int resourceId, String localKey) {
        Resources resources = context.getResources();
        // A copy of the configuration is changed and a separate context is built from it, so the
        // app's current resources keep their locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(localKey));
        context = context.createConfigurationContext(configuration);
        return context.getResources().getString(resourceId);
    }


}
