/*
 * Closes the invite-friend activity whenever the dialog this listener is set on is dismissed,
 * including after a cancel.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.DialogInterface;

class InviteFriendDismissListener implements DialogInterface.OnDismissListener {

  final InviteFriendActivity activity;

  InviteFriendDismissListener(InviteFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    activity.finish();
  }
}
