/*
 * Adds a transaction id display and an operations on/off switch to DiscountArbitrageView.
 */
package com.valnovan.android.fenjile.trade.view;

public interface ArbitrageStatusView extends DiscountArbitrageView {
    void showTransId(long transId);
    void setOperateEnabled(boolean enabled);
}
