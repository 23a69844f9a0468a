/*
 * Gates two FragmentPoster actions, share-as-image and file download, behind
 * WRITE_EXTERNAL_STORAGE. Each ...WithCheck method runs the action at once if the permission is
 * held. Otherwise it asks through the fragment's requestPermissions with that action's own request
 * code. onRequestPermissionsResult maps the code back to the action and runs it only when the
 * grant results pass verifyPermissions.
 */
package com.dalterix.dravirex.content.fragments;

import permissions.dispatcher.PermissionUtils;

final class FragmentPosterPermissionsDispatcher {
  /**
   * Codes 2 and 3 tell the two pending actions apart in onRequestPermissionsResult, so they must
   * stay distinct.
   */
  private static final int REQUEST_SHAREASIMAGE = 2;

  private static final String[] PERMISSION_SHAREASIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_DOWNLOADFILEDATA = 3;

  private static final String[] PERMISSION_DOWNLOADFILEDATA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private FragmentPosterPermissionsDispatcher() {
  }

  static void shareAsImageWithCheck(FragmentPoster target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREASIMAGE)) {
      target.shareAsImage();
    } else {
      target.requestPermissions(PERMISSION_SHAREASIMAGE, REQUEST_SHAREASIMAGE);
    }
  }

  static void downloadFileDataWithCheck(FragmentPoster target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADFILEDATA)) {
      target.downloadFileData();
    } else {
      target.requestPermissions(PERMISSION_DOWNLOADFILEDATA, REQUEST_DOWNLOADFILEDATA);
    }
  }

  static void onRequestPermissionsResult(FragmentPoster target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREASIMAGE:
        // For apps whose target SDK is below 23, the held permission is checked directly, and the
        // result is dropped without acting if it is missing, rather than trusting grantResults.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHAREASIMAGE)) {
          return;
        }
        // A denial is dropped silently, and shareAsImage is not called.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.shareAsImage();
        }
        break;
      case REQUEST_DOWNLOADFILEDATA:
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADFILEDATA)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadFileData();
        }
        break;
      // Request codes that belong to neither action are ignored.
      default:
        break;
    }
  }
}
