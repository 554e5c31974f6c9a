/*
 * Shows a one-time score guide dialog and records that guidance on the server. showScoreGuide runs
 * only when a stored flag asks for it and the current activity is a live MainActivity on tab 0
 * with operator 4. It clears the flag before building the dialog. The dialog's close, complain and
 * encourage buttons each get their own listener.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.OperatorUtils;
import com.valnovan.android.utils.SpUtils;

import org.json.JSONObject;

public class ScoreGuide {

  public static void showScoreGuide() {
    boolean shouldGuide = SpUtils.getBoolean(App.getInstance(), "sp_data", "show_score_guide", false);
    if (!shouldGuide) {
      return;
    }
    Activity activity = App.currentActivity;
    // A different screen, a finishing activity or a tab other than 0 leaves the flag set, so a
    // later call can still show the guide.
    if (!(activity instanceof MainActivity) || activity.isFinishing() || ((MainActivity) activity).getTabIndex() != 0) {
      return;
    }
    if (OperatorUtils.getOperator(activity) != 4) {
      return;
    }
    // The flag is cleared before the dialog is shown, so each time the flag is set the guide
    // appears at most once.
    SpUtils.putBoolean(App.getInstance(), "sp_data", "show_score_guide", false);
    View scoreView = LayoutInflater.from(activity).inflate(R.layout.dialog_score_guide, null);
    Dialog dialog = new DialogBuilder(activity).setView(scoreView).setCancelable(false).create();
    scoreView.findViewById(R.id.dialog_close).setOnClickListener(new DialogCloseListener(dialog));
    scoreView.findViewById(R.id.dialog_btn_complain).setOnClickListener(new ComplainClickListener(dialog, activity));
    scoreView.findViewById(R.id.dialog_btn_encourage).setOnClickListener(new EncourageClickListener(dialog, activity));
    dialog.show();
  }

  public static void recordScoreGuide(Context context) {
    JSONObject data = new JSONObject();
    data = RequestWrapper.wrapRequest(data);
    // Neither a callback nor a presenter is given, so this code does nothing with the response.
    HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_use_api/score_guide_record"), data, null, null);
  }
}
