package com.valnovan.android.fenjile.application.config;

import java.util.ArrayList;
import java.util.List;

public class ShareChannels {

    public static final List<String> channels = new ArrayList<String>(4);

    static {
        channels.add("wechat");
        channels.add("timeline");
        channels.add("weibo");
        channels.add("qq");
        channels.add("clipboard");
    }
}
