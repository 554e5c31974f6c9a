package com.valnovan.android.fenjile.application.config;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.share.ClipboardProcessor;
import com.valnovan.android.share.ShareConfig;
import com.valnovan.android.share.ShareTarget;
import com.valnovan.android.share3.WeixinFriendShareProcess;
import com.valnovan.android.share3.WeixinTimelineShareProcess;
import com.valnovan.android.shareweibo.ShareToWeiboProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel codes, in order. Each code must match a target kind and a processor's allowed name in
 * init; "qq" is listed here, but init registers neither for it.
 */
public class ShareChannels {

    public static final List<String> channels = new ArrayList<String>(4);

    static {
        channels.add("wechat");
        channels.add("timeline");
        channels.add("weibo");
        channels.add("qq");
        channels.add("clipboard");
    }

    /** The id and key this app shares under with WeChat and Weibo. */
    static final String WECHAT_APP_ID = "wxfenjile";
    static final String WEIBO_APP_KEY = "fenjile";

    /**
     * Registers the targets the share dialog offers, each with the processor that shares to it:
     * WeChat friend and timeline, Weibo and the clipboard (copy link). "qq" has no processor, so it
     * is not offered. The kind of a target is its channel code in ShareHelper.share.
     */
    public static void init(Context context) {
        // The icon and image requester apply to ShareConfig as a whole and are set before any
        // target is added.
        ShareConfig.setIconResId(R.drawable.share_logo);
        ShareConfig.setRequester(new ShareImageRequester());
        ShareConfig.addTarget(new ShareTarget("wechat", context.getString(R.string.share_target_wechat), 2));
        ShareConfig.addTarget(new ShareTarget("timeline", context.getString(R.string.share_target_timeline), 1));
        ShareConfig.addTarget(new ShareTarget("weibo", context.getString(R.string.share_target_weibo), 4));
        ShareConfig.addTarget(new ShareTarget("clipboard", context.getString(R.string.share_target_clipboard), 5));
        // Each processor is tied to a target by addAllowedName, using the same code string as that
        // target's kind, so the two strings must stay identical.
        ShareConfig.addProcessor(new WeixinFriendShareProcess(WECHAT_APP_ID).addAllowedName("wechat"));
        ShareConfig.addProcessor(new WeixinTimelineShareProcess(WECHAT_APP_ID).addAllowedName("timeline"));
        ShareConfig.addProcessor(new ShareToWeiboProcessor(WEIBO_APP_KEY).addAllowedName("weibo"));
        ShareConfig.addProcessor(new ClipboardProcessor(context.getString(R.string.app_name)).addAllowedName("clipboard"));
    }
}
