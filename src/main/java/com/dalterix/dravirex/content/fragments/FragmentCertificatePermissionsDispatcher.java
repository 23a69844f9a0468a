/*
 * Gates the certificate share behind a storage permission check; the fragment must pass its
 * onRequestPermissionsResult calls here so the share resumes after the user answers.
 */
package com.dalterix.dravirex.content.fragments;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs FragmentCertificate's share only once WRITE_EXTERNAL_STORAGE is held. Otherwise it
 * requests the permission and resumes in onRequestPermissionsResult.
 */
final class FragmentCertificatePermissionsDispatcher {
  /**
   * Matched in onRequestPermissionsResult; FragmentPosterTTSPermissionsDispatcher uses 1.
   */
  private static final int REQUEST_SHAREASIMAGE = 0;

  private static final String[] PERMISSION_SHAREASIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private FragmentCertificatePermissionsDispatcher() {
  }

  static void shareAsImageWithCheck(FragmentCertificate target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREASIMAGE)) {
      target.shareAsImage();
    } else {
      // Asked through the fragment, so the answer comes back to the fragment's own
      // onRequestPermissionsResult.
      target.requestPermissions(PERMISSION_SHAREASIMAGE, REQUEST_SHAREASIMAGE);
    }
  }

  static void onRequestPermissionsResult(FragmentCertificate target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREASIMAGE:
        // With a target SDK under 23, the held permission decides, not grantResults; if it is
        // missing, nothing runs.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREASIMAGE)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.shareAsImage();
        }
        break;
      default:
        break;
    }
  }
}
