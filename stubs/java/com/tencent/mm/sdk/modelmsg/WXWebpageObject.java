// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk.modelmsg.WXWebpageObject), which no
// registry serves: a web page to share, by its address.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && webpageUrl.length() > 0 && webpageUrl.length() <= 10240;
    }
}
