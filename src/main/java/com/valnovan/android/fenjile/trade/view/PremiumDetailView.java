/*
 * Display contract for a detail screen built from PremiumTransDetail parts: split, subscribe and
 * trade rows for both A and B, a reference trade row, a note and an order list. Each row method
 * pairs a visibility flag with its data. showSuccess and onPremiumDetailError end loading with
 * success or failure.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;

import java.util.List;

public interface PremiumDetailView extends MvpView, LoadingView {
    void showSuccess();

    void showOrders(List<Order> orders);

    void showSplitA(boolean isVisible, PremiumTransDetail.Split split);

    void showSubscribeA(boolean isVisible, PremiumTransDetail.Subscribe subscribe);

    void showTradeA(boolean isVisible, PremiumTransDetail.Trade trade);

    void showTradeRef(boolean isVisible, PremiumTransDetail.TradeRef tradeRef);

    void showNote(boolean isVisible, String noteText);

    void hideOrders();

    void showSplitB(boolean isVisible, PremiumTransDetail.Split split);

    void showSubscribeB(boolean isVisible, PremiumTransDetail.Subscribe subscribe);

    void showTradeB(boolean isVisible, PremiumTransDetail.Trade trade);

    void onPremiumDetailError(int resultCode, String errorTitle, String errorMsg);
}
