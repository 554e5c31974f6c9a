/*
 * Text-styling helpers: a fallback to a default number string for empty text, and a builder that
 * joins two strings into one SpannableString and styles each part separately with optional size
 * and colour spans.
 */
package com.valnovan.android.fenjile.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class TextSpans {

    /**
     * Null or empty text is replaced by the default_number_value string resource.
     */
    public static String defaultIfEmpty(String text) {
        return TextUtils.isEmpty(text) ? ResourceUtils.getString(R.string.default_number_value) : text;
    }

    /**
     * Null parts are treated as "". The first part spans 0 to firstSpans.length() and the second
     * part covers the rest. Passing -1 for any size or colour skips that span. Sizes go to
     * AbsoluteSizeSpan(int), which takes pixels.
     */
    public static SpannableString buildStyledText(String firstSpans, String secondSpans,
                                                  int firstColor, int secondColor,
                                                  int firstSize, int secondSize) {
        firstSpans = (firstSpans == null) ? "" : firstSpans;
        secondSpans = (secondSpans == null) ? "" : secondSpans;
        String textTotal = firstSpans + secondSpans;
        SpannableString style = new SpannableString(textTotal);
        int length = firstSpans.length();
        int lengthTotal = style.length();
        if (firstSize != -1) {
            style.setSpan(
                    new AbsoluteSizeSpan(firstSize), 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (firstColor != -1) {
            style.setSpan(
                    new ForegroundColorSpan(firstColor), 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (secondSize != -1) {
            style.setSpan(
                    new AbsoluteSizeSpan(secondSize), length, lengthTotal,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (secondColor != -1) {
            style.setSpan(
                    new ForegroundColorSpan(secondColor), length, lengthTotal,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Colours only: both sizes are passed as -1, so no size span is added.
     */
    public static SpannableString buildStyledText(String firstSpans, String secondSpans,
                                                  int firstColor, int secondColor) {
        return buildStyledText(firstSpans, secondSpans,
                firstColor, secondColor, -1, -1);
    }
}
