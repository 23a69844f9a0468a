/*
 * Lets the user take or pick a photo, crop it in a circular overlay, save the crop as the profile
 * image file and start its upload. On first creation a picker dialog opens the camera or the
 * gallery. The result arrives in onActivityResult, where a background thread decodes it into a
 * bitmap and posts it as a sticky ImageLoadedEvent. onImageLoaded then runs on the main thread,
 * closes the loading dialog and fills the PhotoView. The activity is registered on the event bus
 * only between onStart and onStop, so the sticky post lets an event sent while it is stopped still
 * arrive when it starts again.
 */
package com.dalterix.dravirex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.events.ImageLoadedEvent;
import com.dalterix.dravirex.util.CoreUtil;
import com.dalterix.dravirex.util.DialogUtil;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.DataSyncHelper;

import io.togoto.imagezoomcrop.cropoverlay.CircularCropOverlayView;
import io.togoto.imagezoomcrop.photoview.IGetImageBounds;
import io.togoto.imagezoomcrop.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.standalone.KoinJavaComponent;

public class ProfileImageCropActivity extends BaseLocaleActivity {

  /**
   * Camera output file chosen in the picker and read back when the camera result arrives, so it is
   * saved and restored with the instance state.
   */
  private File file;
  private static final String KEY_FILE = "file";
  /**
   * Loading dialog shown while an image is decoded; it stays null until the first activity result
   * arrives.
   */
  private ProgressDialog loading_dialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_crop);

    // The picker opens only on a fresh start; after recreation the screen keeps the earlier file
    // and waits for or shows the earlier result instead of asking again.
    if (savedInstanceState == null) {
      showImagePickerDialogForImageCropActivity(true);
    } else {
      if (savedInstanceState.containsKey(KEY_FILE))
        file = (File) savedInstanceState.getSerializable(KEY_FILE);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Registering here delivers any sticky ImageLoadedEvent posted while the activity was stopped,
    // for example while the camera app was in front.
    EventBus.getDefault().register(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(KEY_FILE, file);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    file = (File) savedInstanceState.getSerializable(KEY_FILE);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 9001 is treated as the camera result and 9002 as the gallery result. Both show the loading
    // dialog, which onImageLoaded (or a failed camera result) closes.
    if (requestCode == 9001) {
      loading_dialog = DialogUtil.showGenricIntermediateProgressDialog(this);
      handleCameraResult(resultCode);
    } else if (requestCode == 9002) {
      loading_dialog = DialogUtil.showGenricIntermediateProgressDialog(this);
      handleGalleryResult(this, resultCode, data);
    }
  }

  public void cancel(View view) {
    finish();
  }

  public void done(View view) {
    // If the cropped image cannot be written, the screen stays open with an error toast and
    // nothing is uploaded.
    if (!saveOutputToPhone(this, (PhotoView) findViewById(R.id.iv_photo))) {
      Utility.showToast(this, R.string.error, 0);
      return;
    }
    // The upload reads the file just written, so it must follow a successful save; the activity
    // finishes afterwards.
    onProfilePictureChanged();
    cancel(null);
  }

  private void onProfilePictureChanged() {
    DataSyncHelper dataSyncHelper = KoinJavaComponent.<DataSyncHelper>get(DataSyncHelper.class);
    dataSyncHelper.uploadProfilePictureOneShot(CoreUtil.getProfileImageFile(this), 0);
  }

  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    this.file = file;
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onImageLoaded(
      ImageLoadedEvent event) {
    // Removing the sticky event stops it from being delivered again on the next onStart, such as
    // after a rotation.
    EventBus.getDefault().removeStickyEvent(event);
    if (loading_dialog != null && loading_dialog.isShowing()) {
      loading_dialog.cancel();
    }

    // A null bitmap means decoding or copying failed, or the gallery returned no image; the screen
    // then closes with an error.
    if (event.getBitmap() != null) {
      initPhotoView(new BitmapDrawable(event.getBitmap()));
    } else {
      Utility.showToast(this, R.string.error, 0);
      cancel(null);
    }
  }

  public void initPhotoView(Drawable imageDrawable) {
    final PhotoView photoView = findViewById(R.id.iv_photo);
    final CircularCropOverlayView cropOverlayView =
        findViewById(R.id.crop_overlay);

    // Zoom limits are scaled from the fit-to-view scale: a start scale of 0.5 gives a medium scale
    // of 1.0 and a maximum of 1.5.
    float startScale = photoView.setMinimumScaleToFit(imageDrawable);
    photoView.setMaximumScale(3f * startScale);
    photoView.setMediumScale(2f * startScale);
    photoView.setScale(startScale);

    // The picked drawable is handed to Glide as the placeholder of the request that loads into the
    // PhotoView.
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.placeholder(imageDrawable);
    Glide.with(ProfileImageCropActivity.this)
        .setDefaultRequestOptions(requestOptions)
        .load("")
        .into(photoView);
    // The PhotoView asks the crop overlay for its bounds rectangle through this listener whenever
    // it needs them.
    photoView.setImageBoundsListener(new IGetImageBounds() {
      @Override public Rect getImageBounds() {
        return cropOverlayView.getImageBounds();
      }
    });
  }

  public void showImagePickerDialogForImageCropActivity(boolean isProfilePictureInUse) {
    final Dialog dialog = DialogUtil.showImagePickerDialog(this, isProfilePictureInUse);

    View option = dialog.findViewById(R.id.image_picker_dialog_camera);
    option.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        // The returned file is stored so handleCameraResult can decode it once the camera returns.
        File file = CoreUtil.useCameraForPhoto(ProfileImageCropActivity.this);
        setFile(file);
        dialog.dismiss();
      }
    });

    option = dialog.findViewById(R.id.image_picker_dialog_gallery);
    option.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        CoreUtil.openGallery(ProfileImageCropActivity.this);
        dialog.dismiss();
      }
    });

    // The picker's remove-image option is hidden on this screen.
    dialog.findViewById(R.id.image_picker_dialog_remove_image_container).setVisibility(View.GONE);

    // Leave the screen if the picker is dismissed before any image was loaded
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialog) {
        PhotoView pv = findViewById(R.id.iv_photo);
        if (pv.getDrawable() == null) {
          finish();
        }
      }
    });
  }

  public void handleCameraResult(final int resultCode) {
    // A cancelled capture or a lost output file ends the screen with an error, and no event is
    // posted in this case.
    if (resultCode != Activity.RESULT_OK || getFile() == null) {
      if (loading_dialog != null && loading_dialog.isShowing()) {
        loading_dialog.dismiss();
      }
      Utility.showToast(this, R.string.error, 0);
      cancel(null);
      return;
    }

    // Decoding runs off the main thread; the sticky post hands the bitmap, possibly null, to
    // onImageLoaded on the main thread.
    new Thread(new Runnable() {
      @Override public void run() {
        File imageFile = getFile();

        Bitmap bitmap = CoreUtil.getBitmap(ProfileImageCropActivity.this,
            Uri.fromFile(imageFile.getAbsoluteFile()));

        EventBus.getDefault().postSticky(new ImageLoadedEvent(bitmap));
      }
    }).start();
  }

  public void handleGalleryResult(final ProfileImageCropActivity context, final int resultCode,
      final Intent data) {
    // A non-OK result posts a null event, so onImageLoaded closes the loading dialog, shows the
    // error and finishes the screen.
    if (resultCode != Activity.RESULT_OK) {
      EventBus.getDefault().postSticky(new ImageLoadedEvent(null));
      return;
    }

    new Thread(new Runnable() {
      @Override public void run() {
        // The gallery image is first copied to a temporary location and decoded from there; a null
        // URI means the copy failed and leads to a null event.
        Uri imageUri = CoreUtil.makeTempCopyOfGalleryImageForCropping(context, data);

        if (imageUri != null) {
          Bitmap bitmap = CoreUtil.getBitmap(context, imageUri);
          EventBus.getDefault().postSticky(new ImageLoadedEvent(bitmap));
        } else {
          EventBus.getDefault().postSticky(new ImageLoadedEvent(null));
        }
      }
    }).start();
  }

  public void removePhotoFromView(ProfileImageCropActivity context) {
    Glide.with(context).load("").into(((PhotoView) context.findViewById(R.id.iv_photo)));
  }

  public boolean saveOutputToPhone(Context context, PhotoView pv) {
    // The cropped bitmap replaces any existing profile image file and is written as JPEG at
    // quality 90.
    Bitmap out = pv.getCroppedImage();
    FileOutputStream stream = null;
    File profileImageFile = CoreUtil.getProfileImageFile(context);

    try {

      profileImageFile.delete();

      profileImageFile.createNewFile();
      stream = new FileOutputStream(profileImageFile);
      out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      // Closing in finally releases the stream on both the success path and the IOException path.
      closeStreamSafely(stream);
    }
    // The bitmap is recycled only after a successful write, and it must not be used after this.
    out.recycle();
    return true;
  }

  /**
   * Close errors are logged and swallowed, so they do not change the result of the save.
   */
  private void closeStreamSafely(OutputStream outputStream) {
    try {
      if (outputStream != null)
        outputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
