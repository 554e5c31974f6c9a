/*
 * Keeps a stored list of splash ads in step with the server and decides whether one can be shown.
 * fetchAds posts a request, and its AdListCallback calls updateCache. updateCache first evicts the
 * images of ads that dropped out of the stored list, then evicts the images of expired ads and
 * starts downloads for missing ones. getValidAds re-reads the stored list and returns the ads that
 * are active now and whose image is already on disk, and prefetches the rest; shouldShowSplash and
 * hasValidAds build on it. All image state lives in the shared ImageLoader memory and disk caches,
 * keyed by image URL.
 */
package com.valnovan.android.fenjile.main.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.main.activity.SplashActivity;
import com.valnovan.android.fenjile.main.model.SplashAd;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashAdHelper {
    
    /**
     * Shared by the prefetches here and by the display call in SplashFragment. Disk caching lets
     * getValidAds find a prefetched file, and RGB_565 uses 2 bytes per pixel rather than 4.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    
    /**
     * 拉去广告信息
     */
    public static void fetchAds(Context context) {
        JSONObject json = new JSONObject();
        JSONArray positionCodes = new JSONArray();
        // Asks only for ad position 3002; AdListCallback handles the reply asynchronously.
        positionCodes.put(3002);
        JsonUtils.put(json, "positionCodes", positionCodes);
        JSONObject object = RequestWrapper.wrapRequest(json);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000AltUrl("/sf_common_api/fetch_ad_info_list"),
                object, new AdListCallback(context));
    }
    
    /**
     * 更新缓存的图片
     */
    static void updateCache(Context context, List<SplashAd> fetchList) {
        
        //移除不需要的缓存
        removeStaleImages(context, fetchList);
        
        // removeStaleImages has already evicted the ads that are missing from fetchList, so this
        // loop handles only the ads the server still returns.
        if (!CollectionUtils.isEmpty(fetchList)) {
            for (SplashAd ad : fetchList) {
                if (!TextUtils.isEmpty(ad.getImgUrl())) {
                    long currentTime = System.currentTimeMillis();
                    // endTime is compared with epoch milliseconds. An ad with endTime 1000 checked
                    // at 2000 is past. An ad that has not started yet is still prefetched, so its
                    // image is ready when its window opens.
                    boolean isPast = ad.endTime < currentTime;
                    if (isPast) {
                        //删除原来的缓存
                        MemoryCacheUtils.removeFromCache(ad.getImgUrl(), ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(ad.getImgUrl(), ImageLoader.getInstance().getDiskCache());
                    } else {
                        //检查缓存有没有，没有则拉去
                        File file = DiskCacheUtils.findInCache(ad.getImgUrl(), ImageLoader.getInstance().getDiskCache());
                        // Only a missing file starts a download, and loadImage is asynchronous, so
                        // the image may still be absent the next time getValidAds runs.
                        if (file == null || !file.exists()) {
                            ImageLoader.getInstance().loadImage(ad.getImgUrl(), displayOptions, new AdImagePrefetchListener());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 移除老的不需要的广告
     */
    private static void removeStaleImages(Context context, List<SplashAd> fetchList) {
        //本地缓存广告列表
        List<SplashAd> cache = loadCachedAds(context);
        //需要移除的广告列表
        List<SplashAd> remove = new ArrayList<>();
        // With no stored list nothing is evicted. With a null or empty fetched list, every stored
        // ad is evicted.
        if (!CollectionUtils.isEmpty(cache)) {
            if (CollectionUtils.isEmpty(fetchList)) {
                //广告列表为空则全部移除
                remove.addAll(cache);
            } else {
                //获取需要移除的广告
                for (SplashAd c : cache) {
                    boolean minus = true;
                    // Matches by image URL only. With 3 stored and 4 fetched ads this makes at
                    // most 12 comparisons. An ad returned again under the same URL keeps its
                    // cached image even if its other fields changed.
                    for (SplashAd f : fetchList) {
                        //简单用image url 判断能否取消缓存
                        if (TextUtils.equals(c.getImgUrl(), f.getImgUrl())) {
                            minus = false;
                            break;
                        }
                    }
                    if (minus) {
                        //拉取列表没有则移除本地缓存
                        remove.add(c);
                    }
                }
            }
        }
        //移除缓存的图片
        for (SplashAd ad : remove) {
            // Removing the image from both caches means a later check finds no file and downloads
            // it again if the URL comes back.
            MemoryCacheUtils.removeFromCache(ad.getImgUrl(), ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(ad.getImgUrl(), ImageLoader.getInstance().getDiskCache());
        }
    }
    
    /**
     * 获取缓存的广告
     */
    public static List<SplashAd> loadCachedAds(Context context) {
        // Reads the list that AdListCallback saved. The result may be null or empty, and callers
        // check it with CollectionUtils.isEmpty.
        return (List<SplashAd>) DeviceUtils.cast(AppUtils.getSpObject(context,
                "sp_data_not_clear", "splash_ad_list",
                new CachedAdListTypeToken().getType()));
    }
    
    /**
     * Returns false when no activity is current, when SplashActivity is in front, when there is no
     * session id, when the last show was within three hours, or when getValidAds finds nothing;
     * otherwise it returns true.
     */
    public static boolean shouldShowSplash(Context context) {
        if (App.currentActivity == null
                || App.currentActivity instanceof SplashActivity) {
            return false;
        } else {
            boolean isSessionExpired = TextUtils.isEmpty(App.getInstance().getSessionId());
            if (isSessionExpired) {
                Logger.debug("SplashHelper", "session is empty!");
                return false;
            }
            long lastShow = SpUtils.getLong(App.getInstance(), "sp_data_not_clear",
                    "splash_ad_last_show_time", 0L);
            // Three hours is 1000*60*60*3 = 10,800,000 ms. With no stored time the default of 0
            // makes the gap the whole epoch time, so a first check never counts as recent.
            boolean isRecentlyShow = System.currentTimeMillis() - lastShow
                    <= (1000 * 60 * 60 * 3);
            // Because || short-circuits, getValidAds runs only when the last show was not recent,
            // and it may start downloads as a side effect.
            if (isRecentlyShow
                    || CollectionUtils.isEmpty(getValidAds(context))) {
                return false;
            } else {
                return true;
            }
        }
    }
    
    /**
     * Builds a new list, which may be empty but is never null, of the stored ads that are active
     * now and already on disk. On the way it evicts the images of expired ads and requests images
     * that are missing.
     */
    public static List<SplashAd> getValidAds(Context context) {
        List<SplashAd> ads = new ArrayList<>();
        List<SplashAd> cachedAds = loadCachedAds(context);
        if (!CollectionUtils.isEmpty(cachedAds)) {
            for (SplashAd ad : cachedAds) {
                if (!TextUtils.isEmpty(ad.getImgUrl())) {
                    long currentTime = System.currentTimeMillis();
                    boolean isPast = ad.endTime < currentTime;
                    // Both bounds are inclusive. With startTime 100 and endTime 200, an ad is
                    // active at 100 and at 200. At 50 it is neither past nor active, so its image
                    // is fetched or kept, but the ad is not returned.
                    boolean isActive = ad.startTime <= currentTime
                            && ad.endTime >= currentTime;
                    if (isPast) {
                        //删除原来的缓存
                        MemoryCacheUtils.removeFromCache(ad.getImgUrl(), ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(ad.getImgUrl(), ImageLoader.getInstance().getDiskCache());
                    } else {
                        //检查缓存有没有，没有则拉去
                        File file = DiskCacheUtils.findInCache(ad.getImgUrl(), ImageLoader.getInstance().getDiskCache());
                        if (file == null || !file.exists()) {
                            ImageLoader.getInstance().loadImage(ad.getImgUrl(), displayOptions, new AdImageCacheListener());
                        } else {
                            // An ad whose image was requested above is left out this time even if
                            // it is active, because the download has not finished.
                            if (isActive) {
                                ads.add(ad);
                            }
                        }
                    }
                }
            }
        }
        return ads;
    }
    
    public static boolean hasValidAds(Context context) {
        // Runs the full getValidAds scan, including its evictions and downloads.
        return !CollectionUtils.isEmpty(getValidAds(context));
    }
}
