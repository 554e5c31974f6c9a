/*
 * Handles the confirm button of the asset amount dialog. It reads the trimmed text from the
 * dialog's input field. Empty text shows a toast; otherwise the text goes to AbtCapitalApi to be
 * saved.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.user.api.AbtCapitalApi;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

final class AssetAmountConfirmListener implements DialogInterface.OnClickListener {
  final Activity activity;
  final AbtCapitalApi request;
  AssetAmountConfirmListener(Activity activity,AbtCapitalApi request) {
    this.activity = activity;
    this.request = request;
  }
  public void onClick(DialogInterface dialog, int which) {
    // Only support-library AlertDialogs are handled; for any other dialog type the click does
    // nothing.
    if (dialog instanceof android.support.v7.app.AlertDialog) {
      // The showing flag is set to false before validation. AssetAmountCallback sets it back to
      // true once the save succeeds or fails, and the cancel button's DismissClickListener does
      // the same.
      DialogHelper.setDialogShowing((android.support.v7.app.AlertDialog) dialog, false);
      EditText assetAmountEdit = (EditText) ((android.support.v7.app.AlertDialog) dialog).findViewById(R.id.asset_amount_edit);
      if (TextUtils.isEmpty(assetAmountEdit.getText().toString().trim())) {
        ToastUtils.show(activity, ResourceUtils.getString(R.string.empty_asset_amount_tips));
      } else {
        request.setAbtCapital(activity, assetAmountEdit.getText().toString().trim());
      }
    }
  }
}
