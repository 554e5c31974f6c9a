// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.ImageObject), which no registry serves:
// an image to share, held as the SDK holds it (its JPEG bytes, at most 2 MB).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    public final void setImageObject(Bitmap bitmap) {
        imageData = compress(bitmap);
    }

    @Override
    public boolean checkArgs() {
        return super.checkArgs() && imageData != null && imageData.length <= 2097152;
    }
}
