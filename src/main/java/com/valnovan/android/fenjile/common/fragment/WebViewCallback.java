/*
 * Forwards events from TemplateWebView pages to WebViewFragment and its host. Progress updates
 * drive the fragment's progress bar and are passed on to the fragment callback. Share details are
 * only stored on fragment fields for ShareRunnable to read later, while a direct share request
 * opens the dialog at once. Other events show login dialogs, toasts, images or the post editor,
 * close the activity, toggle swipe refresh, and set the horizontal scroll flag that
 * WebViewTouchListener checks.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.activity.ImageBrowserActivity;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.common.widget.TemplateWebView;
import com.valnovan.android.fenjile.community.activity.PublishPostActivity;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.MoneyFormatUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ToastUtils;
import com.valnovan.android.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * UI callback
 */
class WebViewCallback extends TemplateWebView.WebListener {
    final WebViewFragment fragment;

    WebViewCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.debug("WebViewFragment", ">>web progress:" + newProgress + "<<");
        if (fragment.mProgressBar != null) {
            fragment.mProgressBar.setProgress(newProgress);
            // At 100 the bar hides even when showProgress is set; below 100 it appears only if
            // showProgress allows it.
            if (newProgress >= 100) {
                fragment.mProgressBar.setVisibility(View.GONE);
            } else if (fragment.showProgress) {
                fragment.mProgressBar.setVisibility(View.VISIBLE);
            }
            // This fires on every update above 80, not once: updates of 85, 95 and 100 give three
            // calls. It is also skipped entirely when there is no progress bar.
            if (newProgress > 80) {
                fragment.onProgressNearlyDone();
            }
        }
        // 回调接口
        if (fragment.callback != null) {
            fragment.callback.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fragment.callback != null) {
            fragment.callback.onTitleReceived(MoneyFormatUtils.truncate(title, 22, MoneyFormatUtils.TruncateMode.END));
        }
    }

    @Override
    public void onShareInfo(String url, String shareTitle, String shareUrl, String shareEncodedUrl, List<String> cid, int remember) {
        // Nothing is shown here; these fields wait for ShareRunnable, which reads pageUrl, history
        // as its channel list, and stage.
        fragment.url = url;
        fragment.title = shareTitle;
        fragment.shareUrl = shareUrl;
        fragment.pageUrl = shareEncodedUrl;
        fragment.history = cid;
        fragment.stage = remember;
    }

    @Override
    public void onShare(String url, String title, String description, String imageBase64, List<String> cid, int remember) {
        ShareContent curShareInfo = new ShareContent(0);
        curShareInfo.setUrl(title);
        curShareInfo.setDescription(description);
        curShareInfo.setText(UrlHelper.appendSrcId(url));
        curShareInfo.setTag(imageBase64);
        ShareHelper.showShareDialog(fragment.host, curShareInfo, cid, remember);
    }

    @Override
    public void onLogin(String backTo) {
        UserUtils.buildLoginDialog(fragment.host, backTo);
    }

    @Override
    public void onExamFinished() {
        super.onExamFinished();
        Context ctx = (Context) fragment.getActivity();
        UserUtils.loadFollowList(ctx);
    }

    @Override
    public void onCloseWindow() {
        // This finishes the whole host activity, not just this fragment.
        fragment.getActivity().finish();
    }

    @Override
    public void onToast(String text) {
        // isEmpty also covers null, so missing or blank text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(fragment.getActivity(), text);
        }
    }

    @Override
    public void onTimeout(long id) {
        PublishPostActivity.startForResult(fragment, id, 0x3c);
    }

    @Override
    public void onImagesClicked(ArrayList<String> images, int idx) {
        ImageBrowserActivity.start(fragment.getContext(), images, idx);
    }

    @Override
    public void onSwipeRefreshChanged(String json) {
        super.onSwipeRefreshChanged(json);
        JSONObject jo = JsonUtils.toJsonObject(json);
        // A missing "enable" key counts as true: {"enable":false} disables refresh and {} enables
        // it. When no JSON object comes back, nothing changes.
        if (fragment.refreshHelper != null && jo != null)
            fragment.refreshHelper.setEnabledState(jo.optBoolean("enable", true));
    }

    @Override
    public void onHorizontalScrollChanged(boolean landScroll) {
        // WebViewTouchListener reads this flag, and while it is true, touches are not fed to
        // touchTracker.
        fragment.horizontalScroll = landScroll;
    }
}
