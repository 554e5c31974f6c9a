// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk.modelmsg.WXImageObject), which no registry
// serves: an image to share, as the SDK holds it (the bitmap's bytes, or a file path).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    public String imagePath;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    public boolean checkArgs() {
        if (imageData != null && imageData.length > 0) return imageData.length <= 10485760;
        return imagePath != null && imagePath.length() > 0 && imagePath.length() <= 10240;
    }
}
