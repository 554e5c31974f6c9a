/*
 * Loads the theme list and asks the server to refresh it. refreshThemeList posts an empty JSON
 * body, wrapped by RequestWrapper, to the theme-list endpoint on the port-9001 host and leaves the
 * response to ThemeListCallback. loadThemeList does not wait for any refresh: it reads whatever
 * list is saved under "theme_list" in the "sp_data_not_clear" store at call time. When nothing is
 * saved it parses a built-in default list instead, and it never returns null.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import android.content.Context;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.model.BaseTheme;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThemeRepository {

    public static void refreshThemeList(Context context) {
        JSONObject reqBody = RequestWrapper.wrapRequest(new JSONObject());
        // The response is handled only by ThemeListCallback, which is given the same context; this
        // method returns nothing about the outcome.
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/update_sf_theme_list"), reqBody, new ThemeListCallback(context));
    }

    public static List<BaseTheme> loadThemeList() {
        // 获取sp中存储的顺序
        List<BaseTheme> queryThemeList = DeviceUtils.cast(AppUtils.getSpObject(App.getInstance(), "sp_data_not_clear", "theme_list", new SavedThemeListTypeToken().getType()));
        // A null saved list and an empty one both fall back to the defaults. The default order is
        // the order written in the JSON, not ordered by id.
        if (CollectionUtils.isEmpty(queryThemeList)) {
            // 默认主题列表
            String defThemeList = "[{\"id\":1,\"name\":\"银行\"},{\"id\":19,\"name\":\"沪深指数\"},{\"id\":20,\"name\":\"医药生物\"},{\"id\":21,\"name\":\"医疗\"},{\"id\":22,\"name\":\"健康产业\"},{\"id\":23,\"name\":\"综合养老\"},{\"id\":24,\"name\":\"港股主题\"},{\"id\":25,\"name\":\"一带一路\"},{\"id\":26,\"name\":\"电子\"},{\"id\":27,\"name\":\"新能源\"},{\"id\":28,\"name\":\"可转债\"},{\"id\":29,\"name\":\"债券\"},{\"id\":30,\"name\":\"重组并购\"},{\"id\":31,\"name\":\"工业4.0\"},{\"id\":32,\"name\":\"智能家居\"},{\"id\":18,\"name\":\"创业板\"},{\"id\":17,\"name\":\"中小板\"},{\"id\":16,\"name\":\"钢铁\"},{\"id\":2,\"name\":\"券商\"},{\"id\":3,\"name\":\"保险\"},{\"id\":4,\"name\":\"综合金融\"},{\"id\":5,\"name\":\"计算机\"},{\"id\":6,\"name\":\"互联网金融\"},{\"id\":7,\"name\":\"TMT\"},{\"id\":8,\"name\":\"文化传媒\"},{\"id\":9,\"name\":\"体育\"},{\"id\":10,\"name\":\"国防军工\"},{\"id\":11,\"name\":\"环保\"},{\"id\":12,\"name\":\"煤炭采选\"},{\"id\":13,\"name\":\"有色金属\"},{\"id\":14,\"name\":\"房地产\"},{\"id\":15,\"name\":\"食品饮料\"},{\"id\":33,\"name\":\"消费\"}]";
            queryThemeList = JsonUtils.fromJson(defThemeList, new DefaultThemeListTypeToken().getType());
        }
        // Replaces a null parse result with an empty list, so callers can iterate without a null
        // check.
        return queryThemeList == null ? new ArrayList<BaseTheme>() : queryThemeList;
    }
}
