/*
 * Renders a trade entry panel and places buy or sell orders from it. The panel holds an asset
 * search field, price and quantity inputs with step buttons, a five-level bid/ask book with limit
 * cells, prompts and a two-tab bar. Constructors inflate and bind the layout and create a
 * TradeDetailPresenter. The presenter calls back through the TradeCalculatorView methods to fill
 * the book, the price and quantity notes and the hint. Callbacks whose asset, display code or side
 * differ from the current state are dropped. The helper listener classes, all built with this,
 * read and write the shared fields asset, fiveBid, buyMode and the two pending flags.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;
import com.valnovan.android.fenjile.trade.model.TradeCalculator;
import com.valnovan.android.fenjile.trade.model.TradeRelatedHint;
import com.valnovan.android.fenjile.trade.presenter.TradeDetailPresenter;
import com.valnovan.android.fenjile.trade.view.TradeCalculatorView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.ArithmeticUtils;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view. initViews hands the presenter this instance, each attach hands
 * it over again, and onDetachedFromWindow detaches it.
 */
public class TradeLayout extends FrameLayout implements TradeCalculatorView {
    /**
     * Ten inputs that blockInputs and unblockInputs disable and enable together; they are the
     * inputs that edit price and quantity.
     */
    @Bind({R.id.trade_price, R.id.trade_quantity, R.id.trade_price_minus, R.id.trade_price_add, R.id.trade_quantity_add,
            R.id.trade_quantity_minus, R.id.trade_quantity_selector_quarter, R.id.trade_quantity_selector_one_third, R.id.trade_quantity_selector_half,
            R.id.trade_quantity_selector_all})
    List<View> mViewsNeedBlock;
    @Bind(R.id.trade_input_asset)
    public QuotationSearchTextView mInputAsset;
    @Bind(R.id.trade_input_asset_line)
    View mAssetLine;
    @Bind(R.id.trade_price)
    public AppCompatEditText mPrice;
    @Bind(R.id.trade_price_add)
    TextView mPriceAdd;
    @Bind(R.id.trade_price_minus)
    TextView mPriceMinus;
    @Bind(R.id.trade_price_note)
    TextView mPriceNote;
    @Bind(R.id.trade_quantity)
    public AppCompatEditText mQuantity;
    @Bind(R.id.trade_quantity_add)
    TextView mQuantityAdd;
    @Bind(R.id.trade_quantity_minus)
    TextView mQuantityMinus;
    @Bind(R.id.trade_quantity_note)
    TextView mQuantityNote;
    @Bind(R.id.trade_action)
    TextView mTradeAction;
    @Bind(R.id.trade_five_bid_limit_up_value)
    TextView mFiveBidLimitUpValue;
    @Bind(R.id.trade_five_bid_sell_5_price)
    TextView mFiveBidSell5Price;
    @Bind(R.id.trade_five_bid_sell_5_turnover)
    TextView mFiveBidSell5Turnover;
    @Bind(R.id.trade_five_bid_sell_4_price)
    TextView mFiveBidSell4Price;
    @Bind(R.id.trade_five_bid_sell_4_turnover)
    TextView mFiveBidSell4Turnover;
    @Bind(R.id.trade_five_bid_sell_3_price)
    TextView mFiveBidSell3Price;
    @Bind(R.id.trade_five_bid_sell_3_turnover)
    TextView mFiveBidSell3Turnover;
    @Bind(R.id.trade_five_bid_sell_2_price)
    TextView mFiveBidSell2Price;
    @Bind(R.id.trade_five_bid_sell_2_turnover)
    TextView mFiveBidSell2Turnover;
    @Bind(R.id.trade_five_bid_sell_1_price)
    TextView mFiveBidSell1Price;
    @Bind(R.id.trade_five_bid_sell_1_turnover)
    TextView mFiveBidSell1Turnover;
    @Bind(R.id.trade_five_bid_buy_5_price)
    TextView mFiveBidBuy5Price;
    @Bind(R.id.trade_five_bid_buy_5_turnover)
    TextView mFiveBidBuy5Turnover;
    @Bind(R.id.trade_five_bid_buy_4_price)
    TextView mFiveBidBuy4Price;
    @Bind(R.id.trade_five_bid_buy_4_turnover)
    TextView mFiveBidBuy4Turnover;
    @Bind(R.id.trade_five_bid_buy_3_price)
    TextView mFiveBidBuy3Price;
    @Bind(R.id.trade_five_bid_buy_3_turnover)
    TextView mFiveBidBuy3Turnover;
    @Bind(R.id.trade_five_bid_buy_2_price)
    TextView mFiveBidBuy2Price;
    @Bind(R.id.trade_five_bid_buy_2_turnover)
    TextView mFiveBidBuy2Turnover;
    @Bind(R.id.trade_five_bid_buy_1_price)
    TextView mFiveBidBuy1Price;
    @Bind(R.id.trade_five_bid_buy_1_turnover)
    TextView mFiveBidBuy1Turnover;
    @Bind(R.id.trade_five_bid_limit_down_value)
    TextView mFiveBidLimitDownValue;
    @Bind(R.id.trade_prompt)
    TextView mPrompt;
    @Bind(R.id.trade_risk_prompt)
    TextView mRiskPrompt;
    @Bind(R.id.trade_tab)
    TabLayout mTab;

    /**
     * Created in initViews and recreated in onAttachedToWindow only when null. detachView does not
     * null it, so a layout that is attached again reuses the same presenter.
     */
    TradeDetailPresenter tradeController;

    // true while the input views are disabled
    private boolean viewsBlocked = false;
    /**
     * Holds the last maxTradeBal from a calculation. Every side switch resets it to 0, and while
     * it is zero or negative the quantity selectors leave the quantity unchanged.
     */
    int maxTradeQuantity;
    CalculateSuccessListener calculateSuccessListener;
    TabLayout.OnTabSelectedListener tabSelectedListener;
    OrderSuccessListener orderSuccessListener;
    PopupWindow popupWindow;
    TextView popupText;
    boolean buyMode = true;
    /**
     * -1 until setStrategyTransId is called. The value is passed with every order, and a positive
     * value also locks the asset input.
     */
    long strategyTransId = -1;
    TradeRelatedHint tradeHint;
    BaseAsset asset;
    /**
     * showCalculation drops any result whose display code does not equal this key.
     */
    String assetCodeKey;
    FiveBid fiveBid;
    /**
     * orderPending and requestPending mark outstanding order/calculation work and hint work.
     * isBusy reports either one, and each completion callback fires calculateSuccessListener only
     * when the other flag is clear.
     */
    boolean orderPending = false;
    boolean requestPending = false;
    /**
     * Resolved in initViews after the edit-mode return, so in the layout editor all three stay 0.
     */
    int upColor, downColor, suspendColor;

    /**
     * Handler(Callback) binds to the looper of the thread that builds the view. setBuyMode,
     * setSellMode and requestTradeHint send message 1 here, and TradeMessageHandler decides what
     * that message does.
     */
    Handler handler = new Handler(new TradeMessageHandler(this));

    public TradeLayout(Context context) {
        super(context);
        initViews();
    }

    public TradeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Reattaches the presenter on every attach, since onDetachedFromWindow detached it.
     * Registration is guarded because EventBus rejects registering the same subscriber twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tradeController == null){
            tradeController = new TradeDetailPresenter();
        }
        tradeController.setView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The quote subscription is released while the presenter still holds the view, and
        // detachView follows. A null assetId or "--", the no-data marker used across this class,
        // sends no unsubscribe.
        if (tradeController != null) {
            //unsubscribe before detached
            String assetId = null;
            if (asset != null) {
                assetId = asset.assetId;
            }
            if (assetId != null && !"--".equals(assetId)) {
                tradeController.unsubscribeQuote(getContext(), assetId);
            }
            tradeController.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Switches to the buy side and resets everything that depends on the side. The quantity note
     * says 0 when an asset is set and shows the empty text when none is, the price note and
     * quantity are cleared, and the action button gets the buy style and a
     * ConfirmBuyClickListener.
     */
    public void setBuyMode() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        buyMode = true;

        //Reset controls
        maxTradeQuantity = 0;
        // maxTradeQuantity is 0 from here until a fresh calculation arrives, so a quantity
        // selector tapped right after switching has no effect.
        if (asset != null) {
            mQuantityNote.setText(getContext().getString(R.string.trade_max_quantity_to_buy, "0"));
        } else {
            mQuantityNote.setText(getContext().getString(R.string.trade_max_quantity_to_buy_empty));
        }
        mPriceNote.setText(null);
        mQuantity.setText(null);

        mTradeAction.setText(R.string.trade_buy);
        mTradeAction.setBackgroundResource(R.drawable.bg_button_trade_buy);
        mTradeAction.setTextColor(ResourceUtils.getColor(R.color.upRed));
        mTradeAction.setOnClickListener(new ConfirmBuyClickListener(this));

        String hint = null;
        if (tradeHint != null) {
            hint = tradeHint.buyHint;
        }
        mPrompt.setText(hint);
        mPrompt.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);

        // Buy mode keeps the risk prompt visible only if it already has text; setSellMode hides it
        // unconditionally.
        mRiskPrompt.setVisibility(mRiskPrompt.getText().length() > 0 ? VISIBLE : GONE);

        // Removing any pending message 1 before sending collapses rapid switches into a single
        // message 500 ms after the last one. Without an asset, no message is sent.
        handler.removeMessages(1);
        if (asset != null) {
            handler.sendEmptyMessageDelayed(1, 500);
        }
        // Assumes initTabs has already added both tabs. Buy is tab 0 and sell is tab 1.
        mTab.getTabAt(0).select();
    }

    /**
     * Mirror of setBuyMode. The action button confirms a sell, and the price note shows the
     * position cost placeholder.
     */
    public void setSellMode() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        buyMode = false;

        //Reset controls
        maxTradeQuantity = 0;
        if (asset != null) {
            mQuantityNote.setText(getContext().getString(R.string.trade_max_quantity_to_sell, "0"));
        } else {
            mQuantityNote.setText(getContext().getString(R.string.trade_max_quantity_to_sell_empty));
        }
        // The price note shows the no-data cost text until updateCalculation supplies a
        // positionCost.
        mPriceNote.setText(getResources().getString(R.string.trade_balance_cost_no_data));
        mQuantity.setText(null);

        mTradeAction.setText(R.string.trade_sell);
        mTradeAction.setBackgroundResource(R.drawable.bg_button_trade_sell);
        mTradeAction.setTextColor(ResourceUtils.getColor(R.color.downGreen));
        mTradeAction.setOnClickListener(new ConfirmSellClickListener(this));

        String hint = null;
        if (tradeHint != null) {
            hint = tradeHint.sellHint;
        }
        mPrompt.setText(hint);
        mPrompt.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);

        mRiskPrompt.setVisibility(GONE);

        handler.removeMessages(1);
        if (asset != null) {
            handler.sendEmptyMessageDelayed(1, 500);
        }
        mTab.getTabAt(1).select();
    }

    /**
     * A positive id makes the asset input non-editable and hides its underline and the price note.
     * A zero or negative id stores the value but leaves those views as they are.
     */
    public void setStrategyTransId(long strategyTransId) {
        this.strategyTransId = strategyTransId;
        if (this.strategyTransId > 0) {
            mInputAsset.setEditable(false);
            mAssetLine.setVisibility(INVISIBLE);
            mPriceNote.setVisibility(INVISIBLE);
        }
    }

    /**
     * Applies DISABLE_ACTION to the ten mViewsNeedBlock views. The flag also turns setAsset and
     * setPriceValue into no-ops until unblockInputs runs.
     */
    final void blockInputs() {
        ButterKnife.apply(mViewsNeedBlock, AppUtils.DISABLE_ACTION);
        viewsBlocked = true;
    }

    final void unblockInputs() {
        ButterKnife.apply(mViewsNeedBlock, AppUtils.ENABLE_ACTION);
        viewsBlocked = false;
    }

    /**
     * Returns silently when there is no asset, when price or amount text is empty, when the
     * context is not an Activity, or when the amount parses to 0 or less. For example, an amount
     * of "abc" parses to the default 0 and is rejected.
     */
    void submitOrder(String currentValue, String currentAmount, boolean buyMode) {
        if (asset == null
                || TextUtils.isEmpty(currentValue)
                || TextUtils.isEmpty(currentAmount)
                || !(getContext() instanceof Activity)
                || NumberUtils.parseDoubleOrDefault(currentAmount, 0) <= 0) {
            return;
        }
        Activity activity = (Activity) getContext();
        // The action button stays disabled after the order is sent. In this class, only the
        // LoginEvent handler turns it back on.
        mTradeAction.setEnabled(false);
        // The side is passed as "B" when buyMode is true and "S" otherwise. getTradeTag ties the
        // request to this view instance, and TradeOrderCallback receives the outcome.
        GuosenSessionManager.getInstance().placeOrder(activity, getTradeTag(),
                100041, AssetUtils.getCodePrefix(asset.assetId),
                NumberUtils.parseDouble(currentAmount), currentValue,
                buyMode ? "B" : "S", "L", asset.trdMkt, strategyTransId,
                App.getInstance().getClientInfo(),
                new TradeOrderCallback(this,activity));
    }

    /**
     * Passing null makes updateFiveBid reset every book cell to "--" and every price cell to the
     * suspend color.
     */
    private void clearFiveBid() {
        updateFiveBid((FiveBid) null);
    }

    /**
     * Replaces the stored quote and redraws the whole book. A missing list or a short list leaves
     * the remaining cells at "--".
     */
    private void updateFiveBid(FiveBid fiveBid) {
        this.fiveBid = fiveBid;
        // The step labels change only for a real price unit, so an empty or "--" unit keeps the
        // previous step text.
        if (fiveBid != null && !TextUtils.isEmpty(fiveBid.priceUnit) && !"--".equals(fiveBid.priceUnit)) {
            mPriceAdd.setText(this.fiveBid.priceUnit);
            mPriceMinus.setText(this.fiveBid.priceUnit);
        }
        String buy1Price, buy1Volumn, buy2Price, buy2Volumn, buy3Price, buy3Volumn, buy4Price, buy4Volumn, buy5Price, buy5Volumn;
        String sell1Price, sell1Volumn, sell2Price, sell2Volumn, sell3Price, sell3Volumn, sell4Price, sell4Volumn, sell5Price, sell5Volumn;
        String limitUpValue, limitDownValue;

        // Every cell starts as "--", so a null quote, a null side or a short list shows the
        // no-data marker instead of stale values.
        buy1Price = buy2Price = buy3Price = buy4Price = buy5Price
                = buy1Volumn = buy2Volumn = buy3Volumn = buy4Volumn = buy5Volumn
                        = sell1Price = sell2Price = sell3Price = sell4Price = sell5Price
                        = sell1Volumn = sell2Volumn = sell3Volumn = sell4Volumn = sell5Volumn
                                = limitUpValue = limitDownValue = "--";
        // Index 0 of bid.price feeds the buy_1 row and index 4 the buy_5 row; the ask lists below
        // map to sell_1 to sell_5 the same way.
        if (fiveBid != null && fiveBid.bid != null) {
            if (CollectionUtils.size(fiveBid.bid.price) > 0) {
                buy1Price = fiveBid.bid.price.get(0);
            }
            if (CollectionUtils.size(fiveBid.bid.price) > 1) {
                buy2Price = fiveBid.bid.price.get(1);
            }
            if (CollectionUtils.size(fiveBid.bid.price) > 2) {
                buy3Price = fiveBid.bid.price.get(2);
            }
            if (CollectionUtils.size(fiveBid.bid.price) > 3) {
                buy4Price = fiveBid.bid.price.get(3);
            }
            if (CollectionUtils.size(fiveBid.bid.price) > 4) {
                buy5Price = fiveBid.bid.price.get(4);
            }

            if (CollectionUtils.size(fiveBid.bid.vol) > 0) {
                buy1Volumn = formatVolume(fiveBid.bid.vol.get(0));
            }
            if (CollectionUtils.size(fiveBid.bid.vol) > 1) {
                buy2Volumn = formatVolume(fiveBid.bid.vol.get(1));
            }
            if (CollectionUtils.size(fiveBid.bid.vol) > 2) {
                buy3Volumn = formatVolume(fiveBid.bid.vol.get(2));
            }
            if (CollectionUtils.size(fiveBid.bid.vol) > 3) {
                buy4Volumn = formatVolume(fiveBid.bid.vol.get(3));
            }
            if (CollectionUtils.size(fiveBid.bid.vol) > 4) {
                buy5Volumn = formatVolume(fiveBid.bid.vol.get(4));
            }
        }

        if (fiveBid != null && fiveBid.ask != null) {
            if (CollectionUtils.size(fiveBid.ask.price) > 0) {
                sell1Price = fiveBid.ask.price.get(0);
            }
            if (CollectionUtils.size(fiveBid.ask.price) > 1) {
                sell2Price = fiveBid.ask.price.get(1);
            }
            if (CollectionUtils.size(fiveBid.ask.price) > 2) {
                sell3Price = fiveBid.ask.price.get(2);
            }
            if (CollectionUtils.size(fiveBid.ask.price) > 3) {
                sell4Price = fiveBid.ask.price.get(3);
            }
            if (CollectionUtils.size(fiveBid.ask.price) > 4) {
                sell5Price = fiveBid.ask.price.get(4);
            }

            if (CollectionUtils.size(fiveBid.ask.vol) > 0) {
                sell1Volumn = formatVolume(fiveBid.ask.vol.get(0));
            }
            if (CollectionUtils.size(fiveBid.ask.vol) > 1) {
                sell2Volumn = formatVolume(fiveBid.ask.vol.get(1));
            }
            if (CollectionUtils.size(fiveBid.ask.vol) > 2) {
                sell3Volumn = formatVolume(fiveBid.ask.vol.get(2));
            }
            if (CollectionUtils.size(fiveBid.ask.vol) > 3) {
                sell4Volumn = formatVolume(fiveBid.ask.vol.get(3));
            }
            if (CollectionUtils.size(fiveBid.ask.vol) > 4) {
                sell5Volumn = formatVolume(fiveBid.ask.vol.get(4));
            }
        }

        // limitUp and limitDown are copied as given, with no "--" fallback once a quote exists.
        if (fiveBid != null) {
            limitUpValue = fiveBid.limitUp;
            limitDownValue = fiveBid.limitDown;
        }

        mFiveBidBuy1Price.setText(buy1Price);
        mFiveBidBuy2Price.setText(buy2Price);
        mFiveBidBuy3Price.setText(buy3Price);
        mFiveBidBuy4Price.setText(buy4Price);
        mFiveBidBuy5Price.setText(buy5Price);

        mFiveBidBuy1Turnover.setText(buy1Volumn);
        mFiveBidBuy2Turnover.setText(buy2Volumn);
        mFiveBidBuy3Turnover.setText(buy3Volumn);
        mFiveBidBuy4Turnover.setText(buy4Volumn);
        mFiveBidBuy5Turnover.setText(buy5Volumn);

        mFiveBidSell1Price.setText(sell1Price);
        mFiveBidSell2Price.setText(sell2Price);
        mFiveBidSell3Price.setText(sell3Price);
        mFiveBidSell4Price.setText(sell4Price);
        mFiveBidSell5Price.setText(sell5Price);

        mFiveBidSell1Turnover.setText(sell1Volumn);
        mFiveBidSell2Turnover.setText(sell2Volumn);
        mFiveBidSell3Turnover.setText(sell3Volumn);
        mFiveBidSell4Turnover.setText(sell4Volumn);
        mFiveBidSell5Turnover.setText(sell5Volumn);

        mFiveBidLimitUpValue.setText(limitUpValue);
        mFiveBidLimitDownValue.setText(limitDownValue);

        // Without a quote preClose stays null, and colorPriceView gives every price cell the
        // suspend color.
        String preClose = null;
        if (fiveBid != null) {
            preClose = fiveBid.preClose;
        }
        colorPriceView(mFiveBidBuy1Price, buy1Price, preClose);
        colorPriceView(mFiveBidBuy2Price, buy2Price, preClose);
        colorPriceView(mFiveBidBuy3Price, buy3Price, preClose);
        colorPriceView(mFiveBidBuy4Price, buy4Price, preClose);
        colorPriceView(mFiveBidBuy5Price, buy5Price, preClose);

        colorPriceView(mFiveBidSell1Price, sell1Price, preClose);
        colorPriceView(mFiveBidSell2Price, sell2Price, preClose);
        colorPriceView(mFiveBidSell3Price, sell3Price, preClose);
        colorPriceView(mFiveBidSell4Price, sell4Price, preClose);
        colorPriceView(mFiveBidSell5Price, sell5Price, preClose);

        // Fills the price input with the quote price only when the current entry parses to 0.
        // Empty or non-numeric text counts as 0, so a price the user typed is not overwritten.
        if (fiveBid != null) {
            if (Double.compare(NumberUtils.parseDoubleOrDefault(mPrice.getText().toString(), 0), 0) == 0) {
                mPrice.setText(fiveBid.price);
                mPrice.setSelection(mPrice.getText().length());
            }
        }
    }

    /**
     * Only strings with a trimmed length of 5 or more that parse to an int above 10000 go through
     * format2Decimals. For example, "9999" and "10000" stay as they are, while "12345" is
     * reformatted. Text that does not parse gives -1 and is returned unchanged.
     */
    private String formatVolume(String volume) {
        if (TextUtils.getTrimmedLength(volume) >= 5) {
            int intVolumn = NumberUtils.parseIntOrDefault(volume, -1);
            if (intVolumn > 10000) {
                volume = NumberUtils.format2Decimals(intVolumn);
            }
        }
        return volume;
    }

    /**
     * Compares a cell's price with the previous close: higher uses upColor, lower uses downColor,
     * and equal uses suspendColor. A price of 0, an empty value or "--" also gets suspendColor.
     * "--" fails to parse and ends in the catch, which sets the same color. For example, "10.50"
     * against "10.00" is up.
     */
    private void colorPriceView(TextView textView, String priceStr, String preCloseStr) {
        if (textView != null) {
            if ("--".equals(preCloseStr) || "--".equals(priceStr)
                    || TextUtils.isEmpty(preCloseStr) || TextUtils.isEmpty(priceStr)) {
                textView.setTextColor(suspendColor);
            }
            if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(preCloseStr)) {
                try {
                    double price = Double.parseDouble(priceStr);
                    double preClose = Double.parseDouble(preCloseStr);
                    if (price > preClose) {
                        textView.setTextColor(upColor);
                    } else if (price < preClose) {
                        textView.setTextColor(downColor);
                    } else {
                        textView.setTextColor(suspendColor);
                    }
                    if (price == 0) {
                        textView.setTextColor(suspendColor);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    textView.setTextColor(suspendColor);
                }
            }
        }
    }

    /**
     * A null calculator changes nothing. A negative maxTradeBal shows the empty-limit text instead
     * of a number. In buy mode the price note shows tradeInfo; in sell mode it shows positionCost,
     * or the no-data text when that is empty.
     */
    public void updateCalculation(TradeCalculator calculator) {
        if (calculator != null) {
            maxTradeQuantity = calculator.maxTradeBal;
            if (buyMode) {
                mPriceNote.setText(calculator.tradeInfo);
                if (maxTradeQuantity >= 0) {
                    mQuantityNote.setText(
                            getResources().getString(R.string.trade_max_quantity_to_buy, NumberUtils.formatWithCommas(maxTradeQuantity))
                    );
                } else {
                    mQuantityNote.setText(getResources().getString(R.string.trade_max_quantity_to_buy_empty));
                }
            } else {
                if (!TextUtils.isEmpty(calculator.positionCost)) {
                    mPriceNote.setText(
                            getResources().getString(R.string.trade_balance_cost, calculator.positionCost)
                    );
                } else {
                    mPriceNote.setText(getResources().getString(R.string.trade_balance_cost_no_data));
                }
                if (maxTradeQuantity >= 0) {
                    mQuantityNote.setText(
                            getResources().getString(R.string.trade_max_quantity_to_sell, NumberUtils.formatWithCommas(maxTradeQuantity))
                    );
                } else {
                    mQuantityNote.setText(getResources().getString(R.string.trade_max_quantity_to_sell_empty));
                }
            }
        }
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setOnOrderSuccessListener(OrderSuccessListener listener) {
        orderSuccessListener = listener;
    }

    public void setOnCalculateSuccessListener(CalculateSuccessListener listener) {
        calculateSuccessListener = listener;
    }

    /**
     * True while either an order/calculation or a hint request is outstanding.
     */
    public boolean isBusy() {
        return orderPending || requestPending;
    }

    /**
     * Marks a hint request as pending and asks the presenter for the hint. It sends message 1 at
     * once, but only when none is already queued, so a delayed message from a side switch is not
     * duplicated.
     */
    public void requestTradeHint() {
        if (asset == null || tradeController == null || handler == null) {
            return;
        }
        requestPending = true;
        tradeController.loadTradeRelatedHint(getContext(), asset.assetId);
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Each fraction of the maximum is rounded down to a multiple of 100 by integer division. For
     * example, with a maximum of 1050, quarter gives 200, one third 300 and half 500.
     */
    @OnClick({R.id.trade_quantity_selector_quarter, R.id.trade_quantity_selector_one_third, R.id.trade_quantity_selector_half,
            R.id.trade_quantity_selector_all})
    void onClickQuantitySelector(View view) {
        int quantity = 0;
        if (maxTradeQuantity > 0) {
            switch (view.getId()) {
            case R.id.trade_quantity_selector_quarter:
                quantity = maxTradeQuantity / 4 / 100 * 100;
                break;
            case R.id.trade_quantity_selector_one_third:
                quantity = maxTradeQuantity / 3 / 100 * 100;
                break;
            case R.id.trade_quantity_selector_half:
                quantity = maxTradeQuantity / 2 / 100 * 100;
                break;
            // "All" rounds down to 100 only on the buy side. With a maximum of 1050, buying gives
            // 1000 and selling gives 1050. A result of 0 leaves the field untouched.
            case R.id.trade_quantity_selector_all:
                quantity = maxTradeQuantity;
                if (buyMode) {
                    quantity = quantity / 100 * 100;
                }
                break;
            }
        }
        if (quantity > 0) {
            mQuantity.setText(String.valueOf(quantity));
        }
    }

    /**
     * Copies the limit-up price through setPriceValue. Without a quote the price is null and
     * nothing changes.
     */
    @OnClick({R.id.trade_five_bid_limit_up_value, R.id.trade_five_bid_limit_up_label})
    void onClickLimitUp(View view) {
        String price = null;
        if (fiveBid != null) {
            price = fiveBid.limitUp;
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_limit_down_value, R.id.trade_five_bid_limit_down_label})
    void onClickLimitDown(View view) {
        String price = null;
        if (fiveBid != null) {
            price = fiveBid.limitDown;
        }
        setPriceValue(price);
    }

    /**
     * Reads ask index 4, the value shown in the sell_5 row. If the list has fewer than five
     * entries, setPriceValue receives null and ignores it.
     */
    @OnClick({R.id.trade_five_bid_sell_5_label, R.id.trade_five_bid_sell_5_price, R.id.trade_five_bid_sell_5_turnover})
    void onClickSell5(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.ask != null && CollectionUtils.size(fiveBid.ask.price) > 4) {
            price = fiveBid.ask.price.get(4);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_sell_4_label, R.id.trade_five_bid_sell_4_price, R.id.trade_five_bid_sell_4_turnover})
    void onClickSell4(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.ask != null && CollectionUtils.size(fiveBid.ask.price) > 3) {
            price = fiveBid.ask.price.get(3);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_sell_3_label, R.id.trade_five_bid_sell_3_price, R.id.trade_five_bid_sell_3_turnover})
    void onClickSell3(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.ask != null && CollectionUtils.size(fiveBid.ask.price) > 2) {
            price = fiveBid.ask.price.get(2);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_sell_2_label, R.id.trade_five_bid_sell_2_price, R.id.trade_five_bid_sell_2_turnover})
    void onClickSell2(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.ask != null && CollectionUtils.size(fiveBid.ask.price) > 1) {
            price = fiveBid.ask.price.get(1);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_sell_1_label, R.id.trade_five_bid_sell_1_price, R.id.trade_five_bid_sell_1_turnover})
    void onClickSell1(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.ask != null && CollectionUtils.size(fiveBid.ask.price) > 0) {
            price = fiveBid.ask.price.get(0);
        }
        setPriceValue(price);
    }

    /**
     * Despite the 1, this reads bid index 4, the value shown in the buy_5 row that is wired to it.
     */
    @OnClick({R.id.trade_five_bid_buy_5_label, R.id.trade_five_bid_buy_5_price, R.id.trade_five_bid_buy_5_turnover})
    void onClickBuy1(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.bid != null && CollectionUtils.size(fiveBid.bid.price) > 4) {
            price = fiveBid.bid.price.get(4);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_buy_4_label, R.id.trade_five_bid_buy_4_price, R.id.trade_five_bid_buy_4_turnover})
    void onClickBuy2(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.bid != null && CollectionUtils.size(fiveBid.bid.price) > 3) {
            price = fiveBid.bid.price.get(3);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_buy_3_label, R.id.trade_five_bid_buy_3_price, R.id.trade_five_bid_buy_3_turnover})
    void onClickBuy3(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.bid != null && CollectionUtils.size(fiveBid.bid.price) > 2) {
            price = fiveBid.bid.price.get(2);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_buy_2_label, R.id.trade_five_bid_buy_2_price, R.id.trade_five_bid_buy_2_turnover})
    void onClickBuy4(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.bid != null && CollectionUtils.size(fiveBid.bid.price) > 1) {
            price = fiveBid.bid.price.get(1);
        }
        setPriceValue(price);
    }

    @OnClick({R.id.trade_five_bid_buy_1_label, R.id.trade_five_bid_buy_1_price, R.id.trade_five_bid_buy_1_turnover})
    void onClickBuy5(View view) {
        String price = null;
        if (fiveBid != null && fiveBid.bid != null && CollectionUtils.size(fiveBid.bid.price) > 0) {
            price = fiveBid.bid.price.get(0);
        }
        setPriceValue(price);
    }

    /**
     * Inflating into this must come before ButterKnife.bind, which needs the child views to exist.
     * The listeners and tabs set up next depend on the bound fields.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_trade, this);
        ButterKnife.bind(this);

        tradeController = new TradeDetailPresenter();
        tradeController.setView(this);
        initPopup();
        initAssetInput();
        bindPriceListeners();
        bindQuantityListeners();
        initTabs();

        // Posted so FocusPriceNoteRunnable runs on a later pass of the message queue, after
        // construction has finished.
        post(new FocusPriceNoteRunnable(this));
        if (isInEditMode()) {
            return;
        }

        upColor = ResourceUtils.getColor(R.color.upRed);
        downColor = ResourceUtils.getColor(R.color.downGreen);
        suspendColor = ResourceUtils.getColor(R.color.suspendGray);
    }

    /**
     * Builds one reusable popup with a small text label. Its padding is 4, 3, 4 and 2 dp, computed
     * from the pixel size of 1 dp.
     */
    private void initPopup() {
        popupText = new TextView(getContext());
        popupText.setTextSize(10);
        popupText.setMinWidth(ResourceUtils.dpToPx(40));
        popupText.setTextColor(ResourceUtils.getColor(R.color.colorSecondary));
        int px = ResourceUtils.dpToPx(1);
        popupText.setPadding(px * 4, px * 3, px * 4, px * 2);
        popupWindow = new PopupWindow(popupText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_float_popup));
    }

    private void initAssetInput() {
        mInputAsset.setOnSelectAssetListener(new AssetSelectListener(this));
        mInputAsset.setSearchType("A");
    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    public void setQuantity(int quantity) {
        mQuantity.setText(String.valueOf(quantity));
    }

    /**
     * Ignored while inputs are blocked. Otherwise the search view receives the asset, and its
     * select listener (AssetSelectListener) handles the rest.
     */
    public void setAsset(BaseAsset assetToSet) {
        if (viewsBlocked) {
            return;
        }
        mInputAsset.selectAsset(assetToSet);
    }

    /**
     * Drops all per-asset state. It clears both pending flags, cancels presenter requests, clears
     * the inputs, hint and book, and unsubscribes the previous asset's quote. The assetId is read
     * before anything is cleared. The asset field itself is left as it is.
     */
    public void resetTrade() {
        String assetId = null;
        if (asset != null) {
            assetId = asset.assetId;
        }

        orderPending = false;
        requestPending = false;
        tradeController.cancelRequests();
        mPrice.setText(null);
        mQuantity.setText(null);
        fiveBid = null;
        tradeHint = null;
        mPrompt.setText(null);
        mPrompt.setVisibility(GONE);
        mRiskPrompt.setText(null);
        mRiskPrompt.setVisibility(GONE);
        clearFiveBid();
        // Skips the unsubscribe when there was no asset id or when the id is the "--" marker.
        if (assetId != null && !"--".equals(assetId)) {
            tradeController.unsubscribeQuote(getContext(), assetId);
        }

        // Restores the side's empty notes, matching what setBuyMode or setSellMode shows when no
        // asset is set.
        if (buyMode) {
            mPriceNote.setText(null);
            mQuantityNote.setText(getContext().getString(R.string.trade_max_quantity_to_buy_empty));
        } else {
            mPriceNote.setText(getResources().getString(R.string.trade_balance_cost_no_data));
            mQuantityNote.setText(getContext().getString(R.string.trade_max_quantity_to_sell_empty));
        }
    }

    /**
     * Returns -1 when the tab bar is not bound, for example after unbind.
     */
    public int getCurrentTabPosition() {
        return mTab != null ? mTab.getSelectedTabPosition() : -1;
    }

    /**
     * The price watcher and the two step buttons are attached here rather than in the binder.
     */
    private void bindPriceListeners() {
        mPrice.addTextChangedListener(new PriceTextWatcher(this));

        mPriceAdd.setOnClickListener(new BuyToggleClickListener(this));
        mPriceMinus.setOnClickListener(new SellToggleClickListener(this));
    }

    private void bindQuantityListeners() {
        mQuantity.addTextChangedListener(new AmountRecalcWatcher(this));
        mQuantityAdd.setOnClickListener(new IncreaseStepClickListener(this));
        mQuantityMinus.setOnClickListener(new DecreaseStepClickListener(this));
    }

    /**
     * Both tabs are added unselected, so no selection event fires until setBuyMode or setSellMode
     * selects one.
     */
    private void initTabs() {
        mTab.setOnTabSelectedListener(new TabSelectionForwarder(this));
        mTab.addTab(mTab.newTab().setText(R.string.today_orders), false);
        mTab.addTab(mTab.newTab().setText(R.string.balance), false);
    }

    /**
     * Copies a quoted price into the input and moves the cursor to the end. It does nothing while
     * inputs are blocked or for null, "--" or any value that parses to 0, non-numeric text
     * included.
     */
    private void setPriceValue(String priceStr) {
        if (viewsBlocked) {
            return;
        }
        if (priceStr == null || "--".equals(priceStr) || Double.compare(NumberUtils.parseDoubleOrDefault(priceStr, 0), 0) == 0) {
            return;
        }
        mPrice.setText(priceStr);
        mPrice.setSelection(mPrice.length());
    }

    /**
     * Adds the step to the parsed quantity and clamps the result at 0. Empty or non-numeric text
     * counts as 0. For example, "100" with -200 becomes "0".
     */
    void adjustQuantity(int quantityDiff) {
        int quantityInt = NumberUtils.parseIntOrDefault(mQuantity.getText().toString(), 0);
        quantityInt += quantityDiff;
        if (quantityInt < 0) {
            quantityInt = 0;
        }
        String quantityStr = String.valueOf(quantityInt);

        mQuantity.setText(quantityStr);
        mQuantity.setSelection(mQuantity.length());
    }

    /**
     * Moves the price by one price unit, up when buy is true and down otherwise. Unparseable text
     * starts from 0.
     */
    void adjustPrice(boolean buy) {
        String priceStr = mPrice.getText().toString();
        double priceDouble = 0;
        try {
            priceDouble = Double.parseDouble(priceStr);
        } catch (Exception ex) {

        }
        String priceUnit = "0.001";
        if (fiveBid != null && !TextUtils.isEmpty(fiveBid.priceUnit) && !"--".equals(fiveBid.priceUnit)) {
            priceUnit = fiveBid.priceUnit;
        }
        // The unit falls back to 0.001 when the quote has none, when it does not parse, or when it
        // parses to 0.
        double changeVal = NumberUtils.parseDoubleOrDefault(priceUnit, 0.001);
        if (Double.compare(changeVal, 0) == 0) {
            changeVal = 0.001;
        }
        if (!buy) {
            changeVal = -changeVal;
        }
        // A result below zero leaves the field unchanged. For example, stepping down from 0.005 by
        // 0.01 gives -0.005 and returns early.
        double priceChanged = ArithmeticUtils.add2(priceDouble, changeVal);
        if (ArithmeticUtils.isNegative(priceChanged)) {
            return;
        }

        // The output pattern has as many decimals as the unit. For example, a unit of 0.01 gives
        // pattern "0.00", so 1.23 stepped up becomes "1.24".
        priceStr = NumberUtils.formatPercentOrNumber(priceChanged, buildPricePattern(priceUnit), false, false);
        mPrice.setText(priceStr);
        mPrice.setSelection(mPrice.length());
    }

    /**
     * Counts the characters after the last dot. For example, "0.001" has length 5 and its dot at
     * index 1, giving 3. A string without a dot gives 0.
     */
    private int countDecimals(String numStr) {
        int decimalNum = 0;
        if (!TextUtils.isEmpty(numStr)) {
            int totalLength = numStr.length();
            int dotIndex = numStr.lastIndexOf('.');
            if (dotIndex != -1) {
                decimalNum = totalLength - dotIndex - 1;
            }
        }

        return Math.max(decimalNum, 0);
    }

    /**
     * Builds a format pattern from the decimal count. For example, 3 gives "0.000" and 0 gives
     * "0".
     */
    private String buildPricePattern(String priceUnit) {
        int decimals = countDecimals(priceUnit);
        StringBuilder builder = new StringBuilder();
        builder.append('0');
        if (decimals > 0) {
            builder.append('.');
            for (int tmp = 0; tmp < decimals; tmp++) {
                builder.append('0');
            }
        }
        return builder.toString();
    }

    /**
     * Identifies this instance's order requests by combining a fixed prefix with hashCode.
     */
    final String getTradeTag() {
        return "TradeLayout" + hashCode();
    }

    /**
     * Clears requestPending and, if no order is pending, reports completion. The prompt is hidden
     * only when the failure concerns the current asset.
     */
    @Override
    public void onQuoteFailed(String assetId, int code, String function, String msg) {
        requestPending = false;
        if (!orderPending && calculateSuccessListener != null) {
            calculateSuccessListener.onSuccess();
        }
        ErrorProcessor.logError(getContext(), code, function, msg);
        if (asset != null && TextUtils.equals(asset.assetId, assetId)) {
            mPrompt.setText(null);
            mPrompt.setVisibility(GONE);
        }
    }

    /**
     * The pending flag is cleared and completion reported before the asset check, so a late reply
     * for an old asset still finishes the request without showing its hint.
     */
    @Override
    public void showRelatedHint(String assetId, TradeRelatedHint tradeRelatedHint) {
        requestPending = false;
        if (!orderPending && calculateSuccessListener != null) {
            calculateSuccessListener.onSuccess();
        }
        if (asset == null || !TextUtils.equals(asset.assetId, assetId)) {
            return;
        }

        this.tradeHint = tradeRelatedHint;
        String hint = null;
        if (buyMode) {
            hint = tradeHint.buyHint;
        } else {
            hint = tradeHint.sellHint;
        }
        mPrompt.setText(hint);
        mPrompt.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
        // The listener is replaced on every hint; the hint is shown for the current side.
        mPrompt.setOnClickListener(new SellSuggestClickListener(this));
    }

    @Override
    public void onCalcFailed(String assetId, int code, String function, String msg) {
        ErrorProcessor.logError(getContext(), code, function, msg);
    }

    /**
     * Applies the quote only when the asset id passed in matches the current asset.
     */
    @Override
    public void showFiveBidForCode(String assetId, FiveBid fiveBid) {
        if (asset != null && TextUtils.equals(asset.assetId, assetId)) {
            this.fiveBid = fiveBid;
            updateFiveBid(this.fiveBid);
        }
    }

    /**
     * Matches on the asset id inside the quote itself; totalCount is not used here.
     */
    @Override
    public void showFiveBid(FiveBid fiveBid, int totalCount) {
        if (asset != null && TextUtils.equals(asset.assetId, fiveBid.assetId)) {
            this.fiveBid = fiveBid;
            updateFiveBid(this.fiveBid);
        }
    }

    /**
     * Clears orderPending, reports completion when no hint request is pending, and logs the error.
     */
    @Override
    public void onTradeFailed(String assetId, int code, String function, String msg) {
        orderPending = false;

        if (!requestPending && calculateSuccessListener != null) {
            calculateSuccessListener.onSuccess();
        }
        ErrorProcessor.logError(getContext(), code, function, msg);
    }

    /**
     * Completion is reported before the checks, so stale results still end the pending state. Only
     * a result for the current asset, display code and side updates the notes.
     */
    @Override
    public void showCalculation(String assetId, String assetDisplayCode, boolean buy, TradeCalculator calculator) {
        orderPending = false;

        if (!requestPending && calculateSuccessListener != null) {
            calculateSuccessListener.onSuccess();
        }
        if (calculator == null) {
            return;
        }
        if (asset == null || !TextUtils.equals(assetId, asset.assetId)
                || !TextUtils.equals(assetCodeKey, assetDisplayCode)
                || buyMode != buy) {
            return;
        }
        updateCalculation(calculator);
    }

    /**
     * Re-enables the action button that submitOrder disabled, once a LoginEvent arrives on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (mTradeAction != null && !mTradeAction.isEnabled()) {
            mTradeAction.setEnabled(true);
        }
    }

    /**
     * Set through setOnOrderSuccessListener and stored in orderSuccessListener.
     */
    public interface OrderSuccessListener {
        void onSuccess();
    }

    /**
     * Called from the presenter callbacks when the completing side finds the other pending flag
     * clear.
     */
    public interface CalculateSuccessListener {
        void onSuccess();
    }
}
