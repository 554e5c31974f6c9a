/*
 * Routes a post link by its exact host. A stock host has its query read into a BaseAsset, then the
 * asset is loaded through a fresh AssetRepository whose ContextAssetCallback opens the detail
 * screen. A topic host has its query parsed into an id and a name, and TopicRelatedActivity is
 * launched with them. The class keeps no state between calls.
 */
package com.valnovan.android.fenjile.community.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.presenter.AssetRepository;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.community.activity.TopicRelatedActivity;
import com.valnovan.android.utils.Logger;

import java.util.Set;

public class PostUrlProcessor {
    /**
     * Returns true when the host matched the stock or topic host, even if the later load or launch
     * fails. A null context or url is logged and returns false.
     */
    public static boolean process(Context context, String url) {
        boolean handled = false;

        if (context != null && url != null) {
            Logger.debug("PostUrlProcessor", "post uri:" + url);
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // The url string is parsed again inside isStockUrl and isTopicUrl. The host must
                // match exactly, because TextUtils.equals compares case-sensitively. The two hosts
                // differ, so at most one branch runs.
                if (isStockUrl(url)) {
                    handleStockUri(context, uri);
                    handled = true;
                } else if (isTopicUrl(url)) {
                    handleTopicUri(context, uri);
                    handled = true;
                }
            }
        } else {
            Logger.error("PostUrlProcessor", "context or url is null!!");
        }

        return handled;
    }

    /**
     * Names or values that are empty are skipped, and unknown names are ignored. If a name
     * repeats, getQueryParameter returns only its first value.
     */
    private static void handleStockUri(Context context, Uri uri) {
        if (context != null && uri != null) {
            BaseAsset asset = new BaseAsset();

            Set<String> names = uri.getQueryParameterNames();
            if (names != null && names.size() > 0) {
                for (String name : names) {
                    if (!TextUtils.isEmpty(name)) {
                        String value = uri.getQueryParameter(name);
                        if (!TextUtils.isEmpty(value)) {
                            switch (name) {
                                case "assetid":
                                    asset.assetId = value;
                                    break;
                                case "stockname":
                                    // getQueryParameter has already decoded the value once.
                                    asset.name = value;
                                    break;
                                case "type":
                                    // A non-numeric type prints a stack trace and leaves
                                    // asset.type at whatever BaseAsset sets by default.
                                    try {
                                        asset.type = Integer.parseInt(value);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "trademarket":
                                    asset.trdMkt = value;
                                    break;
                            }
                        }
                    }
                }
            }

            // Without a trademarket parameter, the market is derived from assetId, which is still
            // null if no assetid was given.
            if (TextUtils.isEmpty(asset.trdMkt)) {
                asset.trdMkt = AssetUtils.toMarketPrefix(asset.assetId);
            }

            // Only the id is passed on. With no assetid parameter it is null, and loadStockDetail
            // logs an error instead of loading.
            loadStockDetail(context, asset.assetId);
        } else {
            Logger.error("PostUrlProcessor", "context or uri is null!!");
        }
    }

    /**
     * Builds a new repository and callback on each call. The repository then reports back through
     * ContextAssetCallback.
     */
    private static void loadStockDetail(Context context, String assetId) {
        if (context != null && assetId != null) {
            AssetRepository repository = new AssetRepository();
            repository.setView(new ContextAssetCallback(context));
            repository.loadAsset(context, assetId);
        } else {
            Logger.error("PostUrlProcessor", "context or assetId is null!!");
        }
    }

    /**
     * The activity is launched even when parameters are missing. For example
     * "?topicid=42&topicname=abc" gives launch(context, 42, "abc"), while "?topicid=x" prints a
     * stack trace and gives launch(context, -1, "").
     */
    private static void handleTopicUri(Context context, Uri uri) {
        if (context != null && uri != null) {
            String topicName = "";
            long topicId = -1;

            Set<String> names = uri.getQueryParameterNames();
            if (names != null && names.size() > 0) {
                for (String name : names) {
                    if (!TextUtils.isEmpty(name)) {
                        String value = uri.getQueryParameter(name);
                        if (!TextUtils.isEmpty(value)) {
                            switch (name) {
                                case "topicid":
                                    try {
                                        topicId = Long.parseLong(value);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "topicname":
                                    topicName = value;
                                    break;
                            }
                        }
                    }
                }
            }

            TopicRelatedActivity.launch(context, topicId, topicName);
        } else {
            Logger.error("PostUrlProcessor", "context or uri is null!!");
        }
    }

    public static boolean isStockUrl(String url) {
        return TextUtils.equals(getHost(url), "localstock.example");
    }

    public static boolean isTopicUrl(String url) {
        return TextUtils.equals(getHost(url), "localtopic.example");
    }

    /**
     * Returns "" for a null or empty url. Otherwise it returns Uri.getHost(), which is null for a
     * url without an authority part. Neither value equals either host, so such urls are not
     * handled.
     */
    public static String getHost(String url) {
        String host = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                host = uri.getHost();
            }
        }
        return host;
    }
}
