/*
 * Turns the discount-arbitrage detail reply into view updates. onSuccess parses the reply into a
 * DiscountTransDetail, and setDetailList then shows each section (two buy legs, merge, redeem,
 * note, related orders) or hides it when its data is absent. boolA is fixed at construction by
 * DiscountDetailPresenter and decides which redeem slot is used. Nothing is done once the
 * presenter's view is null, and failures go to onDetailError.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.DiscountTransDetail;
import com.valnovan.android.fenjile.trade.view.DiscountDetailView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class DiscountDetailCallback extends ResponseCallback {

    final DiscountDetailPresenter presenter;
    /**
     * Passed through from loadDiscountDetail and used only to route the redeem section: true goes
     * to showSzRedeem, false to showShRedeem.
     */
    final boolean boolA;

    DiscountDetailCallback(DiscountDetailPresenter firstPresenter, boolean secondBoolA) {
        presenter = firstPresenter;
        boolA = secondBoolA;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (presenter.view == null) return;
        if (response == null) {
            ((DiscountDetailView) presenter.view).onDetailError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
        } else {
            DiscountTransDetail subTransDetail = JsonUtils.fromJson(response.toString(), DiscountTransDetail.class);
            if (subTransDetail == null)  {
                ((DiscountDetailView) presenter.view).onDetailError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                setDetailList(subTransDetail);
            }
        }
    }

    @Override
    public void onError(int errorType, String errorCode, String errorMsg) {
        if (presenter.view == null) return;
        ((DiscountDetailView) presenter.view).onDetailError(errorType, errorCode, errorMsg);
    }

    /**
     * Relies on onSuccess having already checked that presenter.view is non-null. showSuccess is
     * sent first, and each section then gets exactly one call, with false and null when its data
     * is missing.
     */
    private void setDetailList(DiscountTransDetail detail) {
        ((DiscountDetailView) presenter.view).showSuccess();
        if (CollectionUtils.isEmpty(detail.trade)) {
            ((DiscountDetailView) presenter.view).showBuyA(false, null);
            ((DiscountDetailView) presenter.view).showBuyB(false, null);
        } else {
            ((DiscountDetailView) presenter.view).showBuyA(true, detail.trade.get(0));
            // The first trade entry fills buy A, and the second, if present, fills buy B; entries
            // after index 1 are ignored. For example, a one-item list shows A and hides B.
            if (detail.trade.size() > 1) {
                ((DiscountDetailView) presenter.view).showBuyB(true, detail.trade.get(1));
            } else {
                ((DiscountDetailView) presenter.view).showBuyB(false, null);
            }
        }
        if (detail.merge == null) {
            ((DiscountDetailView) presenter.view).showMerge(false, null);
        } else {
            ((DiscountDetailView) presenter.view).showMerge(true, detail.merge);
        }
        if (detail.redeem == null) {
            // Both branches here hide only the redeem slot chosen by boolA; the other slot
            // receives no call at all.
            if (boolA) {
                ((DiscountDetailView) presenter.view).showSzRedeem(false, null);
            } else {
                ((DiscountDetailView) presenter.view).showShRedeem(false, null);
            }
        } else {
            if (boolA) {
                ((DiscountDetailView) presenter.view).showSzRedeem(true, detail.redeem);
            } else {
                ((DiscountDetailView) presenter.view).showShRedeem(true, detail.redeem);
            }
        }
        if (TextUtils.isEmpty(detail.subTransRmk)) {
            ((DiscountDetailView) presenter.view).showNote(false, null);
        } else {
            ((DiscountDetailView) presenter.view).showNote(true, detail.subTransRmk);
        }
        if (CollectionUtils.isEmpty(detail.relOrds)) {
            ((DiscountDetailView) presenter.view).hideOrders();
        } else {
            ((DiscountDetailView) presenter.view).showOrders(detail.relOrds);
        }
    }
}
