/*
 * Handles the response to the request that fetchAds posts. It parses adInfos into SplashAd objects
 * and hands them to SplashAdHelper.updateCache, which evicts and prefetches images. It then saves
 * the list and lastVersion in the sp_data_not_clear store.
 */
package com.valnovan.android.fenjile.main.ads;

import android.content.Context;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.main.model.SplashAd;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.SpUtils;

import java.util.List;

import org.json.JSONObject;

final class AdListCallback extends ResponseCallback {
    
    final Context context;
    
    AdListCallback(Context context) {
        this.context = context;
    }
    
    @Override
    public void onSuccess(JSONObject response) {
        // A null response writes nothing, so the previously saved list and version stay in place.
        if (response != null) {
            String adJson = response.optString("adInfos");
            // updateCache must run before the list is saved, because removeStaleImages compares
            // the new list against the saved one; saving first would make every stale image look
            // current.
            List<SplashAd> fetchList = (List<SplashAd>) JsonUtils.fromJson(adJson, new AdListTypeToken(this).getType());
            //更新缓存ad
            SplashAdHelper.updateCache(context, fetchList);
            //保存数据
            AppUtils.putSpObject(context, "sp_data_not_clear",
                    "splash_ad_list", fetchList);
            //保存版本信息
            SpUtils.putLong(context, "sp_data_not_clear",
                    "splash_ad_version", response.optLong("lastVersion"));
        }
    }
    
    @Override
    public void onError(int status, String url, String errorMsg) {
        // Errors are only logged, and the stored list and version are left untouched.
        ErrorProcessor.logError(context, status, url, errorMsg);
    }
}
