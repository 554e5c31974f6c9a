/*
 * Lets the user pick an asset in a search field set to search type "D" and then start a premium
 * arbitrage strategy for it. The next-step button is enabled only while selectedAsset is non-null,
 * and a click asks CreateStrategyTransPresenter.sellStrategy for that asset. A successful result
 * opens PremiumArbitrageActivity with the returned strategy transaction id. On refresh,
 * DiscountArbitragePresenter calculates for the same asset, and its hint shows or hides the
 * warning label. Launch extras can preselect an asset; both presenters are created in initLayout
 * and detached in onDestroy.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.model.DiscountArbitrageCalcResult;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.presenter.DiscountArbitragePresenter;
import com.valnovan.android.fenjile.trade.presenter.CreateStrategyTransPresenter;
import com.valnovan.android.fenjile.trade.view.DiscountArbitrageView;
import com.valnovan.android.fenjile.trade.view.StrategyTransView;
import com.valnovan.android.fenjile.trade.widget.QuotationSearchTextView;
import com.valnovan.android.libui.state.StateProvider;

public class PremiumArbitrageEntryActivity extends BaseActivity implements DiscountArbitrageView, StrategyTransView {
    @Bind(R.id.premium_asset_input)
    QuotationSearchTextView premiumAssetInput;
    @Bind(R.id.premium_warning)
    TextView premiumWarning;
    @Bind(R.id.premium_next_step)
    Button premiumNextStep;
    /**
     * Current asset choice, null until an asset is selected. It gates the next-step button through
     * refreshNextStepState and supplies the id both for the calculation on refresh and for
     * sellStrategy on click.
     */
    BaseAsset selectedAsset;
    private CreateStrategyTransPresenter arbitragePresenter;

    DiscountArbitragePresenter calcPresenter;

    /**
     * 溢价套利入口
     *
     * @param context
     */
    public static void launch(Context context) {
        launchWithAsset(context, null);
    }

    /**
     * 溢价套利入口，传入资产时默认输入该资产
     *
     * @param context
     * @param optionalAsset    可为空
     */
    public static void launchWithAsset(Context context, BaseAsset optionalAsset) {
        // Only the four asset fields travel as extras. With a null asset none are added, so
        // initLayout finds no id or name and leaves the search field empty.
        Intent intent = new Intent(context, PremiumArbitrageEntryActivity.class);
        if (optionalAsset != null) {
            intent.putExtra("asset_id", optionalAsset.assetId);
            intent.putExtra("asset_name", optionalAsset.name);
            intent.putExtra("asset_status", optionalAsset.status);
            intent.putExtra("asset_type", optionalAsset.type);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium_arbitrage_entry;
    }

    @Override
    public boolean requiresGuosenLogin() {
        return true;
    }

    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this);
        // The load state is set to SUCCESS straight away; the calculation is requested only from
        // onLoadingStarted, which needs a selected asset.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        setTitle(R.string.premium_arbitrage);
        navBar.setRightText(R.string.menu_transfer_account_in);
        arbitragePresenter = new CreateStrategyTransPresenter();
        arbitragePresenter.setView(this);

        calcPresenter = new DiscountArbitragePresenter();
        calcPresenter.setView(this);

        premiumAssetInput.setSearchType("D");
        premiumAssetInput.setRequireMInfo(true);
        premiumAssetInput.setPreferMStk(true);
        premiumAssetInput.setOnSelectAssetListener(new PremiumArbitrageAssetSelectListener(this));
        // Runs before any preselection, so the button starts disabled while selectedAsset is still
        // null.
        refreshNextStepState();
        //如果启动时传入了基金，默认输入该基金
        final String defAssetId = getIntent().getStringExtra("asset_id");
        final String defAssetName = getIntent().getStringExtra("asset_name");
        // Both id and name must be non-empty to preselect; missing status and type extras default
        // to 0.
        if (!TextUtils.isEmpty(defAssetId) && !TextUtils.isEmpty(defAssetName)) {
            final BaseAsset defAsset = new BaseAsset();
            defAsset.assetId = defAssetId;
            defAsset.name = defAssetName;
            defAsset.status = getIntent().getIntExtra("asset_status", 0);
            defAsset.type = getIntent().getIntExtra("asset_type", 0);
            premiumAssetInput.selectAsset(defAsset);
        }
    }

    @Override
    public void onLoadingStarted() {
        // A refresh with no asset chosen requests nothing.
        if (selectedAsset != null) {
            calcPresenter.loadArbitrageCalc(activity, selectedAsset.assetId);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    final void refreshNextStepState() {
        premiumNextStep.setEnabled(selectedAsset != null);
    }

    final void hideWarning() {
        premiumWarning.setVisibility(View.GONE);
    }

    @OnClick(R.id.premium_next_step)
    public void onClick() {
        if (selectedAsset != null) {
            arbitragePresenter.sellStrategy(activity, selectedAsset.assetId);
        }
    }

    @Override
    public void onStrategyError(int errorCode, String errorMsg, String apiPath) {
        ErrorProcessor.showError(activity, errorCode, errorMsg, apiPath);
    }

    @Override
    public void showStrategyResult(StrategyTransResult result) {
        // The strategy transaction id returned by the sell request opens the next arbitrage
        // screen.
        PremiumArbitrageActivity.start(activity, result.stgTransId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initLayout has created the presenters.
        if (arbitragePresenter != null) {
            arbitragePresenter.detachView();
        }
        if (calcPresenter != null) {
            calcPresenter.detachView();
        }
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        TransferAccountActivity.start(this, 0);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String apiPath) {
        // Calculation errors end the refresh first, as showCalcResult does, and then display the
        // error.
        finishRefreshing();
        ErrorProcessor.showError(activity, errorCode, errorMsg, apiPath);
    }

    @Override
    public void showCalcResult(DiscountArbitrageCalcResult calcResult) {
        finishRefreshing();
        // A null or empty hint hides the warning; a non-empty hint makes the label VISIBLE with
        // that string as its text.
        if(TextUtils.isEmpty(calcResult.hint)){
            premiumWarning.setVisibility(View.GONE);
        }else{
            premiumWarning.setVisibility(View.VISIBLE);
            premiumWarning.setText(calcResult.hint);
        }
    }
}
