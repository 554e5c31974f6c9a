/*
 * Displays a five-level order book: up to five sell levels and five buy levels, each with a price
 * and a volume, plus optional limit-up and limit-down rows. The constructors inflate the layout,
 * bind the views and load three price colors. updateBidAsk writes each incoming list into its
 * matching view list, coloring each price against a reference price and shortening large volumes.
 * setShowLimit shows or hides the two limit rows together.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class FiveBidView extends FrameLayout {

    @Bind(R.id.view_five_bid_limit_up_layout)
    View mLimitUpLayout;
    @Bind(R.id.view_five_bid_limit_up_value)
    TextView mLimitUp;
    @Bind(R.id.view_five_bid_limit_down_layout)
    View mLimitDownLayout;
    @Bind(R.id.view_five_bid_limit_down_value)
    TextView mLimitDown;
    @Bind({R.id.view_five_bid_sell_5_price, R.id.view_five_bid_sell_4_price, R.id.view_five_bid_sell_3_price,
            R.id.view_five_bid_sell_2_price, R.id.view_five_bid_sell_1_price})
    List<TextView> mSellPrice;
    @Bind({R.id.view_five_bid_sell_5_turnover, R.id.view_five_bid_sell_4_turnover, R.id.view_five_bid_sell_3_turnover,
            R.id.view_five_bid_sell_2_turnover, R.id.view_five_bid_sell_1_turnover})
    List<TextView> mSellTurnover;
    @Bind({R.id.view_five_bid_buy_5_price, R.id.view_five_bid_buy_4_price, R.id.view_five_bid_buy_3_price,
            R.id.view_five_bid_buy_2_price, R.id.view_five_bid_buy_1_price})
    List<TextView> mBuyPrice;
    @Bind({R.id.view_five_bid_buy_5_turnover, R.id.view_five_bid_buy_4_turnover, R.id.view_five_bid_buy_3_turnover,
            R.id.view_five_bid_buy_2_turnover, R.id.view_five_bid_buy_1_turnover})
    List<TextView> mBuyTurnover;

    /**
     * Text colors for prices above, below and equal to the reference; they stay 0 in the layout
     * editor because initView skips loading them there.
     */
    int upColor;
    int downColor;
    int suspendColor;

    public FiveBidView(Context context) {
        super(context);
        initView();
    }

    public FiveBidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_five_bid, this);
        ButterKnife.bind(this);
        // isInEditMode is true in the layout editor preview, so the ResourceUtils color lookups
        // only run on a device.
        if(!isInEditMode()) {
            upColor = ResourceUtils.getColor(R.color.upRed);
            downColor = ResourceUtils.getColor(R.color.downGreen);
            suspendColor = ResourceUtils.getColor(R.color.suspendGray);
        }
    }

    /**
     * Both limit rows follow the same flag; GONE also removes the space they take.
     */
    public void setShowLimit(boolean showPrice){
        mLimitUpLayout.setVisibility(showPrice ? VISIBLE : GONE);
        mLimitDownLayout.setVisibility(showPrice ? VISIBLE : GONE);
    }

    /**
     * Each of the four lists is handled on its own, and at most its first five entries are used.
     * With fewer entries, the remaining views keep whatever text they had. Index 0 goes to the
     * level-5 view, following the bound order. stockStatus is passed unchanged to setPriceColor
     * for each price.
     */
    public void updateBidAsk(List<String> pricesSell, List<String> turnoverSell,
                             List<String> pricesBuy, List<String> turnoverBuy, String referPrice, int stockStatus) {
        int size = CollectionUtils.size(pricesSell);
        int length = Math.min(5, size);
        for (int i = 0; i < length; i++) {
            String price = pricesSell.get(i);
            TextView priceView = mSellPrice.get(i);
            priceView.setText(price);
            setPriceColor(priceView, price, referPrice, stockStatus);
        }
        size = CollectionUtils.size(turnoverSell);
        length = Math.min(5, size);
        for (int i = 0; i < length; i++) {
            // Volumes pass through formatVolume, while prices are shown exactly as given.
            String turnover = formatVolume(turnoverSell.get(i));
            TextView turnoverView = mSellTurnover.get(i);
            turnoverView.setText(turnover);
        }

        size = CollectionUtils.size(pricesBuy);
        length = Math.min(5, size);
        for (int i = 0; i < length; i++) {
            String price = pricesBuy.get(i);
            TextView priceView = mBuyPrice.get(i);
            priceView.setText(price);
            setPriceColor(priceView, price, referPrice, stockStatus);
        }
        size = CollectionUtils.size(turnoverBuy);
        length = Math.min(5, size);
        for (int i = 0; i < length; i++) {
            String turnover = formatVolume(turnoverBuy.get(i));
            TextView turnoverView = mBuyTurnover.get(i);
            turnoverView.setText(turnover);
        }
    }

    /**
     * Strings with fewer than five non-blank characters come back unchanged. Longer ones are
     * parsed as an int and abbreviated only when above 10000. For example, "12345" goes to
     * NumberUtils.formatAbbreviated, while "10000" and a string that falls back to -1 are returned
     * as given.
     */
    private String formatVolume(String hand) {
        int maxLength = 5;
        String formattedString = hand;
        if (TextUtils.getTrimmedLength(hand) >= maxLength) {
            int handNumber = NumberUtils.parseIntOrDefault(hand, -1);  //默认的手数
            if (handNumber > 10000) {
                formattedString = NumberUtils.formatAbbreviated(handNumber, "0");
            } else {
                formattedString = hand;
            }
        }
        return formattedString;
    }


    /**
     * Does nothing when the view is null or either price string is empty. Example: price "10.50"
     * with reference "10.00" gives upColor, "9.80" gives downColor, and equal values give
     * suspendColor.
     */
    private void setPriceColor(TextView bidTextView, String price, String refPrice, int trade_status) {
        if (bidTextView != null && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(refPrice)) {
            double tempprice = 0;
            double tempRefPrice = 0;
            try {
                tempprice = Double.parseDouble(price);
                tempRefPrice = Double.parseDouble(refPrice);
                // status 3 always uses the neutral color
                if (3 != trade_status) {
                    if (tempprice > tempRefPrice)
                        bidTextView.setTextColor(upColor);
                    else if (tempprice < tempRefPrice)
                        bidTextView.setTextColor(downColor);
                    else
                        bidTextView.setTextColor(suspendColor);
                    // A zero price overrides the comparison: "0" against "10.00" is first set to
                    // downColor, then replaced with suspendColor.
                    if (tempprice == 0) {
                        bidTextView.setTextColor(suspendColor);
                    }
                } else {
                    bidTextView.setTextColor(suspendColor);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
