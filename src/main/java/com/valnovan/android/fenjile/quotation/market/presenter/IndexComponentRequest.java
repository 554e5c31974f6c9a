/*
 * Presenter for the components of one index. load posts the index asset id, the current sort field
 * and direction codes, and an optional count to fetch_idx_component, and IndexComponentCallback
 * shows the result. subscribe registers IndexComponentPushListener and asks SocketPresenter for
 * type 24 pushes under this object's hashCode tag. unsubscribe undoes both with the same tag, and
 * detachView also drops the listener and the SocketPresenter's view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.quotation.market.callback.SortStockView;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.SortField;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 指数成分
 */
public class IndexComponentRequest extends BasePresenter<SortStockView> {


    List<SortStock> stocks;
    SortField sortField = SortField.WEIGHT;//排序字段
    SortDirection sortDirection = SortDirection.DOWN;//排序方向
    private SocketPresenter pendingRequest = new SocketPresenter();
    private List<Short> sortTypes = Collections.singletonList((short) 24);
    /**
     * Starts with just the index asset id. The push listener later replaces it with the pushed
     * component ids.
     */
    List<String> assetIds = new ArrayList<>();
    private String indexAssetId;
    private NoOpListener socketListener = new IndexComponentPushListener(this);

    public IndexComponentRequest(String indexAssetId) {
        this.indexAssetId = indexAssetId;
        assetIds.add(this.indexAssetId);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (pendingRequest != null) {
            pendingRequest.detachView();
        }
        SocketManager.getInstance().removeListener(socketListener);
    }


    /**
     * 订阅成分股推送, tagged with this presenter's hashCode as IndexComponentPushListener expects.
     */
    public void subscribe(Context context) {
        SocketManager.getInstance().addListener(context, socketListener);
        pendingRequest.subscribe(context, sortTypes, assetIds, String.valueOf(hashCode()), null);
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(Context context) {
        SocketManager.getInstance().removeListener(socketListener);
        pendingRequest.unsubscribe(context, "P", sortTypes, assetIds, String.valueOf(hashCode()));
    }

    /**
     * With the defaults WEIGHT and DOWN, this sends sortField 110 and sortDirection D.
     */
    public void load(Context context, int count) {
        int sortFieldCode = getSortFieldCode();
        String sortDirectionCode = getSortDirectionCode();
        requestIndexComponent(context, sortFieldCode, sortDirectionCode, count);
    }

    /**
     * 请求指数成分
     */
    public void requestIndexComponent(Context context, int fieldType, String sortType, int count) {
        JSONObject params = new JSONObject();

        if (!TextUtils.isEmpty(indexAssetId)) {
            JsonUtils.put(params, "idxAssetId", indexAssetId);
        }
        JsonUtils.put(params, "sortField", fieldType);
        JsonUtils.put(params, "sortDirection", sortType);
        // A count of zero or less leaves count out of the request.
        if (count > 0) {
            JsonUtils.put(params, "count", count);
        }

        JSONObject jsonRequest = RequestWrapper.wrapRequest(params);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_idx_component"), jsonRequest, new IndexComponentCallback(this), this);
    }

    /**
     * A new field starts at DOWN, and the same field flips the direction. For example, WEIGHT DOWN
     * followed by PRICE gives PRICE DOWN, and PRICE again gives PRICE UP. Nothing is reloaded or
     * re-sorted here, so a load call is needed to apply it.
     */
    public void setSortField(Context context, SortField sortField) {
        if (sortField != this.sortField) {
            this.sortField = sortField;
            sortDirection = SortDirection.DOWN;
        } else {
            sortDirection = sortDirection.reversed();
        }
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    private int getSortFieldCode() {
        int sortFieldCode;

        // WEIGHT and every other field not listed fall back to code 110.
        switch (sortField) {
            case VOLUME:
                sortFieldCode = 8;
                break;
            case TURNOVER:
                sortFieldCode = 7;
                break;
            case PRICE:
                sortFieldCode = 2;
                break;
            case CHANGE_PERCENT:
                sortFieldCode = 10;
                break;
            default:
                sortFieldCode = 110;
                break;
        }

        return sortFieldCode;
    }

    public String getSortDirectionCode() {
        // Any direction other than DOWN is sent as A.
        return SortDirection.DOWN.equals(sortDirection) ? "D" : "A";
    }
}
