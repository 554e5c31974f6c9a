/*
 * A WebView that turns on JavaScript, DOM storage, the app cache and file access, and adds an app
 * tag to the user agent. It installs its own chrome client, web client and download listener.
 * updateJsBridge registers a JsBridge under the name "QiNiuClient" only while the URL passed to it
 * matches isQiniuUrl, and removes it for any other URL. The bridge forwards page calls to the
 * shared WebListener. Some calls are posted to the main thread through runnables, and others call
 * the listener directly on the JavaScript binder thread.
 */
package com.valnovan.android.fenjile.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.update.UpdateHelper;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateWebView extends WebView {

  /**
   * Non-null exactly while the "QiNiuClient" interface is registered; only attachJsBridge and
   * updateJsBridge change it.
   */
  private JsBridge jsBridge;

  /**
   * Kept on the view so that a bridge created later by attachJsBridge receives the current
   * listener.
   */
  WebListener listener;

  private WebChromeClient chromeClient = new TemplateWebChromeClient(this);
  private WebViewClient webViewClient = new TemplateWebViewClient(this);
  /**
   * Stored only; it is never passed to setWebViewClient, so the view's own client stays installed.
   */
  WebViewClient outerWebViewClient;

  public TemplateWebView(Context context) {
    super(context);
    init(context, null);
  }

  public TemplateWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Both constructors run this. The clients and the download listener are set even in edit mode,
   * but the settings are skipped when the layout preview renders the view.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private void init(Context context, AttributeSet attrs) {
    setWebChromeClient(chromeClient);
    setWebViewClient(webViewClient);
    if (!isInEditMode()) {
      getSettings().setJavaScriptEnabled(true);
      getSettings().setAppCacheEnabled(true);
      getSettings().setDomStorageEnabled(true);
      // The 16 * 1024 * 1024 = 16 MiB cache cap is applied only below API 18.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        getSettings().setAppCacheMaxSize(16 * 1024 * 1024);
      }
      String appCachePath = getContext().getCacheDir().getAbsolutePath();
      getSettings().setAppCachePath(appCachePath);
      getSettings().setAllowFileAccess(true);
      // The tag is appended to whatever agent string the settings already hold, so each new view
      // starts from the default and gets one tag.
      getSettings().setUserAgentString(getSettings().getUserAgentString() + " fenjile/1.3.001");
      Logger.debug(getClass().getSimpleName(), getSettings().getUserAgentString());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // From API 21, compatibility mode lets an https page load some http subresources instead
        // of blocking them all.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      }
    }

    setDownloadListener(new TemplateDownloadListener(this));
  }

  public void setListener(WebListener listener) {
    this.listener = listener;
    if (jsBridge != null) {
      jsBridge.setListener(listener);
    }
  }

  public void setOuterWebViewClient(WebViewClient outerWebViewClient) {
    this.outerWebViewClient = outerWebViewClient;
  }

  /**
   * There are only two transitions: no bridge plus a qiniu URL attaches one, and a bridge plus a
   * non-qiniu URL drops it. Repeated calls with the same kind of URL do nothing, so the interface
   * is never added twice.
   */
  @SuppressLint("AddJavascriptInterface")
  final void updateJsBridge(String url) {
    if (jsBridge == null && isQiniuUrl(url)) {
      attachJsBridge();
    } else if (jsBridge != null && !isQiniuUrl(url)) {
      jsBridge = null;
      //Remove the bridge, it is added again when a qiniu page is loaded next time.
      removeJavascriptInterface("QiNiuClient");
    }
  }

  private void attachJsBridge() {
    jsBridge = new JsBridge(getContext());
    jsBridge.setListener(listener);
    addJavascriptInterface(jsBridge, "QiNiuClient");
  }

  public static boolean isQiniuUrl(String url) {
    boolean res = false;
    if (!TextUtils.isEmpty(url)) {
      try {
        Uri uri = Uri.parse(url);
        // A null scheme, or a null host when the scheme lacks "qiniu", throws here and lands in
        // the catch.
        res = uri.getScheme().contains("qiniu") || uri.getHost().matches("(.+\\.)?qiniu\\.[^.]+");
      } catch (Exception e) {
        // A url without a scheme or host (data:, file:) is no qiniu page, whatever its text holds.
        res = false;
      }
    }
    return res;
  }

  public void notifyLoginSuccess() {
    // Calls a global onLoginSuccess function in the current page through a javascript: URL; the
    // page must define it.
    loadUrl("javascript:onLoginSuccess()");
  }

  /**
   * Every method is an empty default, so a subclass overrides only the callbacks it needs.
   */
  public static class WebListener {
    public void onReceivedTitle(WebView view, String title) {

    }

    public void onProgressChanged(WebView view, int newProgress) {

    }

    public void onShareInfo(String url, String title, String desc, String imgUrl, List<String> aim, int bus) {

    }

    public void onShare(String url, String title, String desc, String imgUrl, List<String> aim, int bus) {

    }

    public void onLogin(String busSource) {

    }

    public void onExamFinished() {

    }

    public void onCloseWindow() {

    }

    public void onToast(String message) {

    }

    public void onTimeout(long timestamp) {

    }

    public void onImagesClicked(ArrayList<String> imageList, int index) {

    }

    public void onSwipeRefreshChanged(String enableStr) {

    }

    /**
     * 启停APP的横向滑动手势的控制
     */
    public void onHorizontalScrollChanged(boolean enable) {

    }
  }

  public static class JsBridge {

    /**
     * While this is null, every call that checks it returns without effect.
     */
    WebListener listener;
    private Context context;

    public JsBridge(Context context) {
      this.context = context;
    }

    public void setListener(WebListener listener) {
      this.listener = listener;
    }

    @JavascriptInterface
    public String getSessionId() {
      return App.getInstance().getSessionId();
    }

    @JavascriptInterface
    public String getUserId() {
      // The numeric uId is returned to the page as decimal text.
      return String.valueOf(App.getInstance().getUserInfo().userInfo.uId);
    }

    @JavascriptInterface
    public String getDeviceInfo() {
      return AppUtils.getDeviceInfo(App.getInstance()).toString();
    }

    @JavascriptInterface
    public void getContact() {
    }

    @JavascriptInterface
    public void checkUpdate() {
      UpdateHelper.getInstance().checkUpdate(true);
    }

    @JavascriptInterface
    public void login() {
      if (listener != null) {
        // The no-argument form passes an empty busSource to the runnable.
        ResourceUtils.runOnMainThread(new LoginRunnable(this, ""));
      }
    }

    @JavascriptInterface
    public void login(String param) {
      // The param is read as JSON; a missing "busSrc" gives "".
      final String busSource = JsonUtils.getStringParam(param, "busSrc", "");
      if (listener != null) {
        ResourceUtils.runOnMainThread(new LoginRunnable(this, busSource));
      }
    }

    @JavascriptInterface
    public int getUserType() {
      return App.getInstance().getUserInfo().userInfo.uType;
    }

    @JavascriptInterface
    public void onReceivedShareInfo(String url, String title, String desc, String imgUrl, String aim) {
      if (listener != null) {
        // Unlike the JSON overload, bus is fixed at 2 here, and aim is parsed as JSON array text.
        listener.onShareInfo(url, title, desc, imgUrl, parseList(aim), 2);
      }
    }

    @JavascriptInterface
    public void onReceivedShareInfo(String shareInfoStr) {
      final JSONObject shareInfo = JsonUtils.toJsonObject(shareInfoStr);
      if (listener != null && shareInfo != null) {
        // Missing keys fall back to "" and bus to 2. A shareInfoStr that JsonUtils cannot turn
        // into an object is ignored.
        listener.onShareInfo(shareInfo.optString("url", ""), shareInfo.optString("title", ""), shareInfo.optString("desc", ""),
            shareInfo.optString("img", ""), parseList(shareInfo.optString("aim", "")), shareInfo.optInt("bus", 2));
      }
    }

    @JavascriptInterface
    public void share(String url, String title, String desc, String imgUrl, String aim, String bus) {
      if (listener != null) {
        ResourceUtils.runOnMainThread(new ShareRunnable(this, url, title, desc, imgUrl, aim, bus));
      }
    }

    @JavascriptInterface
    public void share(String shareInfoStr) {
      final JSONObject shareInfo = JsonUtils.toJsonObject(shareInfoStr);
      if (listener != null && shareInfo != null) {
        ResourceUtils.runOnMainThread(new ShareRunnable(this, shareInfo.optString("url", ""), shareInfo.optString("title", ""), shareInfo.optString("desc", ""),
            shareInfo.optString("img", ""), shareInfo.optString("aim", ""), String.valueOf(shareInfo.optInt("bus", 2))));
      }
    }

    @JavascriptInterface
    public void examFinished() {
      if (listener != null) {
        listener.onExamFinished();
      }
    }

    @JavascriptInterface
    public void closeWindow() {
      if (listener != null) {
        listener.onCloseWindow();
      }
    }

    @JavascriptInterface
    public void editPost(String content) {
      if (listener != null) {
        ResourceUtils.runOnMainThread(new EditPostRunnable(this, content));
      }
    }

    @JavascriptInterface
    public void onClickImg(String imageList, String index) {
      if (listener != null) {
        ResourceUtils.runOnMainThread(new ClickImgRunnable(this, imageList, index));
      }
    }

    @JavascriptInterface
    public void showToast(String message) {
      if (listener != null) {
        ResourceUtils.runOnMainThread(new ToastRunnable(this, message));
      }
    }

    @JavascriptInterface
    public void enableAppSwipeRefresh(String enableStr) {
      if (listener != null) {
        ResourceUtils.runOnMainThread(new SwipeRefreshRunnable(this, enableStr));
      }
    }

    @JavascriptInterface
    public void enableAppHorizontalScroll(String param) {
      Logger.debug(TemplateWebView.class.getSimpleName() ,param);
      if (listener != null) {
        // When "enable" is absent from param, horizontal scrolling is reported as enabled.
        listener.onHorizontalScrollChanged(JsonUtils.getBooleanParam(param, "enable", true));
      }
    }

    /**
     * Turns JSON array text into a list and drops empty entries, so '["wx","","qq"]' gives [wx,
     * qq]. Empty input or invalid JSON returns null, and both callers pass that null on to
     * onShareInfo.
     */
    ArrayList<String> parseList(String aim) {
      if (!TextUtils.isEmpty(aim)) {
        try {
          JSONArray aims = new JSONArray(aim);
          // The capacity is only an upper bound, since empty entries are skipped.
          ArrayList<String> list = new ArrayList<String>(aims.length());
          for (int i = 0; i < aims.length(); i++) {
            if (!TextUtils.isEmpty(aims.optString(i))) {
              list.add(aims.optString(i));
            }
          }
          return list;
        } catch (JSONException e) {
          Logger.errorThrowable(TemplateWebView.class.getSimpleName(), e);
        }
      }
      return null;
    }
  }
}
