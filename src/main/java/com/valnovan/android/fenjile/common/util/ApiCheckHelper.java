/*
 * Starts the update check with an ApiCallback and, through handleUpdateCheck, spreads its reply
 * over the app's shared state: badge counts go into the App's RedPointNum, the activity centre
 * into its AppConfig, the filter lists into its MarketData, and a newer theme version triggers a
 * theme list refresh. Results are applied in list order, then the counts are posted as a sticky
 * event and device info is uploaded.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.Context;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.update.UpdateHelper;
import com.valnovan.android.fenjile.common.model.ApiCheckResult;
import com.valnovan.android.fenjile.common.model.RedPointNum;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeRepository;
import com.valnovan.android.fenjile.user.model.ActivityCenter;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The check the app sends as it starts: the update check, whose reply also carries a list of
 * ApiCheckResult under "checkResults", each read by its name: the badge counts ("sysMsg",
 * "newFans", "tradeMsg", "comment", "like", "newPostOfAttention"), the activity centre
 * ("activityCenter"), the fund filter's options ("marketData") and the theme list's version
 * ("themeList"), the last three as the text in value.
 */
public final class ApiCheckHelper {

    public static void checkApi(Context context) {
        UpdateHelper.getInstance().checkUpdate(new ApiCallback(context));
    }

    /**
     * A null response still reaches UpdateHelper and the device info upload; only the results are
     * skipped.
     */
    static void handleUpdateCheck(JSONObject response) {
        // the update offer follows the daily check's rule
        UpdateHelper.getInstance().handleUpdateCheck(response);
        App app = App.getInstance();
        List<ApiCheckResult> results = response == null ? null
                : JsonUtils.<List<ApiCheckResult>>fromJson(response.optString("checkResults"), new ApiCheckResultListToken().getType());
        if (results != null) {
            RedPointNum redPoint = app.getRedPointNum();
            for (ApiCheckResult result : results) {
                // String.valueOf turns a null name into "null", which matches no case, so the
                // switch never meets a null string.
                switch (String.valueOf(result.name)) {
                    case "sysMsg":
                        // Counts replace the stored ones rather than add to them; a later entry
                        // with the same name wins.
                        redPoint.unReadSysMsgNum = result.count;
                        break;
                    case "newFans":
                        redPoint.newFansNum = result.count;
                        break;
                    case "tradeMsg":
                        redPoint.tradeMsgNum = result.count;
                        break;
                    case "comment":
                        redPoint.commentNum = result.count;
                        break;
                    case "like":
                        redPoint.likeNum = result.count;
                        break;
                    case "newPostOfAttention":
                        redPoint.newPostOfAttentionNum = result.count;
                        break;
                    case "activityCenter":
                        ActivityCenter center = JsonUtils.fromJson(result.value, ActivityCenter.class);
                        // An unreadable value leaves the old activity centre and posts nothing.
                        if (center != null) {
                            app.getAppConfig().activityCenter = center;
                            EventBus.getDefault().post(app.getAppConfig());
                        }
                        break;
                    case "marketData":
                        App.MarketData data = JsonUtils.fromJson(result.value, App.MarketData.class);
                        // Both lists are taken from the same parsed value, even when one of them
                        // is null in it.
                        if (data != null) {
                            app.getMarketData().rateRules = data.rateRules;
                            app.getMarketData().funCrops = data.funCrops;
                        }
                        break;
                    case "themeList":
                        // Compares with the version stored under "sp_data_not_clear": "12" against
                        // a stored 10 refreshes; an empty or unparsable value gives 0, which never
                        // exceeds a stored 0.
                        if (NumberUtils.parseLongOrDefault(result.value, 0) > SpUtils.getLong(app, "sp_data_not_clear", "theme_list_version", 0)) {
                            ThemeRepository.refreshThemeList(app);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Sticky, so subscribers registering later still get the latest counts; posted once,
            // after all results.
            EventBus.getDefault().postSticky(redPoint);
        }
        DeviceInfoUploader.uploadDeviceInfo(false);
    }
}
