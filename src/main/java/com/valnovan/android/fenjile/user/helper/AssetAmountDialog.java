/*
 * Shows a dialog for entering the user's asset amount, or a login prompt for guests. The dialog is
 * prefilled with the stored amount, and its confirm button sends the value through an
 * AbtCapitalApi. That request's view is an AssetAmountCallback, which updates the user info and
 * reports to the caller's Listener.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.user.api.AbtCapitalApi;

public class AssetAmountDialog {

  public static void showAssetAmountDialog(final Activity activity, final Listener listener) {
    final AbtCapitalApi request = new AbtCapitalApi();
    if (UserUtils.isGuest()) {
      UserUtils.buildLoginDialog(activity);
    } else {
      android.support.v7.app.AlertDialog dialog = new DialogBuilder(activity)
          .setTitle(R.string.dialog_input_asset_amount_title)
          .setView(R.layout.dialog_input_asset_amount)
          .setNegativeButton(R.string.btn_cancel, new DismissClickListener())
          .setPositiveButton(R.string.btn_ok, new AssetAmountConfirmListener(activity, request))
          .show();
      // Keeps the soft keyboard visible while the dialog is shown.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      EditText assetAmountEdit = (EditText) dialog.findViewById(R.id.asset_amount_edit);
      if (assetAmountEdit != null) {
        assetAmountEdit.setText(String.valueOf(App.getInstance().getUserInfo().abtCap));
        // Moves the cursor to the end of the prefilled text, so typing continues after the current
        // value.
        assetAmountEdit.setSelection(assetAmountEdit.getText().length());
      }
      // The confirm listener and this callback share the same request object, so a save started by
      // the button reports back here.
      request.setView(new AssetAmountCallback(dialog, listener, activity));
    }
  }

  /**
   * Caller-side callback for the save result; onSuccess receives the amount string exactly as it
   * was saved.
   */
  public interface Listener extends MvpView {
    void onSuccess(String abtCap);
    void onFailure(int errorCode, String errorSubCode, String errorMsg);
  }
}
