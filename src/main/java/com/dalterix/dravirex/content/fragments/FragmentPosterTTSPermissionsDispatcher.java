/*
 * Gates the poster's file download behind a storage permission check; FragmentPosterTTS must
 * forward its permission results here so the download resumes once the user grants access.
 */
package com.dalterix.dravirex.content.fragments;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs FragmentPosterTTS's download only once WRITE_EXTERNAL_STORAGE is held. Otherwise it
 * requests the permission and resumes in onRequestPermissionsResult.
 */
final class FragmentPosterTTSPermissionsDispatcher {
  /**
   * Request code 1 ties the answer to this request; codes of other requests fall to the default
   * branch and are ignored.
   */
  private static final int REQUEST_DOWNLOADFILEDATA = 1;

  private static final String[] PERMISSION_DOWNLOADFILEDATA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private FragmentPosterTTSPermissionsDispatcher() {
  }

  static void downloadFileDataWithCheck(FragmentPosterTTS target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADFILEDATA)) {
      target.downloadFileData();
    } else {
      target.requestPermissions(PERMISSION_DOWNLOADFILEDATA, REQUEST_DOWNLOADFILEDATA);
    }
  }

  static void onRequestPermissionsResult(FragmentPosterTTS target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADFILEDATA:
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADFILEDATA)) {
          return;
        }
        // Runs the download only when every result is granted; on denial it does nothing and shows
        // nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadFileData();
        }
        break;
      default:
        break;
    }
  }
}
