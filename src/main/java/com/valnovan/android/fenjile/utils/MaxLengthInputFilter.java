/*
 * Caps text length as measured by MoneyFormatUtils.getLength, not by char count. It measures the
 * field without the range being replaced. It then returns null to accept the typed text, "" to
 * reject it once no room is left, or a shorter prefix when only part fits.
 */
package com.valnovan.android.fenjile.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.valnovan.android.utils.MoneyFormatUtils;

public class MaxLengthInputFilter implements InputFilter {

    private final int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 为空长度则放行
        if (TextUtils.isEmpty(source)) {
            return null;
        } else {
            final int dendLength = MoneyFormatUtils.getLength(dest);
            final int replacedLength = dest != null ? MoneyFormatUtils.getLength(dest.subSequence(dstart, dend)) : 0;
            // Replacing a selection frees that selection's measured length.
            final int lengthRemaining = maxLength - (dendLength - replacedLength);
            if (lengthRemaining <= 0) {
                // 已达到最大长度，不在修改
                return "";
            } else if (lengthRemaining < MoneyFormatUtils.getLength(source.subSequence(start, end))) {
                // Scans ever longer prefixes of the typed text and returns the prefix one char
                // shorter than the first whose measured length exceeds maxEnd. If none exceeds it,
                // "" is returned.
                final int maxEnd = lengthRemaining + start;
                for (int i = start; i <= end; i++) {
                    final int insertLength = MoneyFormatUtils.getLength(source.subSequence(start, i));
                    if (insertLength > maxEnd) {
                        int safeEnd = i - 1;
                        return safeEnd >= start ? source.subSequence(start, safeEnd) : "";
                    }
                }
                return "";
            }
        }
        return null;
    }

}
