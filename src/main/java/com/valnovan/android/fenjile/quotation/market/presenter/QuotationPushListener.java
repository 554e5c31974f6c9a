/*
 * Turns quote pushes read from the socket into QuotationModel updates for the
 * QuotationPushPresenter's view. A packet is used only when the tag in its body equals the
 * presenter's hashCode string, which is the same string QuotationPushPresenter.subscribePush sends
 * when subscribing. The protocol code in the header decides how the JSON payload is parsed. Codes
 * 17, 18, 19, 29 and 30 carry StockModel lists that are passed on whole, and code 31 carries order
 * books that are each flattened into one StockModel. Every result goes to view.showQuotation
 * together with the code, so the view can tell the sources apart.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * QuotationPushPresenter holds an instance in pushListener, and its detachView removes that
 * instance from SocketManager.
 */
class QuotationPushListener extends NoOpListener {

    final QuotationPushPresenter presenter;

    QuotationPushListener(QuotationPushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String tag, Packet packet) {
        super.onSocketReadResponse(context, tag, packet);
        // When no view is attached the packet is dropped before any parsing.
        if (presenter.view == null) {
            return;
        }
        try {
            // parseTagData splits the body into a Pair of tag and JSON payload. The casts on first
            // and second are unchecked, so a wrong type ends up in the catch below.
            Pair tagData = AppUtils.parseTagData(packet.getBody().toString());
            if (tagData == null || tagData.second == null) {
                return;
            }
            if (!TextUtils.equals((CharSequence) tagData.first, String.valueOf(presenter.hashCode()))) {
                return;
            }
            // Codes outside 17, 18, 19, 29, 30 and 31 match no branch and are ignored.
            short type = packet.getHeader().getProtocolCode();
            if (type == 19 || type == 17 || type == 18) {
                // The three codes share one parse and one path to the view, and the view gets the
                // original code as its second argument.
                List<StockModel> list = (List<StockModel>) JsonUtils.fromJson((String) tagData.second,
                    new QuoteStockListType(this).getType());
                // An empty or unparsable array sends nothing, so a push never gives the view an
                // empty quotation list.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                QuotationModel model = new QuotationModel();
                model.stk = list;
                presenter.view.showQuotation(model, type);
            } else if (type == 29) {
                // Codes 29 and 30 are parsed the same way as the group above, each through its own
                // TypeToken subclass, and the list is forwarded unchanged.
                List<StockModel> list = (List<StockModel>) JsonUtils.fromJson((String) tagData.second,
                    new PriceStockListType(this).getType());
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                QuotationModel model = new QuotationModel();
                model.stk = list;
                presenter.view.showQuotation(model, type);
            } else if (type == 30) {
                List<StockModel> list = (List<StockModel>) JsonUtils.fromJson((String) tagData.second,
                    new BoardStockListType(this).getType());
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                QuotationModel model = new QuotationModel();
                model.stk = list;
                presenter.view.showQuotation(model, type);
            } else if (type == 31) {
                // Code 31 payloads are lists of FiveBid, each with bid and ask sides that hold
                // parallel price and vol lists.
                List<FiveBid> list = (List<FiveBid>) JsonUtils.fromJson((String) tagData.second,
                    new FiveBidListToken(this).getType());
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                StockModel model;
                // An entry that fails the completeness check is skipped rather than ending the
                // loop, so one incomplete book does not stop the others in the same push.
                for (FiveBid fiveBid : list) {
                    // only complete five-level order books are forwarded
                    if (fiveBid.bid == null
                        || CollectionUtils.size(fiveBid.bid.price) != 5
                        || CollectionUtils.size(fiveBid.bid.vol) != 5
                        || fiveBid.ask == null
                        || CollectionUtils.size(fiveBid.ask.price) != 5
                        || CollectionUtils.size(fiveBid.ask.vol) != 5) {
                        continue;
                    }
                    // Each book gets a fresh StockModel. This code sets only the asset id, change
                    // percentage, previous close, limits and the five price and quantity levels on
                    // it.
                    model = new StockModel();
                    model.assetId = fiveBid.assetId;
                    model.changePct = fiveBid.changePct;
                    model.changePct = fiveBid.changePct;
                    model.preClose = fiveBid.preClose;
                    model.limitDown = fiveBid.limitDown;
                    model.limitUp = fiveBid.limitUp;
                    // Level n is read from index n-1, so ask1 is ask.price.get(0) and ask5 is
                    // get(4). The same mapping is used for quantities and for the bid side.
                    model.ask1 = fiveBid.ask.price.get(0);
                    model.ask2 = fiveBid.ask.price.get(1);
                    model.ask3 = fiveBid.ask.price.get(2);
                    model.ask4 = fiveBid.ask.price.get(3);
                    model.ask5 = fiveBid.ask.price.get(4);

                    model.askQty1 = fiveBid.ask.vol.get(0);
                    model.askQty2 = fiveBid.ask.vol.get(1);
                    model.askQty3 = fiveBid.ask.vol.get(2);
                    model.askQty4 = fiveBid.ask.vol.get(3);
                    model.askQty5 = fiveBid.ask.vol.get(4);

                    model.bid1 = fiveBid.bid.price.get(0);
                    model.bid2 = fiveBid.bid.price.get(1);
                    model.bid3 = fiveBid.bid.price.get(2);
                    model.bid4 = fiveBid.bid.price.get(3);
                    model.bid5 = fiveBid.bid.price.get(4);

                    model.bidQty1 = fiveBid.bid.vol.get(0);
                    model.bidQty2 = fiveBid.bid.vol.get(1);
                    model.bidQty3 = fiveBid.bid.vol.get(2);
                    model.bidQty4 = fiveBid.bid.vol.get(3);
                    model.bidQty5 = fiveBid.bid.vol.get(4);

                    // Each book is wrapped in its own single-element list and sent in a separate
                    // showQuotation call, so a push with three complete books gives three calls.
                    List<StockModel> stkList = new ArrayList<>();
                    stkList.add(model);
                    QuotationModel quotationModel = new QuotationModel();
                    quotationModel.stk = stkList;
                    presenter.view.showQuotation(quotationModel, type);
                }
            }

        } catch (Exception e) {
            // malformed push data is ignored
        }
    }
}
