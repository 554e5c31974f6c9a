/*
 * Runs keyword searches against the fetch_search_list endpoint. The three convenience methods fill
 * a SearchField with a name, a count of 30, the keyword and a flag. search then sends that single
 * field as the infList list, with a SearchCallback holding the same field to decode the reply.
 * Blank keywords are dropped without a request or any callback.
 */
package com.valnovan.android.fenjile.common.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.SearchField;
import com.valnovan.android.fenjile.common.view.DataListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SearchRepository extends BasePresenter<DataListView> {

    /**
     * Stock searches pass flag 5 while user and post searches pass 0; the name chosen here also
     * picks the parser in SearchCallback.
     */
    public void searchStock(Context context, String keyword) {
        searchByParams(context,
                "stock", 30, keyword, 5);
    }

    public void searchUser(Context context, String keyword) {
        searchByParams(context,
                "user", 30, keyword, 0);
    }

    public void searchPosts(Context context, String keyword) {
        searchByParams(context,
                "posts", 30, keyword, 0);
    }

    public void searchByParams(Context context, String name, int count, String keyword, int flag) {
        SearchField field = new SearchField();
        field.name = name;
        field.count = count;
        field.keyword = keyword;
        field.flag = flag;
        search(context, field);
    }

    public void search(Context context, SearchField field) {
        // A null field, or a null or empty keyword, returns without contacting the server, so the
        // view receives neither data nor onEmpty.
        if (field != null && !TextUtils.isEmpty(field.keyword)) {
            // Whitespace-only keywords are also skipped, for example "  " trims to empty;
            // otherwise the keyword is sent untrimmed.
            if (TextUtils.isEmpty(field.keyword.trim())) {
                return;
            }
            JSONObject data = new JSONObject();
            // The request shape allows a list of fields, but exactly one is sent each time.
            List<SearchField> fields = Collections.singletonList(field);
            JsonUtils.put(data, "infList", fields);
            JSONObject postData = RequestWrapper.wrapRequest(data);
            HttpUtils.postJson(context,
                    UrlHelper.buildPort9000AltUrl("/sf_common_api/fetch_search_list"),
                    postData,
                    new SearchCallback(this, field));
        }
    }
}
