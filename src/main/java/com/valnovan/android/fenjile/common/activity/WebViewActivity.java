/*
 * Shows a web page in a WebViewFragment unless UrlRouter opens the address first; the router is
 * checked both in start and again in initLayout. The fragment's callbacks update the title, the
 * back behaviour and a share button in the navigation bar.
 */
package com.valnovan.android.fenjile.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.fragment.WebViewFragment;
import com.valnovan.android.fenjile.common.util.UrlRouter;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;

/**
 * 通用的网页
 */
public class WebViewActivity extends BaseActivity implements WebViewFragment.WebViewCallback {

  private WebViewFragment mWebViewFragment;
  private boolean mCanGoBack = false;

  public static void start(Context context, String title, String url) {
    // When the router opens the address itself, no activity is started.
    if (UrlRouter.openUri(url, context)) {
      return;
    }
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_webview;
  }

  @Override public void initLayout(View rootView) {
    String title = getIntent().getStringExtra("title");
    String url = getIntent().getStringExtra("url");
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }
    // An empty or missing url is logged and the activity closes at once.
    if (TextUtils.isEmpty(url)) {
      Logger.error("WebViewActivity", "Url is empty");
      finish();
    } else {
      if (UrlRouter.openUri(url, this)) {
        finish();
        return;
      }
      if (navBar != null) {
        navBar.setNavLeftResource(R.drawable.ic_nav_close);
      }
      mWebViewFragment = WebViewFragment.newInstance(url, true);
      mWebViewFragment.setCallback(this);
      // commitAllowingStateLoss lets the add go through even after the state is saved, at the cost
      // of the add being lost on restore.
      fragmentManager.beginTransaction()
          .add(R.id.web_view_holder, mWebViewFragment)
          .commitAllowingStateLoss();
      setLoadState(StateProvider.ViewStatus.SUCCESS);
    }
  }

  /**
   * Back is always reported as handled: it steps back in the page history while the fragment says
   * it can, and closes the screen otherwise.
   */
  @Override public boolean interceptsBack() {
    if (mCanGoBack) {
      mWebViewFragment.goBack();
    } else {
      finish();
    }
    return true;
  }

  @Override public void onTitleReceived(String title) {
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }
  }

  /**
   * The flag received here decides what interceptsBack does.
   */
  @Override public void onRefreshableChanged(boolean canGoBack) {
    mCanGoBack = canGoBack;
  }

  @Override public void onProgressVisibleChanged(boolean visible) {
    // Passes the share icon only while visible is true, and -1 in its place otherwise and in the
    // second slot.
    navBar.setRightButtonIcons(
        visible ? R.drawable.ic_web_share_selector : -1, -1);
  }

  @Override public void onLeftClick(ImageView left) {
    finish();
  }

  @Override public void onProgressChanged(WebView webView, int progress) {
    // Empty
  }

  /**
   * The first right button shares the current page through the fragment.
   */
  @Override public void onRightBtnOneClick(ImageView image) {
    mWebViewFragment.sharePage();
  }
}
