/*
 * Hosts the down-conversion calculator form: it inflates its layout, attaches the package's
 * watcher and listener classes, and turns the current inputs into a JSON request handed to the
 * Callback. User edits are recorded in the package-visible flags; for example,
 * MChangePercentWatcher and MNetValueWatcher set changedByPercent or changedByNetValue plus
 * needsRefresh. submitCalculation reads those flags to decide which optional fields to send, and
 * scheduleRefresh or resetInput triggers it. The host answers through setResult, whose bindResult
 * writes the server's figures back into the same fields while updating is true, so the watchers
 * skip those programmatic edits. getSnapshotHeight and drawSnapshot render the full form content
 * onto a Canvas.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.valnovan.android.fenjile.weapon.library.dcc.R;
import com.valnovan.android.fenjile.weapon.library.dcc.model.DownConvertCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponEditText;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The context must be an Activity, because initViews casts getContext() to Activity for hiding the
 * soft keyboard; any other context fails at construction.
 */
public class DownConvertCalculatorLayout extends FrameLayout {

    /**
     * onSubmit receives the request built by submitCalculation. onDataChanged is raised after
     * every bind or clear, and also when no request could be built. onShareClick and onActionClick
     * come from the two buttons in actionLayout.
     */
    public interface Callback {
        void onDataChanged();

        void onSubmit(JSONObject params);

        void onError(String msg);

        void onShareClick();

        void onActionClick();
    }

    public DownConvertCalculatorLayout(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initViews, so the view fields are assigned once construction
     * returns.
     */
    public DownConvertCalculatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Every event path checks callback for null, so leaving it unset turns off submissions and
     * notifications without error.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 正在填充结果或清空界面，输入监听忽略此时的变化
     */
    boolean updating;

    /**
     * 是否指定A份额卖一价
     */
    boolean hasSellPrice;

    /**
     * 是否指定下折后净值
     */
    boolean hasNetValue;

    /**
     * 是否指定赎回时场内基金价格
     */
    boolean hasEstimateValue;

    /**
     * 修改了母基金涨跌百分比，而不是净值
     */
    boolean changedByPercent;

    /**
     * 修改了母基金净值，而不是涨跌百分比
     */
    boolean changedByNetValue;

    /**
     * Parent of the form's sections; both snapshot methods walk its direct children.
     */
    private ViewGroup container;
    /**
     * Child 0 is shown after clearFields, and child 1 once a result carrying stk data is bound.
     */
    private ViewSwitcher topSwitcher;
    private TextView mNeedDown; // 母基金需跌百分比
    private TextView needMoney; // 还需投入
    private TextView downProfitInTheory; // 预期折算收益
    private TextView estimateIncome; // 预计赎回收益
    public WeaponQuotationSearchTextView assetInput; // A份额 代码或名称
    /**
     * Package-visible so the click listeners can reach it.
     */
    Callback callback;
    private TextView mCode;
    private TextView mName;
    private TextView aCountAfterDown;
    private TextView mCountAfterDown;

    /**
     * Holds the share and action buttons. It is hidden by hideActionLayout, shown again by the
     * ShowLayoutTask posted from scheduleRefresh, and left out of snapshots.
     */
    View actionLayout;
    private TextView shareView;
    private TextView actionView;
    /**
     * Set by input watchers to mark that a new request is due. scheduleRefresh consumes it, and
     * resetInput clears it before submitting unconditionally.
     */
    boolean needsRefresh;

    /**
     * Selected asset, assigned only by SelectAssetListener; while null, submitCalculation builds
     * no request and only reports onDataChanged.
     */
    WeaponBaseAsset asset;

    /**
     * Sets the selection on the search view; the asset field itself is only assigned through
     * SelectAssetListener.
     */
    public void selectAsset(WeaponBaseAsset asset) {
        assetInput.selectAsset(asset);
    }

    public WeaponEditText assetCountInput; // A份额数量

    /**
     * Submits immediately and clears needsRefresh first, so a later scheduleRefresh does not send
     * the same inputs again.
     */
    public void resetInput() {
        ResourceUtils.hideSoftInput(activity);
        needsRefresh = false;
        submitCalculation();
    }

    public void reset() {
        resetPending = true;
        resetInput();
    }

    public WeaponBaseAsset getAsset() {
        return asset;
    }

    /**
     * Thousands separators are stripped before parsing, so "1,200" gives 1200; empty or unparsable
     * text falls back to asInt's default of 0.
     */
    public int getCount() {
        String countStr = assetCountInput.getText().toString();
        int count = WeaponUtils.asInt(countStr.replace(",", ""), 0);
        return count;
    }

    public EditText aSellPrice; // 卖一价
    public TextView feeRate; // 手续费率
    private TextView buyFee; // 买入费用
    public EditText downNetValue; // 下折后净值
    public EditText aEstimateValue; // 预计赎回时A份额场内价格
    private TextView redemptionFeeRate;
    private TextView sellFee;
    private TextView redemptionFee;
    TextView forthLabel;
    private TextView thirdTitle;
    private TextView forthTitle;

    public EditText mChangePercent; // 母基金涨跌百分比
    public EditText mNetValue; // 母基金净值

    private Activity activity;

    private TextView downNetValueLabel;
    private TextView secondTitle;
    TextView firstTitle;

    /**
     * Builds the request from the current inputs. assetId is always included; each optional field
     * is added only when its flag allows it and the text is non-empty. Without an asset, or if
     * filling the JSON throws, the host gets onDataChanged instead of onSubmit.
     */
    final void submitCalculation() {
        if (callback != null) {
            if (asset == null) {
                callback.onDataChanged();
                return;
            }

            // Parsed like getCount, with commas stripped, so a comma-formatted count is still
            // sent in the request.
            int aQty = WeaponUtils.asInt(assetCountInput.getText().toString().replace(",", ""), 0);
            // Each optional value stays null unless its flag is set, so text in these fields is
            // sent only when the matching flag was raised.
            String aAsk1 = hasSellPrice ? aSellPrice.getText().toString() : null;
            String commissionRate = feeRate.getText().toString();
            String nv = hasNetValue ? downNetValue.getText().toString() : null;
            String aFuturePrice = hasEstimateValue ? aEstimateValue.getText().toString() : null;
            String mFutureNvPct = changedByPercent ? mChangePercent.getText().toString() : null;
            String mFutureNv = changedByNetValue ? mNetValue.getText().toString() : null;

            JSONObject params = new JSONObject();
            try {
                params.put("assetId", asset.assetId);
                // A zero count, including the result of empty or invalid text, is left out rather
                // than sent.
                if (aQty > 0) {
                    params.put("aQty", aQty);
                }
                if (!TextUtils.isEmpty(aAsk1)) {
                    params.put("aAsk1", aAsk1);
                }
                if (!TextUtils.isEmpty(commissionRate)) {
                    // The fee field is sent as a fraction: it is divided by 1000 and formatted to
                    // five decimals, so 2.5 becomes "0.00250".
                    String commissionRateVal = WeaponUtils.getDoubleValueString(
                            WeaponUtils.asDouble(commissionRate, 0) / 1000.0, "0.00000", false, false, false);
                    params.put("commissionRate", commissionRateVal);
                }
                if (!TextUtils.isEmpty(aFuturePrice)) {
                    params.put("aFuturePrice", aFuturePrice);
                }
                if (!TextUtils.isEmpty(nv)) {
                    params.put("nv", nv);
                }
                if (!TextUtils.isEmpty(mFutureNvPct)) {
                    // The change field is entered in percent. Dividing by 100 and keeping four
                    // decimals turns -12.35 into "-0.1235".
                    String mFutureNvPctVal = WeaponUtils.getDoubleValueString(
                            WeaponUtils.asDouble(mFutureNvPct, 0) / 100.0, "0.0000", false, false, false);
                    params.put("mFutureNvPct", mFutureNvPctVal);
                }
                if (!TextUtils.isEmpty(mFutureNv)) {
                    params.put("mFutureNv", mFutureNv);
                }
                callback.onSubmit(params);

            } catch (Exception e) {
                e.printStackTrace();
                callback.onDataChanged();
            }

        }
    }

    /**
     * The post runs on a later pass of the UI loop, so the action layout becomes visible after the
     * synchronous submit below. That submit only happens if a watcher marked the inputs dirty
     * since the last submission.
     */
    public void scheduleRefresh() {
        actionLayout.post(new ShowLayoutTask(this));

        if (needsRefresh) {
            needsRefresh = false;
            submitCalculation();
        }
    }

    public void hideActionLayout() {
        actionLayout.setVisibility(GONE);
    }

    private boolean resetPending = false;

    /**
     * Runs with updating set, so the watchers treat the emptied fields as programmatic edits. It
     * also resets all override flags, the fourth label to dcc_t_4, and the date titles to their
     * empty-argument form. assetCountInput is not touched, so a typed count survives an asset
     * change.
     */
    final void clearFields() {
        updating = true;

        topSwitcher.setDisplayedChild(0);

        mNeedDown.setText(null);
        needMoney.setText(null);
        downProfitInTheory.setText(null);
        // Result colors return to the neutral #333333, the same color bindResult uses for a zero
        // value.
        downProfitInTheory.setTextColor(Color.parseColor("#333333"));
        estimateIncome.setText(null);
        estimateIncome.setTextColor(Color.parseColor("#333333"));

        aSellPrice.setText(null);
        feeRate.setText(null);
        buyFee.setText(null);
        downNetValue.setText(null);
        aCountAfterDown.setText(null);
        mCountAfterDown.setText(null);
        mCode.setText(null);
        mName.setText(null);
        aEstimateValue.setText(null);
        sellFee.setText(null);
        redemptionFee.setText(null);
        redemptionFeeRate.setText(null);
        mChangePercent.setText(null);
        mNetValue.setText(null);

        changedByNetValue = false;
        changedByPercent = false;

        hasEstimateValue = false;
        hasSellPrice = false;
        hasNetValue = false;

        forthLabel.setText(R.string.dcc_t_4);
        Resources resources = getResources();
        firstTitle.setText(resources.getString(R.string.dcc_first_title, ""));
        secondTitle.setText(resources.getString(R.string.dcc_second_title, ""));
        thirdTitle.setText(resources.getString(R.string.dcc_third_title, ""));
        forthTitle.setText(resources.getString(R.string.dcc_forth_title, ""));

        updating = false;
    }

    /**
     * Copies each non-null section of the result (stk, trade, convDown, redeem, tradeDays) into
     * its fields under updating. A missing section leaves its fields as they were, and a null
     * result clears everything instead.
     */
    private void bindResult(DownConvertCalculatorResult data) {
        if (data == null) {
            clearFields();
            return;
        }

        updating = true;

        boolean todayConvDown = false;

        DownConvertCalculatorResult.Stk stk = data.stk;
        if (stk != null) {
            // Only the exact string "Y" counts. The flag later picks the announced wording for the
            // second date title.
            todayConvDown = "Y".equals(stk.todayConvDown);
            topSwitcher.setDisplayedChild(1);
            mNeedDown.setText(stk.mChgPctToDownConv);
            needMoney.setText(stk.amtRequired);
            downProfitInTheory.setText(WeaponUtils.formatPercent(WeaponUtils.asDouble(stk.convProfitPct, 0), true, true));
            // The sign picks the color: a positive value is red, a negative one green, and text
            // that parses to zero (or fails and defaults to 0) stays neutral. So "0.5" shows red
            // and "-0.5" green.
            int direction = Double.compare(WeaponUtils.asDouble(stk.convProfitPct, 0), 0);
            if (direction > 0) {
                downProfitInTheory.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_up_red));
            } else if (direction < 0) {
                downProfitInTheory.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_down_green));
            } else {
                downProfitInTheory.setTextColor(Color.parseColor("#333333"));
            }
            estimateIncome.setText(stk.futureProfit);
            // Same three-way color rule as above, applied to the estimated redemption profit.
            int direction2 = Double.compare(WeaponUtils.asDouble(stk.futureProfit, 0), 0);
            if (direction2 > 0) {
                estimateIncome.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_up_red));
            } else if (direction2 < 0) {
                estimateIncome.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_down_green));
            } else {
                estimateIncome.setTextColor(Color.parseColor("#333333"));
            }

            // The count is filled only when the user left it empty, so a typed quantity is never
            // overwritten. Positive counts are comma-formatted, which getCount strips again; zero
            // or negative values are shown plain.
            if (TextUtils.isEmpty(assetCountInput.getText())) {
                long aQty = stk.aQty;
                if (aQty > 0) {
                    assetCountInput.setText(WeaponUtils.getCommaValueForInt(aQty));
                } else {
                    assetCountInput.setText(String.valueOf(aQty));
                }
            }

        }

        DownConvertCalculatorResult.Trade trade = data.trade;
        if (trade != null) {
            aSellPrice.setText(trade.aAsk1);
            // Shown through formatMillesimal. submitCalculation divides this field by 1000 when it
            // is sent back.
            feeRate.setText(
                    WeaponUtils.formatMillesimal(
                            WeaponUtils.asDouble(trade.commissionRate, 0), false, false));
            buyFee.setText(trade.commission);
        }

        DownConvertCalculatorResult.ConvDown convDown = data.convDown;
        if (convDown != null) {
            // nvType "B" selects the dcc_b_net_value label; any other value, null included, falls
            // back to dcc_m_net_value.
            if ("B".equals(convDown.nvType)) {
                downNetValueLabel.setText(R.string.dcc_b_net_value);
            } else {
                downNetValueLabel.setText(R.string.dcc_m_net_value);
            }
            downNetValue.setText(convDown.nv);
            aCountAfterDown.setText(convDown.aConvQty);
            mCountAfterDown.setText(convDown.mConvQty);
            mCode.setText(WeaponUtils.getAssetCode(convDown.assetId));
            mName.setText(convDown.name);
        }

        DownConvertCalculatorResult.Redeem redeem = data.redeem;
        if (redeem != null) {
            aEstimateValue.setText(redeem.aFuturePrice);
            sellFee.setText(redeem.commission);
            redemptionFee.setText(redeem.fee);
            redemptionFeeRate.setText(redeem.feeRate);
            // Formatted with formatPercent for display. On submit this field is divided by 100
            // again if the user edited it.
            mChangePercent.setText(WeaponUtils.formatPercent(WeaponUtils.asDouble(redeem.mFutureNvPct, 0), false, false));
            mNetValue.setText(redeem.mFutureNv);
        }

        // 折算日期
        if (data.tradeDays != null) {
            // Missing days default to empty strings, so a list with fewer than four entries leaves
            // the later titles with a blank date.
            String sD = "";
            String tD = "";
            String fD = "";
            String ffD = "";

            if (data.tradeDays.size() > 0) sD = data.tradeDays.get(0);
            if (data.tradeDays.size() > 1) tD = data.tradeDays.get(1);
            if (data.tradeDays.size() > 2) fD = data.tradeDays.get(2);
            if (data.tradeDays.size() > 3) ffD = data.tradeDays.get(3);

            Resources resources = getResources();
            firstTitle.setText(resources.getString(R.string.dcc_first_title, sD));
            if (todayConvDown) {
                secondTitle.setText(resources.getString(R.string.dcc_second_title_announced, tD));
            } else {
                secondTitle.setText(resources.getString(R.string.dcc_second_title, tD));
            }
            thirdTitle.setText(resources.getString(R.string.dcc_third_title, fD));
            forthTitle.setText(resources.getString(R.string.dcc_forth_title, ffD));
        }

        updating = false;
    }

    /**
     * Order matters: the layout must be inflated and findViews run before any listener is
     * attached. The titles start with empty date arguments, as in clearFields.
     */
    private void initViews() {
        activity = (Activity) getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.dcc_view_dcc, this);

        findViews();

        assetInput.setPreferMStk(false);
        assetInput.setOnSelectAssetListener(new SelectAssetListener(this));
        assetInput.setSearcher(new SearchForwardListener(this));

        Resources resources = getResources();
        firstTitle.setText(resources.getString(R.string.dcc_first_title, ""));
        secondTitle.setText(resources.getString(R.string.dcc_second_title, ""));
        thirdTitle.setText(resources.getString(R.string.dcc_third_title, ""));
        forthTitle.setText(resources.getString(R.string.dcc_forth_title, ""));

        // Watchers are attached after the initial texts are set, so setting those texts does not
        // raise any flag.
        assetCountInput.addTextChangedListener(new DirtyTextWatcher(this));
        assetCountInput.addOnFocusChangeListener(new CommaFormatFocusListener(this));

        aSellPrice.addTextChangedListener(new ASellPriceWatcher(this));
        feeRate.addTextChangedListener(new ResultDirtyTextWatcher(this));
        downNetValue.addTextChangedListener(new DownNetValueWatcher(this));
        aEstimateValue.addTextChangedListener(new AEstimateValueWatcher(this));
        mChangePercent.addTextChangedListener(new MChangePercentWatcher(this));
        mNetValue.addTextChangedListener(new MNetValueWatcher(this));

        actionView.setOnClickListener(new ActionClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Each cast assumes the view type declared in dcc_view_dcc; an id bound to a different type
     * fails here with ClassCastException.
     */
    private void findViews() {
        container = (ViewGroup) findViewById(R.id.dcc_container);
        topSwitcher = (ViewSwitcher) findViewById(R.id.dcc_top_switcher);
        mNeedDown = (TextView) findViewById(R.id.dcc_down_m_need_down);
        needMoney = (TextView) findViewById(R.id.dcc_need_money);
        downProfitInTheory = (TextView) findViewById(R.id.dcc_down_profit_in_theory);
        estimateIncome = (TextView) findViewById(R.id.dcc_estimate_income);
        assetInput = (WeaponQuotationSearchTextView)findViewById(R.id.dcc_asset_input);
        assetCountInput = (WeaponEditText)findViewById(R.id.dcc_asset_count_input);

        aSellPrice = (EditText) findViewById(R.id.dcc_a_sell_1_price);
        feeRate = (TextView) findViewById(R.id.dcc_fee_rate);
        buyFee = (TextView) findViewById(R.id.dcc_buy_fee);
        downNetValueLabel = (TextView) findViewById(R.id.dcc_down_net_value_label);
        downNetValue = (EditText) findViewById(R.id.dcc_down_net_value);

        mCode = (TextView) findViewById(R.id.dcc_m_code);
        mName = (TextView) findViewById(R.id.dcc_m_name);
        aCountAfterDown = (TextView) findViewById(R.id.dcc_a_count_after_down);
        mCountAfterDown = (TextView) findViewById(R.id.dcc_m_count_after_down);
        aEstimateValue = (EditText) findViewById(R.id.dcc_a_estimate_value);
        sellFee = (TextView) findViewById(R.id.dcc_sell_fee);
        mChangePercent = (EditText) findViewById(R.id.dcc_m_change_percent);
        mNetValue = (EditText) findViewById(R.id.dcc_m_net_value);

        redemptionFeeRate = (TextView) findViewById(R.id.dcc_redemption_fee_rate);
        redemptionFee = (TextView) findViewById(R.id.dcc_redemption_fee);

        firstTitle = (TextView) findViewById(R.id.dcc_first_title);
        secondTitle = (TextView) findViewById(R.id.dcc_second_title);
        thirdTitle = (TextView) findViewById(R.id.dcc_third_title);
        forthTitle = (TextView) findViewById(R.id.dcc_forth_title);

        forthLabel = (TextView) findViewById(R.id.dcc_forth_label);

        actionLayout = findViewById(R.id.dcc_action_layout);
        shareView = (TextView) findViewById(R.id.dcc_share);
        actionView = (TextView) findViewById(R.id.dcc_action);
    }

    /**
     * Clears the display and notifies the host. Unlike SelectAssetListener.onClearAsset, it keeps
     * the selected asset.
     */
    public void clear() {
        clearFields();

        if (callback != null) {
            callback.onDataChanged();
        }
    }

    /**
     * Entry point for the host's response: a null result clears the fields, and onDataChanged
     * fires either way.
     */
    public void setResult(DownConvertCalculatorResult result) {
        bindResult(result);

        if (callback != null) {
            callback.onDataChanged();
        }
    }

    public void onSearchError(String msg) {
        assetInput.onSearchError(msg);
    }

    /**
     * Gson parses the raw JSON array into WeaponSearchResult objects. The TypeToken subclass
     * supplies the generic list type that erasure would otherwise lose.
     */
    public void onSearchResult(String kw, String result) {
        Gson gson = new Gson();
        List<WeaponSearchResult> searchResults = gson.fromJson(result, new SearchResultListType(this).getType());

        assetInput.onSearchResult(kw, searchResults);
    }

    /**
     * Sums the full content height of each section, skipping the action layout and its divider.
     * Scroll views are unwrapped to their first child so that scrolled-off parts count too. The
     * result matches the vertical extent drawSnapshot paints.
     */
    public int getSnapshotHeight() {
        int childCount = container.getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = container.getChildAt(i);
            if(child.getId() == R.id.dcc_action_layout || child.getId() == R.id.dcc_action_layout_divider)
                continue;

            View innerChild = child;
            if (innerChild instanceof NestedScrollView) {
                innerChild = ((NestedScrollView) innerChild).getChildAt(0);
            }
            if (innerChild instanceof ScrollView) {
                innerChild = ((ScrollView) innerChild).getChildAt(0);
            }

            if (innerChild != null) {
                height += innerChild.getHeight();
            }
        }
        return height;
    }

    /**
     * Paints the same sections from top to bottom, shifting the canvas down by each content height
     * after drawing. A canvas getSnapshotHeight pixels tall therefore fits them all.
     */
    public void drawSnapshot(Canvas canvas) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = container.getChildAt(i);
            if (child.getId() == R.id.dcc_action_layout || child.getId() == R.id.dcc_action_layout_divider) {
                continue;
            }

            int translateX = 0;
            View innerChild = child;
            if (innerChild instanceof NestedScrollView) {
                translateX = innerChild.getPaddingLeft();
                innerChild = ((NestedScrollView) innerChild).getChildAt(0);
            }
            if (innerChild instanceof ScrollView) {
                translateX = innerChild.getPaddingLeft();
                innerChild = ((ScrollView) innerChild).getChildAt(0);
            }

            if (innerChild != null) {
                // Drawing the inner child directly skips its scroll parent's left padding, so the
                // padding is applied inside a save/restore pair that leaves the vertical offset
                // unchanged.
                if (translateX != 0) {
                    canvas.save();
                    canvas.translate(translateX, 0);
                    innerChild.draw(canvas);
                    canvas.restore();
                } else {
                    innerChild.draw(canvas);
                }

                // This translate is cumulative and never restored, so each following section
                // starts just below the previous one.
                canvas.translate(0, innerChild.getHeight());
            }
        }
    }
}
