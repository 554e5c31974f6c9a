/*
 * Handles the HTTP response that loads market indexes and themes for a MarketIndexPresenter. It
 * stores both lists on the presenter, rebuilds assetIds from the index list, sorts the themes with
 * the presenter's current sort, shows both, and then subscribes to pushes for those ids.
 * MarketIndexPushCallback later reads and updates the same indexes, themes and sort fields, so
 * this callback sets up the state that pushes change.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;

import org.json.JSONObject;

class MarketIndexCallback extends ResponseCallback {
    final MarketIndexPresenter presenter;
    final Context context;

    MarketIndexCallback(MarketIndexPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        if (presenter.view == null) {
            return;
        }
        if (obj == null) {
            presenter.view.onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            return;
        }

        long ts = obj.optLong("ts");
        String idxsString = obj.optString("idxs");
        presenter.indexes = JsonUtils.fromJson(idxsString,
                new IndexListTypeToken(this).getType());
        // assetIds is cleared and refilled from the new indexes; when the index list is null or
        // empty it stays empty, yet subscribe is still called below.
        presenter.assetIds.clear();
        if (!CollectionUtils.isEmpty(presenter.indexes)) {
            for (Index index : presenter.indexes) {
                presenter.assetIds.add(index.assetId);
            }
        }
        String themesString = obj.optString("themes");
        presenter.themes = JsonUtils.fromJson(themesString,
                new ThemeListTypeToken(this).getType());
        // themes is null after a failed parse and is then passed to showThemes as null without
        // sorting.
        if (presenter.themes != null)
            Collections.sort(presenter.themes, new ThemeComparator(presenter.sortType, presenter.sortOrder));
        presenter.view.showThemes(presenter.themes, presenter.sortType, presenter.sortOrder, false);
        presenter.view.showIndexes(ts, presenter.indexes);

        presenter.subscribe(context);
    }

    @Override
    public void onError(int code, String url, String message) {
        if (presenter.view != null) {
            presenter.view.onError(code, url, message);
        }
    }
}
