/*
 * A FrameLayout that holds the premium arbitrage calculator form and hands the actual calculation
 * to a Host. Field watchers record user edits in per-field flags and in dirty. submitCalculation
 * builds a JSON request from the asset and the edited fields and passes it to Host.onCalculate.
 * Results come back through showResult, which fills the form while updatingFromResult is set so
 * those writes don't count as edits. reset returns the form to its empty state, and
 * getSnapshotHeight with drawSnapshot renders the content, without the action bar, onto a canvas.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.valnovan.android.fenjile.weapon.library.pac.R;
import com.valnovan.android.fenjile.weapon.library.pac.model.PremiumArbitrageCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponEditText;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponTipsPopup;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.json.JSONObject;

public class PremiumArbitrageCalculatorLayout extends FrameLayout
{
  /**
   * Message codes for tipsHandler; TipsDismissCallback tells the two popups apart by comparing
   * Message.what with these, so the values must stay distinct.
   */
  static int MSG_DISMISS_ENTRY_TIPS = 1;
  static int MSG_DISMISS_SPLIT_TIPS = 2;
  private TextView aCode;
  public EditText aEstimateValueInput;
  private TextView aName;
  private TextView actionButton;
  View actionLayout;
  private Activity activity;
  public WeaponEditText assetCountInput;
  public WeaponQuotationSearchTextView assetInput;
  private TextView bCode;
  public EditText bEstimateValueInput;
  private TextView bName;
  private View mHadLabel;
  private View mHadLayout;
  private View mHadSpace;
  public EditText mEstimateValueInput;
  private TextView combinePremium;
  private ViewGroup container;
  private TextView estimateAmount;
  private TextView estimateIncome;
  private TextView fee;
  public TextView feeRate;
  TextView firstTitle;
  private View lineBeforeSecondTitle;
  View lineBeforeThirdTitle;
  TextView mHad;
  public EditText changePercentInput;
  public EditText netValueInput;
  private TextView needMoney;
  private TextView purchaseFee;
  private TextView purchaseFeeRate;
  private ImageView searchHadButton;
  View secondLeftLine;
  TextView secondTitle;
  TextView secondTitleLabel;
  private TextView shareButton;
  private TextView splitGotA;
  private TextView splitGotB;
  private TextView splitMount;
  TextView thirdTitle;
  TextView thirdTitleLabel;
  private View thirdTitleLayout;
  private ViewSwitcher topSwitcher;
  Host callback;
  /**
   * Set only by onLoginSucceeded; the request sends loginStatus Y only when this flag and
   * Host.isLoggedIn() are both true.
   */
  boolean loginSucceeded = false;
  /**
   * Per-field edited flags: submitCalculation sends a field's text only when its flag is set, so
   * values filled in by showResult are not sent back until the user changes them; reset clears all
   * five.
   */
  boolean mFutureNvEdited = false;
  boolean changePercentEdited = false;
  boolean netValueEdited = false;
  boolean aFuturePriceEdited = false;
  boolean bFuturePriceEdited = false;
  WeaponBaseAsset asset;
  PremiumArbitrageCalculatorResult result;
  WeaponTipsPopup entryTipsPopup;
  WeaponTipsPopup splitTipsPopup;
  /**
   * Set by watchers on user input; refreshIfDirty submits again only while it is set, and
   * submitCalculation clears it once an asset is present.
   */
  boolean dirty = false;
  /**
   * True only while showResult writes into the fields, so that the watchers ignore those writes.
   */
  boolean updatingFromResult = false;

  /**
   * Runs the delayed popup dismissals through TipsDismissCallback, on the Looper of the thread
   * that builds this view.
   */
  Handler tipsHandler = new Handler(new TipsDismissCallback(this));

  public PremiumArbitrageCalculatorLayout(Context context)
  {
    this(context, null);
  }

  public PremiumArbitrageCalculatorLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  /**
   * Order matters: findViews must fill the view fields before anything is configured, and the
   * popups must exist before showResult uses splitTipsPopup, which it does without a null check.
   */
  private void init()
  {
    // The cast means this view has to be created with an Activity context, or construction throws
    // ClassCastException.
    activity = ((Activity)getContext());
    LayoutInflater.from(getContext()).inflate(R.layout.pac_view_pac, this);
    findViews();
    assetInput.setPreferMStk(true);
    assetInput.setOnSelectAssetListener(new AssetSelectionListener(this));
    assetInput.setSearcher(new QuotationSearchListener(this));
    Resources localResources = getResources();
    // Titles start with an empty date argument until showResult receives trade days.
    firstTitle.setText(localResources.getString(R.string.pac_first_title, new Object[] { "" }));
    secondTitle.setText(localResources.getString(R.string.pac_second_title_sz, new Object[] { "" }));
    thirdTitle.setText(localResources.getString(R.string.pac_third_title, new Object[] { "" }));
    searchHadButton.setOnClickListener(new SubmitClickListener(this));
    // Each input has its own watcher, so each can set its own edited flag.
    assetCountInput.addTextChangedListener(new StartThresholdTextWatcher(this));
    mEstimateValueInput.addTextChangedListener(new InputChangeWatcher(this));
    changePercentInput.addTextChangedListener(new DecimalFieldTextWatcher(this));
    netValueInput.addTextChangedListener(new FieldFocusTextWatcher(this));
    aEstimateValueInput.addTextChangedListener(new AFuturePriceWatcher(this));
    bEstimateValueInput.addTextChangedListener(new BFuturePriceWatcher(this));
    feeRate.addTextChangedListener(new CommissionRateWatcher(this));
    actionButton.setOnClickListener(new ActionClickListener(this));
    shareButton.setOnClickListener(new ExtraActionClickListener(this));
    createPopups();
  }

  private void createPopups()
  {
    entryTipsPopup = new WeaponTipsPopup(getContext());
    splitTipsPopup = new WeaponTipsPopup(getContext());
  }

  private void findViews()
  {
    container = ((ViewGroup)findViewById(R.id.pac_container));
    aCode = ((TextView)findViewById(R.id.pac_a_code));
    aEstimateValueInput = ((EditText)findViewById(R.id.pac_a_estimate_value));
    aName = ((TextView)findViewById(R.id.pac_a_name));
    actionButton = ((TextView)findViewById(R.id.pac_action));
    assetCountInput = ((WeaponEditText)findViewById(R.id.pac_asset_count_input));
    assetInput = ((WeaponQuotationSearchTextView)findViewById(R.id.pac_asset_input));
    bCode = ((TextView)findViewById(R.id.pac_b_code));
    bEstimateValueInput = ((EditText)findViewById(R.id.pac_b_estimate_value));
    bName = ((TextView)findViewById(R.id.pac_b_name));
    combinePremium = ((TextView)findViewById(R.id.pac_combine_premium));
    estimateAmount = ((TextView)findViewById(R.id.pac_estimate_amount));
    estimateIncome = ((TextView)findViewById(R.id.pac_estimate_income));
    fee = ((TextView)findViewById(R.id.pac_fee));
    feeRate = ((TextView)findViewById(R.id.pac_fee_rate));
    firstTitle = ((TextView)findViewById(R.id.pac_first_title));
    lineBeforeSecondTitle = findViewById(R.id.pac_line_before_second_title);
    lineBeforeThirdTitle = findViewById(R.id.pac_line_before_third_title);
    changePercentInput = ((EditText)findViewById(R.id.pac_m_change_percent));
    mEstimateValueInput = ((EditText)findViewById(R.id.pac_m_estimate_value));
    mHad = ((TextView)findViewById(R.id.pac_m_had));
    mHadLabel = findViewById(R.id.pac_m_had_label);
    mHadSpace = findViewById(R.id.pac_m_had_space);
    mHadLayout = findViewById(R.id.pac_m_had_layout);
    netValueInput = ((EditText)findViewById(R.id.pac_m_net_value));
    needMoney = ((TextView)findViewById(R.id.pac_need_money));
    purchaseFee = ((TextView)findViewById(R.id.pac_purchase_fee));
    purchaseFeeRate = ((TextView)findViewById(R.id.pac_purchase_fee_rate));
    searchHadButton = ((ImageView)findViewById(R.id.pac_search_had));
    secondLeftLine = findViewById(R.id.pac_second_left_line);
    secondTitle = ((TextView)findViewById(R.id.pac_second_title));
    secondTitleLabel = ((TextView)findViewById(R.id.pac_second_title_label));
    shareButton = ((TextView)findViewById(R.id.pac_share));
    splitGotA = ((TextView)findViewById(R.id.pac_split_got_a));
    splitGotB = ((TextView)findViewById(R.id.pac_split_got_b));
    splitMount = ((TextView)findViewById(R.id.pac_split_mount));
    thirdTitle = ((TextView)findViewById(R.id.pac_third_title));
    thirdTitleLabel = ((TextView)findViewById(R.id.pac_third_title_label));
    thirdTitleLayout = findViewById(R.id.pac_third_title_layout);
    topSwitcher = ((ViewSwitcher)findViewById(R.id.pac_top_switcher));
    actionLayout = findViewById(R.id.pac_action_layout);
  }

  public void dismissKeyboardAndRefresh()
  {
    ResourceUtils.hideSoftInput(activity);
    submitCalculation();
  }

  /**
   * Does nothing without a callback. Without an asset it reports onCalculateFailed. Otherwise it
   * clears dirty, sends one JSON request and hides any split tip.
   */
  final void submitCalculation()
  {
    String aPriceText = null;
    String futureNvText = null;
    if (callback != null)
    {
      if (asset == null)
      {
        callback.onCalculateFailed();
      }
      else
      {
        dirty = false;
        String changePercentText = null;
        String netValueText = null;
        String bPriceText = null;
        // The commission rate is read whether or not it was edited, unlike the five optional trade
        // fields below.
        String commissionText = feeRate.getText().toString();
        // only values the user edited are sent
        if (mFutureNvEdited)
          futureNvText = mEstimateValueInput.getText().toString();
        if (changePercentEdited)
          changePercentText = changePercentInput.getText().toString();
        if (netValueEdited)
          netValueText = netValueInput.getText().toString();
        if (aFuturePriceEdited)
          aPriceText = aEstimateValueInput.getText().toString();
        if (bFuturePriceEdited)
          bPriceText = bEstimateValueInput.getText().toString();
        if (callback != null)
        {
          JSONObject object  = new JSONObject();
          try
          {
          object.put("assetId", asset.assetId);
          // investAmt is omitted when the amount box is empty.
          if (!TextUtils.isEmpty(assetCountInput.getText().toString()))
            object.put("investAmt", assetCountInput.getText().toString());
          // Sends Y only when the login recorded here is still confirmed by the host.
          object.put("loginStatus", loginSucceeded && callback.isLoggedIn() ? "Y" : "N");
          if (!TextUtils.isEmpty(futureNvText))
            object.put("mFutureNv", futureNvText);
          if (!TextUtils.isEmpty(changePercentText))
            object.put("mNvChgPct", WeaponUtils.getDoubleValueString(WeaponUtils.asDouble(changePercentText, 0.0D) / 100.0D, "0.0000", false, false, false));
          if (!TextUtils.isEmpty(netValueText))
            object.put("mNv", netValueText);
          if (!TextUtils.isEmpty(aPriceText))
            object.put("aFuturePrice", aPriceText);
          if (!TextUtils.isEmpty(bPriceText))
            object.put("bFuturePrice", bPriceText);
          if (!TextUtils.isEmpty(commissionText))
            object.put("commissionRate", WeaponUtils.getDoubleValueString(WeaponUtils.asDouble(commissionText, 0.0D) / 1000.0D, "0.00000", false, false, false));
          callback.onCalculate(object);
          // A split tip from the previous result is hidden once a new request has been handed off.
          if ((splitTipsPopup != null) && (splitTipsPopup.isShowing()))
            splitTipsPopup.dismiss();

          }catch (Exception e){
            e.printStackTrace();
            callback.onCalculateFailed();
          }
        }
      }
    }
  }

  public WeaponBaseAsset getAsset()
  {
    return this.asset;
  }

  public void hideActionLayout()
  {
    // 8 is View.GONE.
    this.actionLayout.setVisibility(8);
  }

  /**
   * Records the login, restores the normal text color of the held quantity and recalculates, so
   * the next request carries loginStatus Y.
   */
  public void onLoginSucceeded()
  {
    loginSucceeded = true;
    mHad.setTextColor(Color.parseColor("#333333"));
    dismissKeyboardAndRefresh();
  }

  public void refreshIfDirty()
  {
    // Posted every time, whether or not the form is dirty; it runs later on the UI thread.
    actionLayout.post(new ShowViewRunnable(this));
    if (dirty)
    {
      // Cleared before submitting, and submitCalculation clears it again when an asset is set.
      dirty = false;
      submitCalculation();
    }
  }

  /**
   * No updatingFromResult guard is set here, so these setText calls fire the watchers, which set
   * edited flags and dirty. The edited flags are cleared only after all fields are emptied, so
   * they end false, while dirty stays set.
   */
  public void reset()
  {
    result = null;
    topSwitcher.setDisplayedChild(0);
    combinePremium.setText(null);
    needMoney.setText(null);
    estimateIncome.setText(null);
    estimateIncome.setTextColor(Color.parseColor("#333333"));
    assetCountInput.setText(null);
    purchaseFeeRate.setText(null);
    purchaseFee.setText(null);
    mEstimateValueInput.setText(null);
    estimateAmount.setText(null);
    // The held quantity shows 0 rather than blank.
    mHad.setText("0");
    splitMount.setText(null);
    aCode.setText(null);
    aName.setText(null);
    splitGotA.setText(null);

    bCode.setText(null);
    bName.setText(null);
    splitGotB.setText(null);

    changePercentInput.setText(null);
    netValueInput.setText(null);
    aEstimateValueInput.setText(null);
    bEstimateValueInput.setText(null);
    feeRate.setText(null);
    fee.setText(null);
    aFuturePriceEdited = false;
    bFuturePriceEdited = false;
    changePercentEdited = false;
    mFutureNvEdited = false;
    netValueEdited = false;

    firstTitle.setText(this.getResources().getString(R.string.pac_first_title, ""));
    // 0 is View.VISIBLE. A visible third row means showResult last chose the three-row layout, so
    // the titles keep that form; otherwise the two-row SH strings are restored.
    if (thirdTitleLabel.getVisibility()== 0){
      secondTitleLabel.setText(R.string.pac_t_1);
      thirdTitleLabel.setText(R.string.pac_t_2);
      secondTitle.setText(getResources().getString(R.string.pac_second_title_sz, ""));
      thirdTitle.setText(getResources().getString(R.string.pac_third_title, ""));
    }else{
      secondTitleLabel.setText(R.string.pac_t_2);
      secondTitle.setText(getResources().getString(R.string.pac_second_title_sh, ""));
    }
  }

  /**
   * Clears the form and tells the host through onCalculateFailed.
   */
  public void resetAndNotify(){
    reset();
    if (callback != null){
      this.callback.onCalculateFailed();
    }
  }

  /**
   * Only forwards the asset to the search view; this method does not assign the asset field
   * itself.
   */
  public void setAsset(WeaponBaseAsset asset)
  {
    assetInput.selectAsset(asset);
  }

  /**
   * The host decides whether the held-quantity row is shown; 0 is View.VISIBLE and 8 is View.GONE.
   */
  public void setCallback(Host paramHost)
  {
    this.callback = paramHost;
    int i;
    // With a null host the row keeps its current visibility.
    if (paramHost != null)
    {
      if (paramHost.isPremiumVisible())
        i = 0;
      else
        i = 8;
      mHadLabel.setVisibility(i);
      mHadSpace.setVisibility(i);
      mHadLayout.setVisibility(i);
    }
  }

  /**
   * Shows the result, then notifies the host through onCalculateFailed.
   */
  public void setResultAndNotify(PremiumArbitrageCalculatorResult paramPremiumArbitrageCalculatorResult)
  {
    showResult(paramPremiumArbitrageCalculatorResult);
    if (callback != null)
      callback.onCalculateFailed();
  }

  /**
   * A null result resets the form. Otherwise each section present in the result fills its own
   * views, and absent sections leave their views unchanged.
   */
  public void showResult(PremiumArbitrageCalculatorResult paramPremiumArbitrageCalculatorResult)
  {
    this.result = paramPremiumArbitrageCalculatorResult;
    if (paramPremiumArbitrageCalculatorResult == null)
    {
      reset();
    }
    else
    {
      // Must be cleared at the end; if an exception escaped before that line, the watchers would
      // keep ignoring user edits.
      updatingFromResult = true;
      PremiumArbitrageCalculatorResult.Stk stk = paramPremiumArbitrageCalculatorResult.stk;
      if (stk != null)
      {
        topSwitcher.setDisplayedChild(1);
        combinePremium.setText(stk.combinePrice);
        needMoney.setText(stk.amtRequired);
        estimateIncome.setText(stk.futureProfit);
        // The income color follows its sign: 12.5 shows red, -3 green, and 0 stays dark gray.
        int i =Double.compare(WeaponUtils.asDouble(stk.futureProfit, 0.0D), 0.0D);
        if (i > 0)
          estimateIncome.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_up_red));
        else if (i < 0)
          estimateIncome.setTextColor(ContextCompat.getColor(getContext(), R.color.weapon_down_green));
        else
          estimateIncome.setTextColor(Color.parseColor("#333333"));

        // A server value goes in only when the user left the amount empty, so a typed amount is
        // never overwritten.
        if (TextUtils.isEmpty(assetCountInput.getText()))
          assetCountInput.setText(stk.investAmt);
      }
      PremiumArbitrageCalculatorResult.Purchase purchase = paramPremiumArbitrageCalculatorResult.purchase;
      if (purchase != null)
      {
        purchaseFeeRate.setText(purchase.feeRate);
        purchaseFee.setText(purchase.fee);
        mEstimateValueInput.setText(purchase.mFutureNv);
        estimateAmount.setText(purchase.mFutureQty);
          // An empty held quantity keeps the previous text, which reset sets to 0.
          if (!TextUtils.isEmpty(purchase.mHoldQty)){
              mHad.setText(purchase.mHoldQty);
          }
      }
      PremiumArbitrageCalculatorResult.Split split = paramPremiumArbitrageCalculatorResult.split;
      if (split != null){
          PremiumArbitrageCalculatorResult.ChildStk aStk = split.aStk;
          PremiumArbitrageCalculatorResult.ChildStk bStk = split.bStk;
          splitMount.setText(split.mQty);
          if (aStk != null){
              aCode.setText(WeaponUtils.getAssetCode(aStk.assetId));
              aName.setText(aStk.name);
              splitGotA.setText(aStk.splitedQty);
          }
          if (bStk != null){
              bCode.setText(WeaponUtils.getAssetCode(bStk.assetId));
              bName.setText(bStk.name);
              splitGotB.setText(bStk.splitedQty);
          }
          // New tip text is always applied, but the popup opens only if hidden. Removing pending
          // messages first means an earlier timer can't close it early, so it stays open for 1500
          // ms.
          if (!TextUtils.isEmpty(split.splitQtyTips)){
              splitTipsPopup.updateText(split.splitQtyTips);
              if (!splitTipsPopup.isShowing()){
                  splitTipsPopup.showAsDropDown(splitMount);
                  tipsHandler.removeMessages(MSG_DISMISS_SPLIT_TIPS);
                  tipsHandler.sendEmptyMessageDelayed(MSG_DISMISS_SPLIT_TIPS,1500);
              }
          }else{
              if (splitTipsPopup.isShowing()){
                  splitTipsPopup.dismiss();
              }
          }
      }
      PremiumArbitrageCalculatorResult.Trade trade = paramPremiumArbitrageCalculatorResult.trade;
      if (trade != null){
          // The change percent is shown through formatPercent, matching the percent units
          // submitCalculation divides by 100.
          changePercentInput.setText(WeaponUtils.formatPercent(WeaponUtils.asDouble(trade.mNvChgPct,0.0), false,false));
          netValueInput.setText(trade.mNv);
          aEstimateValueInput.setText(trade.aFuturePrice);
          bEstimateValueInput.setText(trade.bFuturePrice);
          // The commission rate comes back as a fraction and is shown per mille, the reverse of
          // the division by 1000 when sending.
          feeRate.setText(WeaponUtils.formatMillesimal(WeaponUtils.asDouble(trade.commissionRate, 0.0), false, false));
          fee.setText(trade.commission);
      }
      // Missing days become empty strings; with two days the third title gets an empty date.
      List<String> tradeDays = paramPremiumArbitrageCalculatorResult.tradeDays;
      if (tradeDays != null){
          String tFirst = "";
          String tSecond = "";
          String tThird = "";
          if (tradeDays.size() > 0){
              tFirst = tradeDays.get(0);
          }
          if (tradeDays.size() > 1){
              tSecond = tradeDays.get(1);
          }
          if (tradeDays.size() > 2){
              tThird = tradeDays.get(2);
          }
          firstTitle.setText(getResources().getString(R.string.pac_first_title,tFirst));
          // An SH asset gets two rows, with the third row and the second left line hidden and the
          // SH second title. Any other market gets three rows, and reset uses the third row's
          // visibility to tell which form is active.
          if (WeaponUtils.isSH(asset.trdMkt)){
              lineBeforeThirdTitle.setVisibility(View.GONE);
              thirdTitleLabel.setVisibility(View.GONE);
              thirdTitle.setVisibility(View.GONE);
              secondLeftLine.setVisibility(View.GONE);
              secondTitleLabel.setText(R.string.pac_t_2);
              secondTitle.setText(getResources().getString(R.string.pac_second_title_sh, tSecond));
          }else{
              lineBeforeThirdTitle.setVisibility(View.VISIBLE);
              thirdTitleLabel.setVisibility(View.VISIBLE);
              thirdTitle.setVisibility(View.VISIBLE);
              secondLeftLine.setVisibility(View.VISIBLE);
              secondTitleLabel.setText(R.string.pac_t_1);
              thirdTitleLabel.setText(R.string.pac_t_2);
              secondTitle.setText(getResources().getString(R.string.pac_second_title_sz, tSecond));
              thirdTitle.setText(getResources().getString(R.string.pac_third_title, tThird));
          }
      }
      updatingFromResult = false;

    }
  }
  /**
   * Passes the failed keyword on to the search view.
   */
  public void onSearchError(String keyword){
      this.assetInput.onSearchError(keyword);
  }
  public void onSearchResult(String keyword, String resultsJson){
      // resultsJson is parsed as a JSON array of assets; keyword is passed through to the
      // search view unchanged.
      List<WeaponSearchResult> weaponBaseAssets = new Gson().fromJson(resultsJson, new SearchResultListTypeToken(this).getType());
      this.assetInput.onSearchResult(keyword,weaponBaseAssets);
  }
  /**
   * Sums the heights of the container's children, skipping the action bar and its divider. For a
   * scroll view it measures the first child, the full content, not the visible viewport, so the
   * snapshot includes scrolled-away parts.
   */
  public int getSnapshotHeight(){
      int height = 0;
      int childCount = this.container.getChildCount();
      for(int i = 0 ; i < childCount ; i++){
          View childAt = this.container.getChildAt(i);
          if(childAt.getId() != R.id.pac_action_layout && childAt.getId() != R.id.pac_action_layout_divider){
              if(childAt instanceof NestedScrollView){
                  childAt = ((NestedScrollView) childAt).getChildAt(0);
              }
              if(childAt instanceof ScrollView){
                  childAt = ((ScrollView) childAt).getChildAt(0);
              }
              if(childAt != null){
                  height = height + childAt.getHeight();
              }
          }
      }
      return height;
  }
  /**
   * Draws the same children, in the same order, that getSnapshotHeight measures, so a canvas of
   * that height fits them. Each drawn child moves the canvas down by its height, and that
   * translation is still in place when the method returns.
   */
  public void drawSnapshot(Canvas canvas){
      int childCount = this.container.getChildCount();
      for(int i = 0 ; i < childCount ; i++){
          View childAt = this.container.getChildAt(i);
          int childLeft  = 0;
          if(childAt.getId() != R.id.pac_action_layout && childAt.getId() != R.id.pac_action_layout_divider){
              if(childAt instanceof NestedScrollView){
                  childLeft = childAt.getPaddingLeft();
                  childAt = ((NestedScrollView) childAt).getChildAt(0);
              }
              if(childAt instanceof ScrollView){
                  childLeft  = childAt.getPaddingLeft();
                  childAt = ((ScrollView) childAt).getChildAt(0);
              }
              if(childAt != null){
                  // The scroll view's left padding is applied only inside save/restore, so only
                  // the vertical moves accumulate.
                  if(childLeft != 0){
                      canvas.save();
                      canvas.translate(childLeft,0);
                      childAt.draw(canvas);
                      canvas.restore();
                  }else{
                      childAt.draw(canvas);
                  }
                  canvas.translate(0,childAt.getHeight());
              }
          }
      }
  }
  /**
   * Callbacks from the calculator to its container. Within this class, onCalculate,
   * onCalculateFailed, isLoggedIn and isPremiumVisible are called.
   */
  public static abstract interface Host
  {
    public abstract void onCalculate(JSONObject paramJSONObject );
    public abstract void onClear();
    public abstract void onCalculateFailed();
    public abstract void onError(String errorMsg);
    public abstract void onRefresh();
    public abstract void onShowTips();
    public abstract boolean isLoggedIn();
    public abstract boolean isPremiumVisible();
  }




}
