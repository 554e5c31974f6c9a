/*
 * Shows the splash screen and decides where the app goes next. SplashFragment reports back through
 * StateListener: a display time schedules a SplashTimeoutTask, a shown ad reveals the skip button,
 * and an ad click opens the main screen with a web url. The skip button, a leftward swipe over a
 * shown ad, and the timeout all end in goNext. goNext either just closes the splash or starts the
 * guide, login or main screen before finishing.
 */
package com.valnovan.android.fenjile.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.igexin.sdk.PushManager;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.util.UrlRouter;
import com.valnovan.android.fenjile.main.ads.SplashAdHelper;
import com.valnovan.android.fenjile.main.event.SplashAdUpdateEvent;
import com.valnovan.android.fenjile.main.splash.SplashFragment;
import com.valnovan.android.fenjile.main.callback.StateListener;
import com.valnovan.android.fenjile.user.activity.GuideActivity;
import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

public class SplashActivity extends AppCompatActivity implements StateListener {
  private static final String TAG  = SplashActivity.class.getSimpleName();
  private        SplashFragment      splashFragment;
  private        View                skipButton;
  private        GestureDetector     gestureDetector;
  /**
   * At most one pending timeout task. It is kept so that a new display time or an ad click can
   * cancel the earlier one.
   */
  private        Runnable            jumpTask;
  /**
   * True when start was called with true, i.e. returning from the background; goNext then only
   * closes the splash.
   */
  private        boolean             startedFromBg = false;

  public static void start(Context context, boolean startedFromBg) {
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("is_started_from_bg", startedFromBg);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 个推集成
    PushManager.getInstance().initialize(this.getApplicationContext());
    // 拉取广告信息，下次启动时从缓存显示
    SplashAdHelper.fetchAds(this);
    setContentView(R.layout.activity_splash);
    skipButton = findViewById(R.id.splash_skip_btn);
    skipButton.setOnClickListener(new SkipClickListener(this));
    startedFromBg = getIntent().getBooleanExtra("is_started_from_bg", false);
    splashFragment = SplashFragment.newInstance(startedFromBg);
    splashFragment.setListener(this);
    // commitAllowingStateLoss lets the fragment be added even after state has been saved, at the
    // cost of this transaction not being restored.
    getSupportFragmentManager().beginTransaction().replace(R.id.splash_container, splashFragment).commitAllowingStateLoss();
    ViewConfiguration configuration = ViewConfiguration.get(this);
    // The gesture listener reads touch slop and fling velocity from this configuration.
    gestureDetector = new GestureDetector(this, new SplashGestureListener(this, configuration));
  }


  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (splashFragment != null && splashFragment.isAdShown()) {
      // Gestures are watched only while an ad is shown. When the detector consumes an event, the
      // views below do not receive it.
      return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Back is ignored, so the splash ends only through skip, swipe, timeout or an ad click.
   */
  @Override public void onBackPressed() {
    // no op
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Drops a pending timeout so SplashTimeoutTask does not call goNext after destruction.
    if (jumpTask != null) {
      ResourceUtils.removeCallbacks(jumpTask);
    }
  }

  final void goNext(boolean byExternalEvent) {
    // Every path below finishes the splash, so a second call (a swipe's further moves, a skip
    // tapped twice, the timeout after a skip) starts nothing more.
    if (isFinishing()) {
      return;
    }
    // Returning from the background, or a cold start with its screen still under this splash, just
    // closes the splash and reveals whatever is underneath.
    if (startedFromBg || (App.getInstance().isColdStart() && !isTaskRoot())) {
      finish();
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      return;
    }
    // The flag defaults to true, so a fresh install shows the guide once and then stores false.
    boolean isFirstUse = SpUtils.getBoolean(this,
        "sp_data_not_clear",
        "welcome_guide_1",
        true);
    if (isFirstUse) {
      SpUtils.putBoolean(this, "sp_data_not_clear", "welcome_guide_1", false);
      GuideActivity.start2(this);
    } else {
      // Without a session id, the main screen starts with a jump to LoginRegisterActivity, tagged
      // MainActivity.
      if (TextUtils.isEmpty(App.getInstance().getSessionId())) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "MainActivity");
        MainActivity.startWithJumpUrl(this, UrlRouter.buildUri(LoginRegisterActivity.class, bundle));
      } else {
        // True only on the timeout path with an ad on screen. For example, a skip tap passes
        // byExternalEvent true and gives false even while the ad is showing.
        boolean hasAdOnSplash = !(byExternalEvent || splashFragment == null || !splashFragment.isAdShown());
        MainActivity.startWithAdHandle(this, hasAdOnSplash);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    }
    finish();
  }

  @Override public void onVisibilityChanged(boolean fromCache) {
    // The skip button is made visible only here, when the fragment reports a shown ad.
    skipButton.setVisibility(View.VISIBLE);
    SpUtils.putLong(App.getInstance(), "sp_data_not_clear", "splash_ad_last_show_time", System.currentTimeMillis());
    // Only an ad not taken from the cache posts SplashAdUpdateEvent.
    if (!fromCache) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new SplashAdUpdateEvent());
    }
  }

  @Override public void onTimeChanged(long ms) {
    Log.d(TAG, "onSplashTimeInMs() called with: " + "ms = [" + ms + "]");
    // Each reported time replaces any earlier timeout and counts from now.
    scheduleJump(ms);
  }

  @Override public void onMessage(String url) {
    if (!TextUtils.isEmpty(url) && !isFinishing()) {
      // The pending timeout is cancelled before the jump. An empty url or a finishing activity
      // leaves it in place.
      if (jumpTask != null) {
        ResourceUtils.removeCallbacks(jumpTask);
      }
      Bundle bundle = new Bundle();
      bundle.putString("url", url);
      MainActivity.startWithJumpUrl(SplashActivity.this, UrlRouter.buildUri(WebViewActivity.class, bundle));
      finish();
    }
  }

  private void scheduleJump(long time) {
    // Nothing is scheduled once the activity is finishing.
    if (!isFinishing()) {
      if (jumpTask != null) {
        ResourceUtils.removeCallbacks(jumpTask);
      }
      jumpTask = new SplashTimeoutTask(this);
      ResourceUtils.postDelayed(jumpTask, time);
    }
  }
}
