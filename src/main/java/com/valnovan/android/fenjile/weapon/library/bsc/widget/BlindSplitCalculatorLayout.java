/*
 * Screen widget for the blind split calculation. The user picks an asset and may type a purchase
 * amount; submitRequest turns these into JSON params for the Callback, whose host runs the query
 * and returns results through showResult, showSearchResult or showSearchError. bindResult fills
 * the purchase, split and trade-day views, and resetView clears them. Both raise the updating flag
 * while they write views. amountEdited decides whether the typed amount is sent and whether a
 * result may overwrite it. Listener objects hold this layout and use its package-private fields;
 * the snapshot methods render the content without the action row.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.valnovan.android.fenjile.weapon.library.bsc.R;
import com.valnovan.android.fenjile.weapon.library.bsc.model.BlindSplitCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponEditText;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 盲拆套利Layout
 *
 */
public class BlindSplitCalculatorLayout extends FrameLayout {
    /**
     * Child 0 shows after a reset or for a null result; child 1 shows once a result is bound.
     */
    private ViewSwitcher topSwitcher;

    public WeaponQuotationSearchTextView assetSearchInput; // 标的物输入Layout
    public WeaponEditText countInput; // 申购金额输入Layout

    /**
     * Read by AssetSelectListener, which moves focus here after a selection.
     */
    TextView purchaseTitle; // 申购标题
    private TextView redemptionTitle; // 赎回标题

    private TextView gotAmount; // 预计获得份额
    private TextView aCode; // A场内份额代码
    private TextView aName; // A场内份额名称
    private TextView bCode; // B场内份额代码
    private TextView bName; // B场内份额名称
    private TextView mCanSplit; // M份额可拆份额

    private TextView netValue; // 预计最新净值
    private TextView purchaseFee; // 申购费用
    private TextView purchaseFeeRate; // 申购费率

    private TextView splitGotA; // 份额拆分预计获得A份额
    private TextView splitGotB; // 份额拆分预计获得B份额

    /**
     * Shown through a posted ActionLayoutShower and hidden directly; the snapshot methods skip it.
     */
    View actionLayout; // 操作Layout
    private TextView shareButton; // 分享Button
    /**
     * Parent whose direct children getSnapshotHeight and drawSnapshot walk.
     */
    private ViewGroup container;

    /**
     * Used only to hide the soft keyboard in refresh.
     */
    private Activity activity;
    /**
     * Set and cleared by AssetSelectListener; while it is null, submitRequest reports onInvalid
     * instead of submitting.
     */
    WeaponBaseAsset selectedAsset;
    Callback callback;
    /**
     * When true, the next showActionLayout clears it and submits; refresh clears it before
     * submitting.
     */
    boolean pendingSubmit;
    /**
     * True only while resetView or bindResult write views, including the amount input's text.
     */
    boolean updating;

    /** 数量是否被编辑 **/
    boolean amountEdited = false;

    // 构造方法
    public BlindSplitCalculatorLayout(Context context) {
        this(context, null);
    }

    public BlindSplitCalculatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated and wired during construction, so every view field is set before any
        // public method runs.
        initView();
    }

    // 公开方法
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void selectAsset(WeaponBaseAsset assetInfo) {
        // Goes through the search input instead of setting selectedAsset directly.
        assetSearchInput.selectAsset(assetInfo);
    }

    public void refresh() {
        // Hides the keyboard and drops any pending submit, then requests at once.
        ResourceUtils.hideSoftInput(activity);
        pendingSubmit = false;
        submitRequest();
    }

    public WeaponBaseAsset getAsset() {
        return selectedAsset;
    }

    public int getCount() {
        // Thousands separators are stripped before parsing, so "1,500" gives 1500; text that does
        // not parse falls back to 0.
        String countText = countInput.getText().toString().replace(",", "");
        return WeaponUtils.asInt(countText, 0);
    }

    /**
     * Does nothing without a callback and reports onInvalid without an asset. Otherwise it sends
     * assetId, and purchaseAmt only when the amount was edited and parses above zero.
     */
    final void submitRequest() {
        if (callback != null) {
            if (selectedAsset == null) {
                callback.onInvalid();
            } else {
                // Stays 0 unless the amount was edited, which keeps purchaseAmt out of the params.
                int amount = 0;
                if (amountEdited) {
                    // Commas are stripped here, as in getCount, so a value shown as "10,000"
                    // parses to 10000.
                    String amountStr = countInput.getText().toString().replace(",", "");
                    amount = WeaponUtils.asInt(amountStr, 0);
                }

                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("assetId", selectedAsset.assetId);
                    // A zero or negative amount, such as from empty text, is left out instead of
                    // being sent.
                    if (amount > 0) {
                        paramObject.put("purchaseAmt", amount);
                    }
                    callback.onSubmit(paramObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onInvalid();
                }
            }
        }
    }

    public void showActionLayout() {
        // The visibility change is posted, so it lands after this call returns, while a pending
        // submit below runs at once.
        actionLayout.post(new ActionLayoutShower(this));
        if (pendingSubmit) {
            pendingSubmit = false;
            submitRequest();
        }
    }

    public void hideActionLayout() {
        // Takes effect at once, whereas showActionLayout posts its change, so a show posted before
        // this call still runs afterwards.
        actionLayout.setVisibility(View.GONE);
    }

    /**
     * 清空结果
     *
     */
    final void resetView() {
        // The flag brackets every view write below, including the title text.
        updating = true;
        topSwitcher.setDisplayedChild(0);

        netValue.setText(null);
        purchaseFee.setText(null);
        purchaseFeeRate.setText(null);
        gotAmount.setText(null);
        aCode.setText(null);
        aName.setText(null);
        splitGotA.setText(null);
        bCode.setText(null);
        bName.setText(null);
        splitGotB.setText(null);
        mCanSplit.setText(null);

        Resources resources = getResources();
        // Titles are formatted with an empty trade day, as in initView.
        purchaseTitle.setText(resources.getString(R.string.bsc_purchase_title, ""));
        redemptionTitle.setText(resources.getString(R.string.bsc_redemption_title, ""));

        // Clearing the flag means the next submit omits purchaseAmt and the next result may fill
        // the amount input.
        amountEdited = false;
        updating = false;
    }

    /**
     * 显示查询结果
     *
     */
    private void bindResult(BlindSplitCalculatorResult result) {
        // A null result acts as a reset, which also clears amountEdited.
        if (result == null) {
            resetView();
        } else {
            updating = true;
            topSwitcher.setDisplayedChild(1);

            if (result.purchase != null) {
                purchaseFeeRate.setText(result.purchase.feeRate);
                purchaseFee.setText(result.purchase.fee);
                netValue.setText(result.purchase.netValue);
                gotAmount.setText(result.purchase.qty);

                // The server's amount fills the input unless the user edited it and left it
                // non-empty.
                if (!amountEdited || TextUtils.isEmpty(countInput.getText())) {
                    // Parsed with -1 as the fallback. For example, "10000" gives 10000 and is set
                    // through getCommaValueForInt, while "0", or text asInt cannot read, is shown
                    // as received.
                    int amount = WeaponUtils.asInt(result.purchase.purchaseAmt, -1);
                    if (amount > 0) {
                        countInput.setText(WeaponUtils.getCommaValueForInt(amount));
                    } else {
                        countInput.setText(result.purchase.purchaseAmt);
                    }
                }
            }

            if (result.split != null) {
                if (result.split.aStk != null) {
                    // The code view shows getAssetCode's value derived from the assetId.
                    aCode.setText(WeaponUtils.getAssetCode(result.split.aStk.assetId));
                    aName.setText(result.split.aStk.name);
                    splitGotA.setText(result.split.aStk.splitedQty);
                }
                if (result.split.bStk != null) {
                    bCode.setText(WeaponUtils.getAssetCode(result.split.bStk.assetId));
                    bName.setText(result.split.bStk.name);
                    splitGotB.setText(result.split.bStk.splitedQty);
                }

                mCanSplit.setText(result.split.mQty);
            }

            // The first trade day labels the purchase and the second the redemption; a missing
            // entry gives an empty label, so a one-item list leaves the redemption day blank.
            if (result.tradeDays != null) {
                String purchaseDay = result.tradeDays.size() > 0 ? result.tradeDays.get(0) : "";
                String redemptionDay = result.tradeDays.size() > 1 ? result.tradeDays.get(1) : "";

                Resources resources = getResources();
                purchaseTitle.setText(resources.getString(R.string.bsc_purchase_title, purchaseDay));
                redemptionTitle.setText(resources.getString(R.string.bsc_redemption_title, redemptionDay));
            }
            updating = false;
        }
    }

    private void initView() {
        // Throws ClassCastException unless the layout is created with an Activity context.
        activity = (Activity) getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.bsc_view_bsc, this);
        // Views must be bound before the listener wiring below, which reads these fields.
        bindViews();

        assetSearchInput.setPreferMStk(false);
        assetSearchInput.setOnSelectAssetListener(new AssetSelectListener(this));
        assetSearchInput.setSearcher(new SearchForwarder(this));
        countInput.addTextChangedListener(new EditChangeWatcher(this));
        countInput.addOnFocusChangeListener(new PriceFocusListener(this));
        shareButton.setOnClickListener(new ActionClickListener(this));

        Resources resources = getResources();
        purchaseTitle.setText(resources.getString(R.string.bsc_purchase_title, ""));
        redemptionTitle.setText(resources.getString(R.string.bsc_redemption_title, ""));
    }

    private void bindViews() {
        container = (ViewGroup) findViewById(R.id.bsc_container);
        topSwitcher = (ViewSwitcher) findViewById(R.id.bsc_top_switcher);
        assetSearchInput = (WeaponQuotationSearchTextView) findViewById(R.id.bsc_asset_input);
        countInput = (WeaponEditText) findViewById(R.id.bsc_asset_count_input);
        purchaseTitle = (TextView) findViewById(R.id.bsc_purchase_title);
        redemptionTitle = (TextView) findViewById(R.id.bac_redemption_title);

        gotAmount = (TextView) findViewById(R.id.bsc_got_amount);
        aCode = (TextView) findViewById(R.id.bsc_a_code);
        aName = (TextView) findViewById(R.id.bsc_a_name);
        bCode = (TextView) findViewById(R.id.bsc_b_code);
        bName = (TextView) findViewById(R.id.bsc_b_name);
        mCanSplit = (TextView) findViewById(R.id.bsc_m_can_split);

        netValue = (TextView) findViewById(R.id.bsc_net_value);
        purchaseFee = (TextView) findViewById(R.id.bsc_purchase_fee);
        purchaseFeeRate = (TextView) findViewById(R.id.bsc_purchase_fee_rate);

        splitGotA = (TextView) findViewById(R.id.bsc_split_got_a);
        splitGotB = (TextView) findViewById(R.id.bsc_split_got_b);

        actionLayout = findViewById(R.id.bsc_action_layout);
        shareButton = (TextView) findViewById(R.id.bsc_share);
    }

    public void clearAndNotify() {
        resetView();
        if (callback != null) {
            callback.onInvalid();
        }
    }

    /**
     * Reports onInvalid after binding, as clearAndNotify does after resetting.
     */
    public void showResult(BlindSplitCalculatorResult resultBean) {
        bindResult(resultBean);
        if (callback != null) {
            callback.onInvalid();
        }
    }

    public void showSearchError(String data) {
        assetSearchInput.onSearchError(data);
    }

    /**
     * Gson parses the data into WeaponSearchResult items using the Type from SearchResultType, and
     * the list goes to the search input with the original search text.
     */
    public void showSearchResult(String searchText, String data) {
        Gson gson = new Gson();
        List<WeaponSearchResult> result = gson.fromJson(data,
                new SearchResultType(this).getType());
        assetSearchInput.onSearchResult(searchText, result);
    }

    /**
     * Sums the heights of the container's children, skipping the action row and its divider and
     * measuring a scroll view's inner child instead, so content scrolled out of view counts. For
     * example, a 120px header plus a ScrollView holding an 800px child gives 920, even if the
     * ScrollView is only 400px tall.
     */
    public int getSnapshotHeight() {
        int snapshotHeight = 0;
        final int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (childView.getId() == R.id.bsc_action_layout
                    || childView.getId() == R.id.bsc_action_layout_divider) {
                continue;
            }

            if (childView instanceof NestedScrollView) {
                childView = ((NestedScrollView) childView).getChildAt(0);
            }

            // This check runs on the result of the NestedScrollView step, so a ScrollView inside a
            // NestedScrollView is unwrapped as well.
            if (childView instanceof ScrollView) {
                childView = ((ScrollView) childView).getChildAt(0);
            }

            // A scroll view with no child yields null and adds nothing.
            if (childView != null) {
                snapshotHeight += childView.getHeight();
            }
        }

        return snapshotHeight;
    }

    /**
     * Draws the same children that getSnapshotHeight counts, stacked from the canvas origin
     * downward, each moved down by the heights before it; a canvas sized to getSnapshotHeight fits
     * them exactly.
     */
    public void drawSnapshot(Canvas canvas) {
        final int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (childView.getId() == R.id.bsc_action_layout
                    || childView.getId() == R.id.bsc_action_layout_divider) {
                continue;
            }

            // The offset is the scroll view's left padding, because its unwrapped child is drawn
            // without the scroll view around it.
            int offsetX = 0;
            if (childView instanceof NestedScrollView) {
                offsetX = childView.getPaddingLeft();
                childView = ((NestedScrollView) childView).getChildAt(0);
            }

            if (childView instanceof ScrollView) {
                offsetX = childView.getPaddingLeft();
                childView = ((ScrollView) childView).getChildAt(0);
            }

            if (childView != null) {
                if (offsetX != 0) {
                    // save and restore keep the padding shift to this child, so only the vertical
                    // translations build up.
                    canvas.save();
                    canvas.translate(offsetX, 0);
                    childView.draw(canvas);
                    canvas.restore();
                } else {
                    childView.draw(canvas);
                }
                // The vertical translation is never undone, so the canvas ends shifted down by the
                // total height.
                canvas.translate(0, childView.getHeight());
            }
        }
    }

    // 事件回调
    public interface Callback {
        /**
         * Params hold assetId and, when an edited amount is positive, purchaseAmt.
         */
        void onSubmit(JSONObject params);

        void onCleared();

        void onError(String message);

        /**
         * Called when no request can be made, after clearAndNotify, and after a result is shown.
         */
        void onInvalid();
    }

}
