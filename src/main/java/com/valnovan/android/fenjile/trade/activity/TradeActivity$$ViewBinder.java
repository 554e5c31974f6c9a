/*
 * Binds the trade screen's scroll container, list container, order form, list view and custom
 * keyboard to the matching TradeActivity fields by resource id. For each one, findRequiredView
 * locates the view and castView converts it to the field's type. The description string names the
 * field in the failure that ButterKnife raises when a view is missing or has the wrong type.
 * unbind nulls all five fields so the activity holds no view references after teardown.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.widget.TradeLayout;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.LinearListView;

public class TradeActivity$$ViewBinder<T extends TradeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trade_scroll_container, "field 'mScrollView'");
        target.mScrollView = (NestedScrollView) finder.castView(view, R.id.trade_scroll_container, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.trade_container, "field 'mContainer'");
        target.mContainer = (ViewGroup) finder.castView(view, R.id.trade_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.trade_trade_layout, "field 'mTradeLayout'");
        target.mTradeLayout = (TradeLayout) finder.castView(view, R.id.trade_trade_layout, "field 'mTradeLayout'");
        view = finder.findRequiredView(source, R.id.trade_list, "field 'mTradeList'");
        target.mTradeList = (LinearListView) finder.castView(view, R.id.trade_list, "field 'mTradeList'");
        view = finder.findRequiredView(source, R.id.trade_keyboard, "field 'mKeyboard'");
        target.mKeyboard = (QNKeyboard) finder.castView(view, R.id.trade_keyboard, "field 'mKeyboard'");
    }

    /**
     * TradeActivity reads mTradeLayout and mKeyboard directly, so those reads are only valid
     * between bind and unbind.
     */
    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.mContainer = null;
        target.mTradeLayout = null;
        target.mTradeList = null;
        target.mKeyboard = null;
    }
}
