/*
 * A vertical tab view inflated from a layout that holds a title, a subtitle and a label. The
 * colour setters apply to the title and subtitle only. The label hides itself when its text is
 * empty.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;

public class FundDetailTabView extends LinearLayout {

    private TextView titleView;

    private TextView subTitleView;

    private TextView labelView;

    public FundDetailTabView(Context context) {
        super(context);
        initViews();
    }

    public FundDetailTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below must come after it. Both constructors run this before any
        // setter can be called.
        LayoutInflater.from(getContext()).inflate(R.layout.view_fund_detail_tab, this);
        titleView = (TextView) findViewById(R.id.view_fund_detail_tab_title);
        subTitleView = (TextView) findViewById(R.id.view_fund_detail_tab_sub_title);
        labelView = (TextView) findViewById(R.id.view_fund_detail_tab_label);
    }

    public void setTextColor(ColorStateList color) {
        titleView.setTextColor(color);
        subTitleView.setTextColor(color);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        subTitleView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setLabel(CharSequence text) {
        labelView.setText(text);
        // Null or empty text gives GONE, so the label takes up no space.
        labelView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
