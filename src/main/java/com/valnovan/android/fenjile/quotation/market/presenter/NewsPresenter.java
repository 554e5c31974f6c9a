/*
 * Pages through news for one asset. loadLatest and loadMore both go through fetchNews, and
 * NewsCallback updates newsList and lastArticleId from each reply. A refresh cancels this
 * presenter's pending requests before sending.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.NewsView;
import com.valnovan.android.fenjile.quotation.market.model.News;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsPresenter extends BasePresenter<NewsView> {
    private String assetId;
    List<News> newsList = new ArrayList<>();
    /**
     * -1 means no cursor: either no page has loaded yet or the last refresh was empty.
     */
    long lastArticleId = -1;

    public NewsPresenter(String assetId) {
        this.assetId = assetId;
    }

    /**
     * 最新加载
     */
    public void loadLatest(Context context, int dataCount) {
        fetchNews(context, -1, dataCount);
    }

    public void loadMore(Context context, int dataCount) {
        // With the cursor still at -1 or any value up to 0, this becomes a refresh. Pending
        // requests are cancelled and the reply replaces the list instead of extending it.
        fetchNews(context, lastArticleId, dataCount);
    }

    private void fetchNews(Context context, long artId, int dataCount) {
        // Any artId up to 0 counts as a refresh; loadLatest always passes -1.
        boolean isRefresh = artId <= 0;
        JSONObject requestBody = new JSONObject();
        JsonUtils.put(requestBody, "type", 2);
        JsonUtils.put(requestBody, "assetId", assetId);
        JsonUtils.put(requestBody, "count", dataCount);
        if(!isRefresh) {
            // Only a load-more carries the cursor.
            JsonUtils.put(requestBody, "artId", lastArticleId);
        } else {
            // A refresh cancels the earlier requests before the request is sent.
            cancelRequests();
        }
        JSONObject param = RequestWrapper.wrapRequest(requestBody);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_news_list"), param,
                new NewsCallback(this, isRefresh), this);
    }
}
