/*
 * Custom frame layout for a discount arbitrage calculator that inflates its form, wires listeners
 * to its inputs and talks to its host only through Callback. User edits set the matching *Edited
 * flags and needsRecalc; requestCalculation turns the selected asset and the edited fields into a
 * JSON object for Callback.onRequest. The host answers with showResult, which binds the values
 * into the views and ends with onComplete. updatingFromResult is held true while the layout writes
 * its own fields, so the watchers don't record those writes as user edits. The constructing
 * context must be an Activity, because setUp casts it.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import com.valnovan.android.fenjile.weapon.R;
import com.valnovan.android.fenjile.weapon.library.dac.model.DiscountArbitrageCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponEditText;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponTipsPopup;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.json.JSONObject;

public class DiscountArbitrageCalculatorLayout extends FrameLayout {

    // Message id that dismisses the tips popup
    static int tipsDismissWhat = 1;

    public TextView feeRate;
    public EditText aSell1Price,
            bSell1Price,
            mUp,
            mNetValue;
    public WeaponEditText assetCountInput;
    public WeaponQuotationSearchTextView assetInput;
    /**
     * Last bound result; null after a reset or after a null result.
     */
    DiscountArbitrageCalculatorResult result;
    WeaponTipsPopup tipsPopup;
    TextView secondTitle,
            secondTitleLabel,
            thirdTitle,
            thirdTitleLabel,
            aHeld,
            bHeld;
    View secondTitleLayout,
            lineBeforeSecondTitle,
            actionLayout,
            aNameLabel;
    Callback callback;
    /**
     * Selected asset; while it is null requestCalculation sends nothing and only calls onComplete.
     */
    WeaponBaseAsset asset;
    /**
     * An *Edited flag marks a field the user typed: only such fields are sent in a request, and
     * bindResult overwrites them only when they are empty. needsRecalc marks an edit not yet sent;
     * updatingFromResult mutes the watchers during programmatic writes.
     */
    boolean loggedIn = false,
            aAsk1Edited = false,
            bAsk1Edited = false,
            mUpEdited = false,
            mNvEdited = false,
            needsRecalc = false,
            updatingFromResult = false;
    private ViewGroup container;
    private TextView aCode,
            aName,
            aNeed,
            action,
            bCode,
            bName,
            bNeed,
            combineDiscount,
            estimateIncome,
            firstTitle,
            needMoney,
            aHeldLabel,
            bHeldLabel,
            combineAmount,
            fee,
            redemptionFee,
            redemptionFeeRate;
    private View aHeldSpace,
            bHeldLayout,
            bHeldSpace,
            heldSpace,
            searchHeld,
            share;
    private ViewSwitcher topSwitcher;
    private Activity activity;
    /**
     * Its callback dismisses the tips popup on tipsDismissWhat messages; the Handler binds to the
     * looper of the thread constructing the view.
     */
    Handler handler = new Handler(new TipsHandlerCallback(this));

    public DiscountArbitrageCalculatorLayout(Context context) {
        this(context, null);
    }

    public DiscountArbitrageCalculatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setUp runs inside the constructor, so every view and listener exists before any public
        // method can be called.
        setUp();
    }

    /**
     * The holding-visibility choice is applied once here; a null callback leaves the current
     * visibilities as they are.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (this.callback != null) {
            int visibility = this.callback.isHoldingVisible() ? VISIBLE : GONE;
            aHeldLabel.setVisibility(visibility);
            aHeldSpace.setVisibility(visibility);
            aHeld.setVisibility(visibility);
            heldSpace.setVisibility(visibility);
            bHeldLabel.setVisibility(visibility);
            bHeldSpace.setVisibility(visibility);
            bHeld.setVisibility(visibility);
            searchHeld.setVisibility(visibility);
            bHeldLayout.setVisibility(visibility);
        }
    }

    public void selectAsset(WeaponBaseAsset asset) {
        assetInput.selectAsset(asset);
    }

    /**
     * A calculation is requested after hiding the keyboard whether or not needsRecalc is set.
     */
    public void closeKeyboard() {
        ResourceUtils.hideSoftInput(activity);
        requestCalculation();
    }

    /**
     * Sets the local login flag used by requestCalculation, gives both holding counts the fixed
     * text color, then recalculates through closeKeyboard.
     */
    public void setLoggedIn() {
        loggedIn = true;
        aHeld.setTextColor(Color.parseColor("#333333"));
        bHeld.setTextColor(Color.parseColor("#333333"));
        closeKeyboard();
    }

    public WeaponBaseAsset getAsset() {
        return asset;
    }

    /**
     * Grouping commas are removed before parsing, so "12,000" yields 12000; 0 is passed as the
     * fallback for empty or unparsable text.
     */
    public int getCount() {
        return WeaponUtils.asInt(assetCountInput.getText().toString().replace(",", ""), 0);
    }

    /**
     * Sends the host a parameter object through onRequest; with no asset selected, or when
     * building the object throws, it calls onComplete instead so the host's request cycle still
     * ends. Nothing happens while no callback is set.
     */
    final void requestCalculation() {
        if (callback != null) {
            if (asset == null) {
                callback.onComplete();
            } else {
                // Cleared before sending, so any edit made after this point sets it again and
                // triggers another request.
                needsRecalc = false;

                int count = getCount();
                // Only fields the user edited are read; the others stay null and are left out of
                // the request, while the commission rate is always read.
                String aAsk1 = aAsk1Edited ? aSell1Price.getText().toString() : null,
                        bAsk1 = bAsk1Edited ? bSell1Price.getText().toString() : null,
                        mUp = mUpEdited ? this.mUp.getText().toString() : null,
                        mNv = mNvEdited ? mNetValue.getText().toString() : null,
                        commission = feeRate.getText().toString();

                JSONObject param = new JSONObject();
                try {
                    param.put("assetId", asset.assetId);
                    // A count of 0, from empty or unparsable input, leaves convQty out.
                    if (count > 0) {
                        param.put("convQty", count);
                    }

                    // Both the local flag and the host's isLoggedIn must be true to send "Y".
                    boolean isBearer = loggedIn && callback.isLoggedIn();
                    param.put("loginStatus", isBearer ? "Y" : "N");

                    if (!TextUtils.isEmpty(aAsk1)) {
                        param.put("aAsk1", aAsk1);
                    }

                    if (!TextUtils.isEmpty(bAsk1)) {
                        param.put("bAsk1", bAsk1);
                    }

                    if (!TextUtils.isEmpty(mUp)) {
                        // The typed percentage is sent as a fraction to four decimals, e.g. 1.5 /
                        // 100 = 0.015, formatted with "0.0000" as 0.0150.
                        param.put("mNvChgPct",
                                WeaponUtils.getDoubleValueString(
                                        WeaponUtils.asDouble(mUp, 0.0) / 100.0,
                                        "0.0000", false, false, false));
                    }

                    if (!TextUtils.isEmpty(mNv)) {
                        param.put("mNv", mNv);
                    }

                    if (!TextUtils.isEmpty(commission)) {
                        // The per-mille rate is sent as a fraction to five decimals, e.g. 0.3 /
                        // 1000 = 0.0003, formatted with "0.00000" as 0.00030.
                        param.put("commissionRate", WeaponUtils.getDoubleValueString(
                                WeaponUtils.asDouble(commission, 0.0) / 1000.0,
                                "0.00000", false, false, false));
                    }

                    callback.onRequest(param);
                } catch (Exception e) {
                    e.printStackTrace();

                    callback.onComplete();
                }
            }
        }
    }

    /**
     * Posts a ShowViewRunnable to the action row, moves focus to the a-name label so the edit
     * fields lose focus, and sends a request only if an unsent edit is pending.
     */
    public void refocusAndRecalculate() {
        actionLayout.post(new ShowViewRunnable(this));
        aNameLabel.requestFocus();
        aNameLabel.requestFocusFromTouch();

        if (needsRecalc) {
            needsRecalc = false;

            requestCalculation();
        }
    }

    public void hideActions() {
        actionLayout.setVisibility(GONE);
    }

    /**
     * Empties every output and input, shows the holding and required counts as 0 and clears all
     * edit flags; updatingFromResult stays true for the whole reset so the watchers ignore these
     * writes.
     */
    final void resetFields() {
        updatingFromResult = true;

        result = null;

        // Child 0 stays shown until a result with stk data switches to child 1.
        topSwitcher.setDisplayedChild(0);


        combineDiscount.setText(null);
        needMoney.setText(null);
        estimateIncome.setText(null);
        estimateIncome.setTextColor(Color.parseColor("#333333"));

        assetCountInput.setText(null);

        aCode.setText(null);
        aName.setText(null);
        aHeld.setText("0");
        aNeed.setText("0");
        aSell1Price.setText(null);

        bCode.setText(null);
        bName.setText(null);
        bHeld.setText("0");
        bNeed.setText("0");
        bSell1Price.setText(null);

        feeRate.setText(null);
        fee.setText(null);
        combineAmount.setText(null);

        mUp.setText(null);
        mNetValue.setText(null);

        redemptionFeeRate.setText(null);
        redemptionFee.setText(null);


        aAsk1Edited = false;
        bAsk1Edited = false;
        mUpEdited = false;
        mNvEdited = false;

        needsRecalc = false;


        // The titles are rebuilt with blank dates in whichever form the last bound market left
        // visible: three steps when the second row is shown, two steps otherwise.
        if (secondTitleLayout.getVisibility() == VISIBLE) {
            firstTitle.setText(getResources().getString(R.string.dac_first_title_sz, ""));
            secondTitleLabel.setText(R.string.dac_t_1);
            secondTitle.setText(getResources().getString(R.string.dac_second_title_sz, ""));
            thirdTitleLabel.setText(R.string.dac_t_3);
            thirdTitle.setText(getResources().getString(R.string.dac_third_title, ""));
        } else {
            firstTitle.setText(getResources().getString(R.string.dac_first_title_sh, ""));
            thirdTitleLabel.setText(R.string.dac_t_2);
            thirdTitle.setText(getResources().getString(R.string.dac_third_title, ""));
        }

        updatingFromResult = false;
    }

    /**
     * A null result resets the form; otherwise each section present in the result updates its
     * views, and any absent section keeps its previous text.
     */
    private void bindResult(DiscountArbitrageCalculatorResult result) {
        this.result = result;

        if (this.result == null) {
            resetFields();
        } else {
            updatingFromResult = true;

            DiscountArbitrageCalculatorResult.Stk stk = this.result.stk;
            if (stk != null) {
                topSwitcher.setDisplayedChild(1);

                combineDiscount.setText(stk.convPrice);
                needMoney.setText(stk.amtRequired);
                estimateIncome.setText(stk.futureProfit);
                // The sign of the estimated profit picks the color: positive uses weapon_up_red,
                // negative uses weapon_down_green, and zero or unparsable uses the same fixed
                // color as the reset.
                int profitColor = Double.compare(WeaponUtils.asDouble(stk.futureProfit, 0.0), 0.0);
                if (profitColor > 0) {
                    estimateIncome.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_up_red));
                } else if (profitColor < 0) {
                    estimateIncome.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_down_green));
                } else {
                    estimateIncome.setTextColor(Color.parseColor("#333333"));
                }


                // The count is filled from the result only when the user left it empty:
                // comma-grouped when convQty parses above 0, otherwise copied as given.
                if (TextUtils.isEmpty(assetCountInput.getText())) {
                    long count = WeaponUtils.asInt(stk.convQty, -1);
                    if (count > 0) {
                        assetCountInput.setText(WeaponUtils.getCommaValueForInt(count));
                    } else {
                        assetCountInput.setText(stk.convQty);
                    }
                }

            }


            DiscountArbitrageCalculatorResult.ChildStk aStk;
            DiscountArbitrageCalculatorResult.ChildStk bStk;

            if (this.result.conv != null) {
                aStk = this.result.conv.aStk;
                if (aStk != null) {
                    aCode.setText(WeaponUtils.getAssetCode(aStk.assetId));
                    aName.setText(aStk.name);
                    // A user-edited price is kept unless it was emptied; otherwise the result's
                    // ask1 replaces it. bSell1Price, mUp and mNetValue follow the same rule below.
                    if (!aAsk1Edited || TextUtils.isEmpty(aSell1Price.getText())) {
                        aSell1Price.setText(aStk.ask1);
                    }
                    // An empty holdQty keeps the current holding text, which is "0" after a reset.
                    if (!TextUtils.isEmpty(aStk.holdQty)) {
                        aHeld.setText(aStk.holdQty);
                    }
                    aNeed.setText(aStk.qtyRequired);
                }

                bStk = this.result.conv.bStk;
                if (bStk != null) {
                    bCode.setText(WeaponUtils.getAssetCode(bStk.assetId));
                    bName.setText(bStk.name);
                    if (!bAsk1Edited || TextUtils.isEmpty(bSell1Price.getText())) {
                        bSell1Price.setText(bStk.ask1);
                    }
                    if (!TextUtils.isEmpty(bStk.holdQty)) {
                        bHeld.setText(bStk.holdQty);
                    }
                    bNeed.setText(bStk.qtyRequired);
                }

                // The rate is formatted for the per-mille field, the field that requestCalculation
                // divides by 1000 before sending.
                feeRate.setText(
                        WeaponUtils.formatMillesimal(
                                WeaponUtils.asDouble(this.result.conv.commissionRate, 0.0),
                                false, false));

                fee.setText(this.result.conv.commission);

                combineAmount.setText(this.result.conv.combineQty);

                DiscountArbitrageCalculatorResult.Redeem redeem = this.result.redeem;
                if (redeem != null) {
                    if (!mUpEdited || TextUtils.isEmpty(mUp.getText())) {
                        // mNvChgPct is formatted for the percent field, the field that
                        // requestCalculation divides by 100 before sending.
                        mUp.setText(WeaponUtils.formatPercent(WeaponUtils.asDouble(redeem.mNvChgPct, 0.0), false, false));
                    }
                    if (!mNvEdited || TextUtils.isEmpty(mNetValue.getText())) {
                        mNetValue.setText(redeem.mNv);
                    }
                    redemptionFeeRate.setText(redeem.feeRate);
                    redemptionFee.setText(redeem.fee);
                }
            }

            // Titles change only when both trade days and a selected asset exist.
            if (this.result.tradeDays != null && asset != null) {
                String t1, t2, t3;
                t1 = this.result.tradeDays.size() > 0 ? this.result.tradeDays.get(0) : "";
                t2 = this.result.tradeDays.size() > 1 ? this.result.tradeDays.get(1) : "";
                t3 = this.result.tradeDays.size() > 2 ? this.result.tradeDays.get(2) : "";

                // For assets where isSH holds, the form has two steps: the first title uses t1,
                // the second row is hidden, the third title uses t2. Other markets show all three
                // rows with t1, t2 and t3.
                if (WeaponUtils.isSH(asset.trdMkt)) {
                    firstTitle.setText(getResources().getString(R.string.dac_first_title_sh, t1));
                    lineBeforeSecondTitle.setVisibility(GONE);
                    secondTitleLayout.setVisibility(GONE);
                    thirdTitleLabel.setText(R.string.dac_t_2);
                    thirdTitle.setText(getResources().getString(R.string.dac_third_title, t2));
                } else {
                    firstTitle.setText(getResources().getString(R.string.dac_first_title_sz, t1));
                    lineBeforeSecondTitle.setVisibility(VISIBLE);
                    secondTitleLayout.setVisibility(VISIBLE);
                    secondTitleLabel.setText(R.string.dac_t_1);
                    secondTitle.setText(getResources().getString(R.string.dac_second_title_sz, t2));
                    thirdTitleLabel.setText(R.string.dac_t_3);
                    thirdTitle.setText(getResources().getString(R.string.dac_third_title, t3));
                }
            }

            updatingFromResult = false;
        }
    }

    /**
     * Casts the context to Activity, inflates the form into this layout and binds the views, then
     * attaches the listeners; bindViews must come first because every later step uses the bound
     * fields.
     */
    private void setUp() {
        activity = (Activity) getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.dac_view_dac, this);

        bindViews();

        assetInput.setPreferMStk(true);
        assetInput.setOnSelectAssetListener(new AssetSelectListener(this));
        assetInput.setSearcher(new QuotationSearchListener(this));

        Resources resources = getResources();
        // Titles start in the three-step form with blank dates until a result supplies trade days.
        firstTitle.setText(resources.getString(R.string.dac_first_title_sz, ""));
        secondTitle.setText(resources.getString(R.string.dac_second_title_sz, ""));
        thirdTitle.setText(resources.getString(R.string.dac_third_title, ""));

        searchHeld.setOnClickListener(new ToggleClickListener(this));

        assetCountInput.addTextChangedListener(new StartQtyTextWatcher(this));

        assetCountInput.addOnFocusChangeListener(new AmountFocusListener(this));

        aSell1Price.addTextChangedListener(new PriceTextWatcher(this));
        bSell1Price.addTextChangedListener(new VolumeTextWatcher(this));

        feeRate.addTextChangedListener(new AmountWatcher(this));

        mUp.addTextChangedListener(new PriceWatcher(this));
        mNetValue.addTextChangedListener(new ConvertTextWatcher(this));

        action.setOnClickListener(new ConfirmClickListener(this));
        share.setOnClickListener(new ClearClickListener(this));

        initTipsPopup();
    }

    private void initTipsPopup() {
        tipsPopup = new WeaponTipsPopup(getContext());
    }

    /**
     * Looks up each view in the inflated layout; each cast assumes its id maps to the declared
     * view type.
     */
    private void bindViews() {
        container = (ViewGroup) findViewById(R.id.dac_container);
        aCode = (TextView) findViewById(R.id.dac_a_code);
        aHeld = (TextView) findViewById(R.id.dac_a_had);
        aHeldLabel = (TextView) findViewById(R.id.dac_a_had_label);
        aHeldSpace = findViewById(R.id.dac_a_had_space);
        aNameLabel = findViewById(R.id.dac_a_name_label);
        aName = (TextView) findViewById(R.id.dac_a_name);
        aNeed = (TextView) findViewById(R.id.dac_a_need);
        aSell1Price = (EditText) findViewById(R.id.dac_a_sell_1_price);
        action = (TextView) findViewById(R.id.dac_action);
        assetCountInput = (WeaponEditText) findViewById(R.id.dac_asset_count_input);
        assetInput = (WeaponQuotationSearchTextView) findViewById(R.id.dac_asset_input);
        bCode = (TextView) findViewById(R.id.dac_b_code);
        bHeld = (TextView) findViewById(R.id.dac_b_had);
        bHeldLabel = (TextView) findViewById(R.id.dac_b_had_label);
        bHeldSpace = findViewById(R.id.dac_b_had_space);
        bHeldLayout = findViewById(R.id.dac_b_had_layout);
        bName = (TextView) findViewById(R.id.dac_b_name);
        bNeed = (TextView) findViewById(R.id.dac_b_need);
        bSell1Price = (EditText) findViewById(R.id.dac_b_sell_1_price);
        combineAmount = (TextView) findViewById(R.id.dac_combine_amount);
        combineDiscount = (TextView) findViewById(R.id.dac_combine_discount);
        estimateIncome = (TextView) findViewById(R.id.dac_estimate_income);
        feeRate = (TextView) findViewById(R.id.dac_fee_rate);
        fee = (TextView) findViewById(R.id.dac_fee);
        firstTitle = (TextView) findViewById(R.id.dac_first_title);
        heldSpace = findViewById(R.id.dac_had_space);
        lineBeforeSecondTitle = findViewById(R.id.dac_line_before_second_title);
        mNetValue = (EditText) findViewById(R.id.dac_m_net_value);
        mUp = (EditText) findViewById(R.id.dac_m_up);
        needMoney = (TextView) findViewById(R.id.dac_need_money);
        redemptionFee = (TextView) findViewById(R.id.dac_redemption_fee);
        redemptionFeeRate = (TextView) findViewById(R.id.dac_redemption_fee_rate);
        searchHeld = findViewById(R.id.dac_search_had);
        secondTitle = (TextView) findViewById(R.id.dac_second_title);
        secondTitleLabel = (TextView) findViewById(R.id.dac_second_title_label);
        secondTitleLayout = findViewById(R.id.dac_second_title_layout);
        share = findViewById(R.id.dac_share);
        thirdTitle = (TextView) findViewById(R.id.dac_third_title);
        thirdTitleLabel = (TextView) findViewById(R.id.dac_third_title_label);
        topSwitcher = (ViewSwitcher) findViewById(R.id.dac_top_switcher);
        actionLayout = findViewById(R.id.dac_action_layout);
    }

    /**
     * Resets the form and then signals onComplete to the host.
     */
    public void clear() {
        resetFields();
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Entry point for the host's response: binds the result (null resets the form) and then calls
     * onComplete when a callback is set.
     */
    public void showResult(DiscountArbitrageCalculatorResult result) {
        bindResult(result);
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void onSearchError(String errorMessage) {
        assetInput.onSearchError(errorMessage);
    }

    /**
     * Parses the JSON text into a list of search results using the type token, then passes them to
     * the search view with the original query.
     */
    public void onSearchResult(String searchString, String data) {
        List<WeaponSearchResult> results = new Gson().fromJson(data, new SearchResultTypeToken(this).getType());
        assetInput.onSearchResult(searchString, results);
    }

    /**
     * Sums the heights of the container's children, skipping the action row and its divider; for a
     * scroll container it measures its first child, the full content, not the visible viewport.
     * E.g. a 200-tall header plus a scroll view with 1500-tall content gives 1700.
     */
    public int getSnapshotHeight() {
        int count = container.getChildCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (child.getId() == R.id.dac_action_layout ||
                    child.getId() == R.id.dac_action_layout_divider) {
                continue;
            }

            if (child instanceof android.support.v4.widget.NestedScrollView) {
                child = ((android.support.v4.widget.NestedScrollView) child).getChildAt(0);
            }

            if (child instanceof ScrollView) {
                child = ((ScrollView) child).getChildAt(0);
            }
            if (child != null) {
                height += child.getHeight();
            }
        }
        return height;
    }

    /**
     * Draws the same children getSnapshotHeight measures, stacked top to bottom, so the canvas
     * should be at least that tall.
     */
    public void drawSnapshot(Canvas canvas) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (child.getId() == R.id.dac_action_layout ||
                    child.getId() == R.id.dac_action_layout_divider) {
                continue;
            }

            // A scroll container's left padding is applied as a horizontal shift, because its
            // content child is drawn without the container around it.
            int offset = 0;

            if (child instanceof android.support.v4.widget.NestedScrollView) {
                offset = child.getPaddingLeft();
                child = ((android.support.v4.widget.NestedScrollView) child).getChildAt(0);
            }

            if (child instanceof ScrollView) {
                offset = child.getPaddingLeft();
                child = ((ScrollView) child).getChildAt(0);
            }

            if (child != null) {
                if (offset != 0) {
                    canvas.save();
                    canvas.translate(offset, 0);
                    child.draw(canvas);
                    canvas.restore();
                } else {
                    child.draw(canvas);
                }
                // Translations add up across children so each one draws below the last; the canvas
                // is left translated by the total height when the method returns.
                canvas.translate(0, child.getHeight());
            }
        }
    }


    /**
     * Host hooks; of these, this class calls isHoldingVisible, isLoggedIn, onRequest and
     * onComplete.
     */
    public interface Callback {
        void onShare();

        void onMessage(String message);

        void onReset();

        void onHidden();

        boolean isHoldingVisible();

        boolean isLoggedIn();

        void onRequest(JSONObject param);

        void onComplete();

    }
}
