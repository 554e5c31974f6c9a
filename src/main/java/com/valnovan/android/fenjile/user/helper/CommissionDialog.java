/*
 * Shows the trade commission rate input dialog, or a login prompt for guests. The field is
 * prefilled with the stored rate. The confirm button saves through a TradeCommRateApi whose view
 * is a CommissionCallback. Dismissing the dialog schedules the soft keyboard to be hidden.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.user.api.TradeCommRateApi;

public class CommissionDialog {

  public static void showCommissionDialog(final Activity activity, final Listener listener) {
    final TradeCommRateApi request = new TradeCommRateApi();
    if (UserUtils.isGuest()) {
      UserUtils.buildLoginDialog(activity);
    } else {
      android.support.v7.app.AlertDialog dialog = new DialogBuilder(activity)
          .setTitle(R.string.dialog_input_commission_title)
          .setView(R.layout.dialog_input_commission)
          .setNegativeButton(R.string.btn_cancel, new CommissionCancelListener())
          .setPositiveButton(R.string.btn_ok, new CommissionConfirmListener(activity, request))
          .show();
      // Requests that the soft keyboard stay visible while the dialog is open.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      EditText commissionEdit = (EditText) dialog.findViewById(R.id.commission_edit);
      if (commissionEdit != null) {
        commissionEdit.setText(String.valueOf(App.getInstance().getUserInfo().tradeCommRate));
        // Places the cursor after the prefilled rate text.
        commissionEdit.setSelection(commissionEdit.getText().length());
      }
      // This dismiss listener pairs with the always-visible keyboard requested above by hiding the
      // keyboard once the dialog closes.
      dialog.setOnDismissListener(new CommissionDismissListener(activity));
      request.setView(new CommissionCallback(dialog, listener, activity));
    }
  }

  /**
   * Caller's callback for the save result; onSuccess gets the rate text as entered, not the parsed
   * number.
   */
  public interface Listener extends MvpView {
    void onSuccess(String commission);
    void onFailure(int errorCode, String errorSubCode, String errorMsg);
  }
}
