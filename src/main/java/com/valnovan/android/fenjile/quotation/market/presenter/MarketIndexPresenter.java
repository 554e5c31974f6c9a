/*
 * Presents index and theme rankings. loadIndexes posts the request, MarketIndexCallback fills the
 * lists and subscribes, and MarketIndexPushCallback applies socket pushes to the same lists. Its
 * package-private fields are the state those callbacks share. Pushes are matched by a tag made
 * from this object's hashCode, which both subscribe and unsubscribe send, so the same instance
 * must make both calls.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.quotation.market.callback.ThemeView;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeComparator;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeSortField;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MarketIndexPresenter extends BasePresenter<ThemeView> {
    List<Theme> themes;
    List<Index> indexes;
    ThemeSortField sortType = ThemeSortField.THEME_CHANGE;
    SortDirection sortOrder = SortDirection.DOWN;
    /**
     * Ids sent with subscribe and unsubscribe; MarketIndexCallback rebuilds this list from each
     * loaded index list.
     */
    List<String> assetIds = new ArrayList<>();
    private SocketPresenter dataService = new SocketPresenter();
    private List<Short> pushTypes = Arrays.asList(
            (short) 33,     // 指数排行榜
            (short) 20  // 行业主题排行榜
    );
    NoOpListener pushCallback = new MarketIndexPushCallback(this);

    @Override
    public void detachView() {
        super.detachView();
        if (dataService != null) {
            dataService.detachView();
        }
        // Removing the listener here stops pushes from reaching MarketIndexPushCallback after the
        // view is detached.
        SocketManager.getInstance().removeListener(pushCallback);
    }

    public void loadIndexes(Context context) {
        JSONObject obj = new JSONObject();
        obj = RequestWrapper.wrapRequest(obj);
        String url = UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_market_index");
        HttpUtils.postJson(context, url, obj, new MarketIndexCallback(this, context), this);
    }

    /**
     * Choosing a new field starts at DOWN, and choosing the current field again sets
     * sortOrder.reversed(). For example, THEME_CHANGE with DOWN, chosen again, flips the
     * direction. The list is re-sorted in place and shown with the last argument true, while the
     * load and push paths pass false.
     */
    public void changeSortType(ThemeSortField type) {
        if (type != sortType) {
            sortType = type;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.reversed();
        }
        // Before the first successful load themes is still null, so only the sort state changes.
        if (themes == null) return;
        Collections.sort(themes, new ThemeComparator(sortType, sortOrder));
        if (view != null) view.showThemes(themes, sortType, sortOrder, true);
    }

    public void subscribe(Context context) {
        dataService.subscribe(context, pushTypes, assetIds,
                String.valueOf(hashCode()), new MarketIndexCloseCallback(this, context));
    }

    public void unsubscribe(Context context) {
        SocketManager.getInstance().removeListener(pushCallback);
        dataService.unsubscribe(context, "P", pushTypes, assetIds, String.valueOf(hashCode()));
    }
}
