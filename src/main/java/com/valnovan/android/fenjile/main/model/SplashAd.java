/*
 * Holds one splash advertisement's id, image and target URLs, display window, duration and
 * position code, and builds an image URL for the screen density from the stored one.
 */
package com.valnovan.android.fenjile.main.model;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.utils.ResourceUtils;

/**
 * 开机广告
 */
public class SplashAd extends BaseBean {
    /*-- ads info ---*/
    public long adId;
    private String imgUrl = "";
    public String targetUrl = "";
    /*-- display ---*/
    public long startTime;
    public long endTime;
    public long duration;
    public int positionCode;

    /**
     * Returns an empty string when imgUrl is empty, and returns non-HTTP(S) URLs unchanged. For
     * HTTP(S) it inserts a scale suffix before the extension: density 3.0 turns banner.png into
     * banner_3x.png, and density 2.75 gives banner_2x.png.
     */
    public String getImgUrl() {
        String url = "";
        if (!TextUtils.isEmpty(imgUrl)) {
            url = imgUrl;
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(url);
            if (scheme == ImageDownloader.Scheme.HTTP || scheme == ImageDownloader.Scheme.HTTPS) {
                float density = ResourceUtils.getResources().getDisplayMetrics().density;
                // Any density below 3, including 1 or 1.5, gets the _2x variant, because there is
                // no lower suffix.
                final String scale = density >= 3 ? "_3x" : "_2x";
                int idx = ImageUtils.extensionIndex(url);
                // A URL with no dot in the last path segment is returned unchanged.
                if (idx > -1) {
                    url = url.substring(0, idx) + scale + url.substring(idx);
                }
            }

        }
        return url;
    }
}
