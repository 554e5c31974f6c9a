// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.BaseMediaObject), which no registry serves:
// what a shared web page or image carries, with the SDK's argument check.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;

    public final void setThumbImage(Bitmap bitmap) {
        thumbData = compress(bitmap);
    }

    static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    public boolean checkArgs() {
        return thumbData == null || thumbData.length <= 32768;
    }
}
