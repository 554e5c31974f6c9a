package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Closes the guide, records that it was answered and opens this app's page in the app store when
 * one is installed.
 */
final class EncourageClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    EncourageClickListener(Dialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
    }
    @Override public void onClick(View view) {
      dialog.dismiss();
      // The answer is recorded whether or not a store app can open the page.
      ScoreGuide.recordScoreGuide(activity);
      Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
      // resolveActivity returns null when nothing handles the market link, and starting the intent
      // then would throw ActivityNotFoundException.
      if (marketIntent.resolveActivity(activity.getPackageManager()) != null) {
        activity.startActivity(marketIntent);
      }
    }
  }
