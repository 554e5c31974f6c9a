package com.valnovan.android.utils;

/**
 * 文本的长度计算、截断与空值处理
 */
public class MoneyFormatUtils {

    /**
     * Which end of a too long text is cut off.
     */
    public enum TruncateMode {
        END
    }

    /**
     * Null becomes "", so the result can be trimmed or searched without a check.
     */
    public static String normalize(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /**
     * 按显示宽度计算长度：ASCII 字符计 1，汉字等其他字符计 2；null 计 0
     */
    public static int getLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Any char from 0x80 up counts 2, accented Latin included: "ab中" gives 4, and a
            // surrogate pair gives 4.
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * A text longer than maxLength characters keeps its first maxLength characters followed by
     * "..."; a shorter one is returned as it is. Null gives "".
     */
    public static String truncate(String text, int maxLength, TruncateMode mode) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        // maxLength counts chars, not getLength's width: "abcdef" with 4 gives "abcd...", 7 chars
        // long.
        return text.substring(0, maxLength) + "...";
    }
}
