/*
 * Presenter callbacks for a trade screen. A calculation result comes with its stock id, price text
 * and buy flag. FiveBid quotes arrive either for a code or with a stock type, and related hints
 * are delivered per stock. Calculation, quote and trade failures each have their own callback
 * carrying an extra string.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;
import com.valnovan.android.fenjile.trade.model.TradeCalculator;
import com.valnovan.android.fenjile.trade.model.TradeRelatedHint;

public interface TradeCalculatorView extends MvpView {

    void showCalculation(String stockId, String postPrice, boolean isBuy,  TradeCalculator calculator);
    void onCalcFailed(String stockId, int resultCode, String errorMsg, String extra);

    void showFiveBidForCode(String stdInfoId, FiveBid fiveBid);
    void showFiveBid(FiveBid fiveBid, int stockType);
    void onQuoteFailed(String stockId, int resultCode, String errorMsg, String extra);

    void showRelatedHint(String stockId, TradeRelatedHint relatedHint);

    void onTradeFailed(String stockId, int resultCode, String errorMsg, String extra);
}
