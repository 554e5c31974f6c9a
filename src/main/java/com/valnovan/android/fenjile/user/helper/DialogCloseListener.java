/*
 * Click handler that only dismisses the dialog it was given; the score guide uses it for its close
 * button.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    DialogCloseListener(Dialog dialog) {
      this.dialog = dialog;
    }
    @Override public void onClick(View view) {
      dialog.dismiss();
    }
  }
