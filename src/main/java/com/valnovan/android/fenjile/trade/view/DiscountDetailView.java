/*
 * Display contract that DiscountFragment implements. Each row method pairs an isVisible flag with
 * the data to render, and the fragment reads that data only when the flag is true. showSuccess
 * ends the loading phase, and onDetailError reports a failed load.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;
import com.valnovan.android.fenjile.trade.model.Order;

import java.util.List;

public interface DiscountDetailView extends MvpView, LoadingView {
    void showSuccess();

    void onDetailError(int resultCode, String errorTitle, String errorMsg);

    void showOrders(List<Order> orders);

    void showMerge(boolean isVisible, DiscountTransDetail.DetailMerge merge);

    void showShRedeem(boolean isVisible, DiscountTransDetail.DetailRedeem redeem);

    void showBuyA(boolean isVisible, DiscountTransDetail.DetailTrade trade);

    void showNote(boolean isVisible, String noteText);

    void hideOrders();

    void showSzRedeem(boolean isVisible, DiscountTransDetail.DetailRedeem redeem);

    void showBuyB(boolean isVisible, DiscountTransDetail.DetailTrade trade);
}
