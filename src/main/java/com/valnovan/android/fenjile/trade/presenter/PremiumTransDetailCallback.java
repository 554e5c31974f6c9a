/*
 * Turns a premium transaction detail reply into calls on PremiumDetailView. After a successful
 * parse it calls showSuccess, then sets the sections in a fixed order: subscription, split, two
 * trade slots, trade reference, note and related orders. Each section is either shown with its
 * data or hidden. isBuy is fixed when the callback is built and decides whether the subscription
 * and split go to the B or the A variant of the view methods. A null body or a failed parse
 * reports status -3 through onPremiumDetailError, the same method network errors use.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.PremiumTransDetail;
import com.valnovan.android.fenjile.trade.view.PremiumDetailView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class PremiumTransDetailCallback extends ResponseCallback {
    final PremiumDetailPresenter presenter;
    /**
     * When true, subscription and split data go to the B methods; when false, to the A methods. It
     * has no effect on the trade, reference, note or order sections.
     */
    final boolean isBuy;

    PremiumTransDetailCallback(PremiumDetailPresenter presenter, boolean isBuy) {
        this.presenter = presenter;
        this.isBuy = isBuy;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            if (data == null) {
                ((PremiumDetailView)presenter.view).onPremiumDetailError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                // The body is turned back into a string for Gson, and a null result means the JSON
                // could not be mapped.
                PremiumTransDetail result = JsonUtils.fromJson(data.toString(), PremiumTransDetail.class);
                if (result == null) {
                    ((PremiumDetailView)presenter.view).onPremiumDetailError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
                } else {
                    ((PremiumDetailView)presenter.view).showSuccess();
                    // On every successful parse, each section gets exactly one call: true with its
                    // data, or false with null (or hideOrders for the orders).
                    if (result.subscribe == null) {
                        if (isBuy) {
                            ((PremiumDetailView)presenter.view).showSubscribeB(false, (PremiumTransDetail.Subscribe) null);
                        } else {
                            ((PremiumDetailView)presenter.view).showSubscribeA(false, (PremiumTransDetail.Subscribe) null);
                        }
                    } else if (isBuy) {
                        ((PremiumDetailView)presenter.view).showSubscribeB(true, result.subscribe);
                    } else {
                        ((PremiumDetailView)presenter.view).showSubscribeA(true, result.subscribe);
                    }
                    if (result.split == null) {
                        if (isBuy) {
                            ((PremiumDetailView)presenter.view).showSplitB(false, (PremiumTransDetail.Split) null);
                        } else {
                            ((PremiumDetailView)presenter.view).showSplitA(false, (PremiumTransDetail.Split) null);
                        }
                    } else if (isBuy) {
                        ((PremiumDetailView)presenter.view).showSplitB(true, result.split);
                    } else {
                        ((PremiumDetailView)presenter.view).showSplitA(true, result.split);
                    }
                    // Trade slots are filled by position: element 0 goes to A and element 1 to B,
                    // and anything past index 1 is ignored. For example, a list of three trades
                    // shows trade 0 and trade 1. A list of one shows A and hides B, and an empty
                    // list hides both.
                    if (CollectionUtils.isEmpty(result.trade)) {
                        ((PremiumDetailView)presenter.view).showTradeA(false, (PremiumTransDetail.Trade) null);
                        ((PremiumDetailView)presenter.view).showTradeB(false, (PremiumTransDetail.Trade) null);
                    } else {
                        ((PremiumDetailView)presenter.view).showTradeA(true, result.trade.get(0));
                        if (result.trade.size() > 1) {
                            ((PremiumDetailView)presenter.view).showTradeB(true, result.trade.get(1));
                        } else {
                            ((PremiumDetailView)presenter.view).showTradeB(false, (PremiumTransDetail.Trade) null);
                        }
                    }
                    if (result.tradeRef == null) {
                        ((PremiumDetailView)presenter.view).showTradeRef(false, (PremiumTransDetail.TradeRef) null);
                    } else {
                        ((PremiumDetailView)presenter.view).showTradeRef(true, result.tradeRef);
                    }
                    // TextUtils.isEmpty treats null and "" alike, so either value hides the note
                    // instead of showing a blank one.
                    if (TextUtils.isEmpty(result.subTransRmk)) {
                        ((PremiumDetailView)presenter.view).showNote(false, null);
                    } else {
                        ((PremiumDetailView)presenter.view).showNote(true, result.subTransRmk);
                    }
                    // Related orders are hidden with a separate hideOrders call rather than a
                    // false flag, but they use the same emptiness test as the trade list.
                    if (CollectionUtils.isEmpty(result.relOrds)) {
                        ((PremiumDetailView)presenter.view).hideOrders();
                    } else {
                        ((PremiumDetailView)presenter.view).showOrders(result.relOrds);
                    }
                }
            }

        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((PremiumDetailView)presenter.view).onPremiumDetailError(statusCode, errDesc, errTip);
        }
    }
}
