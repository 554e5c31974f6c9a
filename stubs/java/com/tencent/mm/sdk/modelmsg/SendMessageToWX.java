// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX), which no
// registry serves: the request the app sends, with the SDK's own argument check.
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {
    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0: a chat (friend), 1: the timeline. */
        public int scene;

        public boolean checkArgs() {
            return message != null && message.checkArgs();
        }
    }
}
