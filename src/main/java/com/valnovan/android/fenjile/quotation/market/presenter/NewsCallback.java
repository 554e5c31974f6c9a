/*
 * Applies one news page to NewsPresenter. A refresh replaces newsList and the cursor; a load-more
 * appends to both. Each path tells the view which kind of load finished. After a non-empty page,
 * lastArticleId is the artid of the last item in newsList, and the next loadMore sends it as its
 * cursor. Responses with no view attached are dropped.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.valnovan.android.fenjile.quotation.market.model.News;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsCallback extends ResponseCallback {
    final NewsPresenter presenter;
    final boolean isRefresh;

    NewsCallback(NewsPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            JSONArray data = result != null ? result.optJSONArray("data") : null;
            // When the response or its "data" array is missing, an empty string is parsed in place
            // of a JSON array.
            List<News> loans = JsonUtils.fromJson(data != null ? data.toString() : "", new NewsListToken(this).getType());
            if (isRefresh) {
                if (CollectionUtils.isEmpty(loans)) {
                    presenter.view.hideLatestLoading();
                    // An empty refresh resets the cursor to -1. A following loadMore then sends
                    // -1, which NewsPresenter treats as another refresh.
                    presenter.newsList = new ArrayList<>();
                    presenter.lastArticleId = -1;
                } else {
                    presenter.view.showLatestNews(loans);
                    presenter.newsList = loans;
                    // For example, a page with artids 30, 20 and 10 leaves lastArticleId at 10.
                    presenter.lastArticleId = presenter.newsList.get(presenter.newsList.size() - 1).artid;
                }
            } else {
                // An empty load-more keeps newsList and the cursor as they were.
                if (CollectionUtils.isEmpty(loans)) {/** 到底部,隐藏更多 **/
                    presenter.view.hideMoreLoading();
                } else {
                    if (presenter.newsList == null) {
                        presenter.newsList = new ArrayList<>();
                    }
                    // The page is appended before the cursor moves. The view receives only the new
                    // page, not the whole list.
                    presenter.newsList.addAll(loans);
                    presenter.lastArticleId = presenter.newsList.get(presenter.newsList.size() - 1).artid;
                    presenter.view.showMoreNews(loans);
                }
            }
        }
    }

    @Override
    public void onError(int code, String errMsg, String detailedMsg) {
        if (presenter.view != null) {
            // Errors are routed by request kind. newsList and lastArticleId stay unchanged.
            if (isRefresh) {
                presenter.view.onError(code, errMsg, detailedMsg);
            } else {
                presenter.view.onLoadMoreError(code, errMsg, detailedMsg);
            }
        }
    }
}
