/*
 * A MarkerView whose three constructors all apply one fixed look: white text at size 9 on the
 * app's accent colour.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.valnovan.android.fenjile.R;

public class AccentMarkerView extends MarkerView {

    public AccentMarkerView(Context context) {
        super(context);
        applyStyle();
    }

    public AccentMarkerView(Context context, AttributeSet set) {
        super(context, set);
        applyStyle();
    }

    public AccentMarkerView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        applyStyle();
    }

    /**
     * Runs after super(...) in every constructor, so these values replace whatever the superclass
     * constructor set.
     */
    private void applyStyle() {
        setTextColor(0xffffffff);
        setTextSize(9F);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }
}
