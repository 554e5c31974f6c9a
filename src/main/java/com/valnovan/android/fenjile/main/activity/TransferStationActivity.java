package com.valnovan.android.fenjile.main.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.util.UrlRouter;

import java.util.List;

/**
 * Entry point for jump_url links. It routes the link depending on whether the app's task is
 * already running, then closes itself.
 */
public class TransferStationActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
    // More than one activity in the top task means the app is already open, so only the target
    // screen is started.
    if (runningTaskInfos.get(0).numActivities > 1) { // activity stack has more than one activity, just launch the specified activity, no need to re-launch MainActivity
      launchJumpUrl();
      finish();
    }
    else { // APP not started yet, launch main activity, then the specified one
      MainActivity.startWithJumpUrl(TransferStationActivity.this, getIntent().getStringExtra("jump_url"));
      finish();
    }
  }

  private void launchJumpUrl() {
    String url = getIntent().getStringExtra("jump_url");
    // An empty url, or one UrlRouter cannot turn into an intent, starts nothing, but the
    // activity still finishes.
    if (!TextUtils.isEmpty(url)) {
      Intent jumpIntent = UrlRouter.resolveIntent(this, url);
      if (null != jumpIntent) {
        TransferStationActivity.this.startActivity(jumpIntent);
      }
    }
  }
}
