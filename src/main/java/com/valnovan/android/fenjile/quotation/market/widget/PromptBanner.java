/*
 * Shows one reminder line with an optional left icon, text color and click handler, and hides
 * itself when there is nothing to show. setContent fills the text view that initView inflates,
 * picks the icon through getIconResource, and installs or clears a BannerRemindClickListener built
 * from the same remind.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.StockModel;

public class PromptBanner extends FrameLayout {

    /**
     * Set once in initView from the inflated layout, so setContent can use it without a null
     * check.
     */
    private TextView contentView;

    public PromptBanner(Context context) {
        super(context);
        initView();
    }

    public PromptBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.parseColor("#FFF7EB"));
        LayoutInflater.from(getContext()).inflate(R.layout.view_prompt_banner, this);
        contentView = (TextView) findViewById(R.id.prompt_banner_content);
    }

    public void setContent(StockModel.BannerRemind content) {
        // A null remind, or one with empty content text, hides the banner and removes any click
        // listener, so a hidden banner never reacts to taps.
        if (content != null && !TextUtils.isEmpty(content.content)) {
            setVisibility(View.VISIBLE);
            this.contentView.setText(content.content);
            int iconResId = getIconResource(content.iconType);
            contentView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            // With an empty color the text keeps whatever color it last had, which may come from
            // an earlier remind.
            if (!TextUtils.isEmpty(content.color)) {
                contentView.setTextColor(Color.parseColor(content.color));
            }

            // The listener is only set when there is detail text; a remind without detail drops
            // whatever listener an earlier remind installed.
            if (!TextUtils.isEmpty(content.contentDetail)) {
                this.setOnClickListener(new BannerRemindClickListener(this, content));
            } else {
                this.setOnClickListener(null);
            }
        } else {
            setVisibility(View.GONE);
            this.setOnClickListener(null);
        }

    }

    /**
     * Types 0 to 3 map to fixed drawables. Any other value returns 0, which
     * setCompoundDrawablesWithIntrinsicBounds treats as no drawable, so any old icon is removed.
     */
    private int getIconResource(int iconType) {
        int iconResId = 0;
        switch (iconType) {
            case 0:
                iconResId = R.drawable.ic_up_conver;
                break;
            case 1:
                iconResId = R.drawable.ic_down_conver;
                break;
            case 2:
                iconResId = R.drawable.ic_trace_initiative;
                break;
            case 3:
                iconResId = R.drawable.ic_trace_reference;
                break;

        }
        return iconResId;
    }
}
