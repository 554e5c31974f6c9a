// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WebpageObject), which no registry serves:
// a web page to share; the SDK asks for its address, id, title and description.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;

    @Override
    public boolean checkArgs() {
        return super.checkArgs()
                && actionUrl != null && actionUrl.length() > 0 && actionUrl.length() <= 512
                && identify != null && identify.length() <= 512
                && title != null && title.length() <= 512
                && description != null && description.length() <= 1024;
    }
}
