/*
 * Badge span that shows a fixed piece of text instead of the characters it covers, because getText
 * supplies it to both measuring and drawing. The spanned characters only anchor its position. A
 * null or empty text falls back to drawing the spanned characters.
 */
package com.valnovan.android.fenjile.community.upload;

import android.graphics.Paint;

public class TextBadgeSpan extends RoundedBadgeSpan {
    private CharSequence text;

    public TextBadgeSpan(CharSequence text, int textColor, int fillColor, int strokeColor, int verticalPadding, int horizontalPadding, int marginLeft, int marginRight, int cornerRadius, boolean centerVertically, Paint referencePaint) {
        super(textColor, fillColor, strokeColor, verticalPadding, horizontalPadding, marginLeft, marginRight, cornerRadius, centerVertically, referencePaint);
        this.text = text;
    }

    protected CharSequence getText() {
        return this.text;
    }
}
