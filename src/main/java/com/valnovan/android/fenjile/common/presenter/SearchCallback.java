/*
 * Parses a search reply for SearchRepository according to the field it was created with: the field
 * name selects which JSON key to read and which list type to build. Each non-empty result goes to
 * the view's onDataLoaded. Empty or null lists, and a null body, go to onEmpty. Errors pass
 * through unchanged, and with no view attached nothing happens.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.valnovan.android.fenjile.common.model.SearchField;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class SearchCallback extends ResponseCallback {
    SearchRepository parent;
    /**
     * The same SearchField that was sent in the request, so the reply is decoded as the kind of
     * list that was asked for.
     */
    SearchField field;

    SearchCallback(SearchRepository parent, SearchField field) {
        this.parent = parent;
        this.field = field;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (parent.view != null) {
            if (null != data) {
                List<?> dataList;
                // Example: name "posts" reads viewpointList as a list of Post.
                switch (field.name) {
                    case "stock":
                        // Stock results come from the stks key as SearchAsset items.
                        dataList = JsonUtils.fromJson(data.optString("stks"), new StockListToken(this).getType());
                        if (CollectionUtils.isEmpty(dataList)) {
                            parent.view.onEmpty();
                        } else {
                            parent.view.onDataLoaded(dataList);
                        }
                        break;
                    case "posts":
                        dataList = JsonUtils.fromJson(data.optString("viewpointList"), new PostListToken(this).getType());
                        if (CollectionUtils.isEmpty(dataList)) {
                            parent.view.onEmpty();
                        } else {
                            parent.view.onDataLoaded(dataList);
                        }
                        break;
                    case "user":
                        // User results come from the userList key as UserInfo items.
                        dataList = JsonUtils.fromJson(data.optString("userList"), new UserListToken(this).getType());
                        if (CollectionUtils.isEmpty(dataList)) {
                            parent.view.onEmpty();
                        } else {
                            parent.view.onDataLoaded(dataList);
                        }
                        break;
                    // An unknown field name reports neither data nor empty, so the view gets no
                    // callback at all.
                    default:
                        break;
                }
            } else {
                // Here a null body counts as no results rather than as a parse error, unlike the
                // ad and asset callbacks.
                parent.view.onEmpty();
            }
        }
    }

    @Override
    public void onError(int errno, String type, String msg) {
        if (parent.view != null) {
            parent.view.onError(errno, type, msg);
        }
    }
}
