// Stand-in for the Weibo SDK (com.sina.weibo.sdk.utils.Utility), which no registry serves: the
// unique id the SDK gives a shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
