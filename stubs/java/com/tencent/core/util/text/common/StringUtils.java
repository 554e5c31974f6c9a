// Stand-in for a Tencent SDK helper (com.tencent.core.util.text.common.StringUtils), which no
// registry serves, so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles.
package com.tencent.core.util.text.common;

public class StringUtils {
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}
