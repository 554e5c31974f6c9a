/*
 * Handles the confirm button of the commission dialog. It reads the trimmed text of the commission
 * field. Empty text shows a toast; otherwise the text goes to TradeCommRateApi to be saved.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.user.api.TradeCommRateApi;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

final class CommissionConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final TradeCommRateApi request;
    CommissionConfirmListener(Activity activity,TradeCommRateApi request) {
      this.activity = activity;
      this.request = request;
    }
    public void onClick(DialogInterface dialog, int which) {
      // Only a support-library AlertDialog is handled; clicks from other dialog types are ignored.
      if (dialog instanceof android.support.v7.app.AlertDialog) {
        // The flag is set to false before validation. CommissionCallback, on success or failure,
        // or CommissionCancelListener sets it back to true.
        DialogHelper.setDialogShowing((android.support.v7.app.AlertDialog) dialog, false);
        EditText commissionEdit = (EditText) ((android.support.v7.app.AlertDialog) dialog).findViewById(R.id.commission_edit);
        if (TextUtils.isEmpty(commissionEdit.getText().toString().trim())) {
          ToastUtils.show(activity, ResourceUtils.getString(R.string.empty_commission_tips));
        } else {
          request.setTradeCommRate(activity, commissionEdit.getText().toString().trim());
        }
      }
    }
  }
