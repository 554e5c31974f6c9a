/*
 * Posts a permission result event on the default EventBus when run, carrying the activity's
 * request tag, the permissions and their grant results.
 */
package com.valnovan.android.fenjile.common.activity;

import com.valnovan.android.fenjile.common.model.PermissionCheckResult;

import org.greenrobot.eventbus.EventBus;

class PermissionResultRunnable implements Runnable {

  final PermissionsActivity mActivity;
  final String[] mPermissions;
  final int[] mGrantResults;

  PermissionResultRunnable(PermissionsActivity activity, String[] permissions, int[] grantResults) {
    mActivity = activity;
    mPermissions = permissions;
    mGrantResults = grantResults;
  }

  @Override public void run() {
    // The request tag is read when the event is posted, not when the runnable is built.
    EventBus.getDefault()
        .post(new PermissionCheckResult(mActivity.getRequestTag(), mPermissions, mGrantResults));
  }
}
