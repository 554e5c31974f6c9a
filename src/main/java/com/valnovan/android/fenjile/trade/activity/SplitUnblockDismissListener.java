/*
 * When its dialog is dismissed, re-enables every view in SplitCombineActivity's mViewsNeedBlock
 * list by applying AppUtils.ENABLE_ACTION.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.utils.AppUtils;

class SplitUnblockDismissListener implements DialogInterface.OnDismissListener {

  final SplitCombineActivity activity;

  SplitUnblockDismissListener(SplitCombineActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    ButterKnife.apply(activity.mViewsNeedBlock, AppUtils.ENABLE_ACTION);
  }
}
