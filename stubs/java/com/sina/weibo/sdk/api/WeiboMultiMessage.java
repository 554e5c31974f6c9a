// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage), which no registry serves:
// the message handed to Weibo (an image, a web page, or both).
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;

    public boolean checkArgs() {
        if (imageObject == null && mediaObject == null) return false;
        return (imageObject == null || imageObject.checkArgs())
                && (mediaObject == null || mediaObject.checkArgs());
    }
}
