/*
 * Shows a filter panel for a fund list, restores an earlier filter from the fragment arguments,
 * and hands the chosen filter back as an event. A caller builds the arguments with toArguments or
 * packArguments, and onSetup passes them to applyArguments. Once the view exists, applyArguments
 * makes every section visible, selects the stored values through applyFilters, then hides the
 * sections the filter type does not use. initLayout binds the views and fills the option grids.
 * onClick reads the controls plus the premiumCalMode, selectedMarket and filterTerm fields, posts
 * a FundDetailData on the default EventBus and closes the screen.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeRepository;
import com.valnovan.android.fenjile.quotation.market.widget.FundCropFilterGrid;
import com.valnovan.android.fenjile.quotation.market.widget.RateRuleFilterGrid;
import com.valnovan.android.fenjile.quotation.market.widget.ThemeFilterGrid;
import com.valnovan.android.fenjile.quotation.market.widget.TurnoverFilterView;
import com.valnovan.android.fenjile.user.activity.SettingActivity;
import com.valnovan.android.libui.SingleSelectionLinearLayout;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FundFilterFragment extends BaseFragment {

    @Bind(R.id.a_fund_filter)
    TurnoverFilterView mAFundFilter;

    @Bind(R.id.b_fund_filter)
    TurnoverFilterView mBFundFilter;

    @Bind(R.id.filter_market)
    SingleSelectionLinearLayout mFilterMarket;

    @Bind(R.id.filter_premium_cal)
    SingleSelectionLinearLayout mFilterPremiumCal;

    @Bind(R.id.filter_term)
    SingleSelectionLinearLayout mFilterTerm;

    @Bind(R.id.filter_rate_rule)
    RateRuleFilterGrid mFilterRateRule;

    @Bind(R.id.filter_theme)
    ThemeFilterGrid mFilterTheme;

    @Bind(R.id.filter_rules_layout)
    LinearLayout mFilterRulesLayout;

    @Bind(R.id.filter_content_layout)
    LinearLayout mContentLayout;

    @Bind(R.id.filter_crop)
    FundCropFilterGrid mFilterCrop;

    @Bind(R.id.extra_info_panel)
    View mExtraInfoPanel;

    @Bind(R.id.asset_amount_value)
    TextView mAssetAmountValue;

    @Bind(R.id.commission_value)
    TextView mCommissionValue;

    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * A null filter yields arguments that carry only the type, so applyArguments falls back to its
     * defaults for every control. Otherwise the filter's fields are passed by position: startTime
     * and code become the A-fund turnover minimum and its custom text, and endTime and label the
     * B-fund pair. After those, tags become the markets, remark the premium mode, count the term,
     * ids the themes, then rates and crops.
     */
    public static Bundle toArguments(int filterType, FundDetailData filter) {
        Bundle bundle;
        if (filter == null) {
            bundle = new Bundle();
            bundle.putInt("filter_type", filterType);
        } else {
            bundle = packArguments(filterType,filter.startTime,filter.code
            ,filter.endTime
            ,filter.label,filter.tags,filter.remark,filter.count,filter.ids,filter.rates
                    ,filter.crops);
        }
        return bundle;
    }

    /**
     * These keys are the ones applyArguments reads, so renaming a key on only one side silently
     * drops that setting. Each list is cast to Serializable, so it must be null or a Serializable
     * list implementation, or the cast throws ClassCastException.
     */
    public static Bundle packArguments(int filterType, long aFundTurnoverMin,String aFundTurnoverMinCustom
    ,long bFundTurnoverMin,String bFundTurnoverMinCustom,List<String> marketList
            ,String premiumCalMode,int term, List<Long> themeList,List<AFundRate> aFundRateList,
            List<FundCrop> fundCropList) {
        Bundle bundle = new Bundle();
        bundle.putInt("filter_type", filterType);
        bundle.putLong("filter_a_turnover_min", aFundTurnoverMin);
        bundle.putString("filter_a_turnover_min_custom",aFundTurnoverMinCustom);
        bundle.putLong("filter_b_turnover_min", bFundTurnoverMin);
        bundle.putString("filter_b_turnover_min_custom",bFundTurnoverMinCustom);
        bundle.putSerializable("filter_market", (Serializable) marketList);
        bundle.putString("filter_premium",premiumCalMode);
        bundle.putInt("filter_term", term);
        bundle.putSerializable("filter_themes", (Serializable) themeList);
        bundle.putSerializable("filter_rules",(Serializable)aFundRateList);
        bundle.putSerializable("filter_crops",(Serializable) fundCropList);
        return bundle;
    }

    @Override
    public void onSetup(Bundle arguments) {
        super.onSetup(arguments);
        applyArguments(arguments);
    }

    private int filterType;

    /**
     * Every setting starts at a neutral default (zero turnovers and term, null strings and lists),
     * so a null bundle clears the controls. With a null bundle, filterType keeps whatever value it
     * already held.
     */
    private void applyArguments(Bundle bundle) {
        long aTurnoverMin = 0,
                bTurnoverMin = 0;
        String premiumCalMode = null;
        String aTurnoverMinCustom = null;
        String bTurnoverMinCustom = null;
        int term = 0;
        List<String> marketList = null;
        List<Long> themes = null;
        List<AFundRate> rules = null;
        List<FundCrop> crops = null;
        // Missing custom texts default to an empty string. A missing premium mode stays null,
        // which applyFilters treats the same as empty.
        if (bundle != null) {
            filterType = bundle.getInt("filter_type", 0);
            aTurnoverMin = bundle.getLong("filter_a_turnover_min", 0);
            bTurnoverMin = bundle.getLong("filter_b_turnover_min", 0);
            aTurnoverMinCustom = bundle.getString("filter_a_turnover_min_custom","");
            bTurnoverMinCustom = bundle.getString("filter_b_turnover_min_custom","");
            marketList = DeviceUtils.cast(bundle.getSerializable("filter_market"));
            premiumCalMode = bundle.getString("filter_premium");
            themes = DeviceUtils.cast(bundle.getSerializable("filter_themes"));
            term = bundle.getInt("filter_term");
            rules = DeviceUtils.cast(bundle.getSerializable("filter_rules"));
            crops = DeviceUtils.cast(bundle.getSerializable("filter_crops"));
        }
        // When viewCreated is false, the values read above are discarded and nothing is kept for
        // later. Arguments applied before the view exists therefore change only filterType.
        if (viewCreated){
            // Showing every section first matters when arguments are applied more than once,
            // because the switch below only hides sections. For example, type 1 followed by type 2
            // leaves the B-fund filter visible only because of this reset.
            showAllFilters();
            applyFilters(aTurnoverMin, aTurnoverMinCustom,bTurnoverMin,bTurnoverMinCustom,marketList,premiumCalMode
            ,term, themes,rules,crops);
            // The premium mode section is hidden for every type from 0 to 5, and any other type
            // leaves all sections visible. Only types 0 and 3 keep the extra info panel, and they
            // fill its asset and commission labels from the current user info.
            switch (filterType) {
                case 0:
                case 3:
                    mFilterTerm.setVisibility(View.GONE);
                    mFilterRulesLayout.setVisibility(View.GONE);
                    mFilterPremiumCal.setVisibility(View.GONE);
                    // Asset value
                    mAssetAmountValue.setText(ResourceUtils.getString(R.string.filter_asset_amount_value,
                            App.getInstance().getUserInfo().abtCap));
                    mCommissionValue.setText(ResourceUtils.getString(R.string.filter_commission_value,
                            App.getInstance().getUserInfo().tradeCommRate));
                    break;
                case 1:
                case 4:
                    mBFundFilter.setVisibility(View.GONE);
                    mFilterPremiumCal.setVisibility(View.GONE);
                    mExtraInfoPanel.setVisibility(View.GONE);
                    break;
                case 2:
                case 5:
                    mAFundFilter.setVisibility(View.GONE);
                    mFilterTerm.setVisibility(View.GONE);
                    mFilterPremiumCal.setVisibility(View.GONE);
                    mFilterRulesLayout.setVisibility(View.GONE);
                    mExtraInfoPanel.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-reads the user info on every resume, so the two labels follow its current values rather
     * than those written in applyArguments. The null checks skip the update while the views are
     * not bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Asset value
        if (mAssetAmountValue != null)
            mAssetAmountValue.setText(ResourceUtils.getString(R.string.filter_asset_amount_value,
                    App.getInstance().getUserInfo().abtCap));
        if (mCommissionValue != null)
            mCommissionValue.setText(ResourceUtils.getString(R.string.filter_commission_value,
                    App.getInstance().getUserInfo().tradeCommRate));
    }

    private void applyFilters(long aTurnoverMin,String aTurnoverMinCustom,long bTurnoverMin,String bTurnoverMinCustom,
                              List<String> marketList,String premiumCalMode,int term,
                              List<Long> themes,List<AFundRate> rateRules,List<FundCrop> crops) {
        mAFundFilter.setSelection(aTurnoverMin,aTurnoverMinCustom);
        mBFundFilter.setSelection(bTurnoverMin,bTurnoverMinCustom);
        // 市场
        if (CollectionUtils.isEmpty(marketList)){
            mFilterMarket.select(R.id.filter_market_all, true);
        } else {
            for (String market:marketList){
                switch (market) {
                    case "SH":
                        mFilterMarket.select(R.id.filter_market_sh, true);
                        break;
                    case "SZ":
                        mFilterMarket.select(R.id.filter_market_sz, true);
                        break;
                    default:
                        mFilterMarket.select(R.id.filter_market_all, true);
                        break;
                }
            }
        }

        // 溢价计算模式
        if (TextUtils.isEmpty(premiumCalMode)){
            mFilterPremiumCal.select(R.id.filter_premium_price, true);
        }else {
            switch (premiumCalMode){
                case "B":
                    mFilterPremiumCal.select(R.id.filter_premium_cal_buy,true);
                    break;
                case "S":
                    mFilterPremiumCal.select(R.id.filter_premium_cal_sell,true);
                    break;
                case "P":
                    mFilterPremiumCal.select(R.id.filter_premium_price,true);
                    break;
                default:
                    break;
            }
        }
        // 主题
        mFilterTheme.setSelectedTheme(themes);
        // 持续时间
        switch (term) {
            case 2:
                mFilterTerm.select(R.id.filter_term_limited, true);
                break;
            case 1:
                mFilterTerm.select(R.id.filter_term_perpetual, true);
                break;
            case 0:
            default:
                mFilterTerm.select(R.id.filter_term_all, true);
                break;
        }
        // 规则
        mFilterRateRule.setSelectedRule(rateRules);
        mFilterCrop.setSelectedCrops(crops);
    }

    /**
     * Restores visibility for every section the type switch can hide, plus market and theme, which
     * no type hides. The crop grid, content layout and scroll view are not touched.
     */
    private void showAllFilters() {
        mAFundFilter.setVisibility(View.VISIBLE);
        mBFundFilter.setVisibility(View.VISIBLE);
        mFilterTerm.setVisibility(View.VISIBLE);
        mFilterPremiumCal.setVisibility(View.VISIBLE);
        mFilterMarket.setVisibility(View.VISIBLE);
        mFilterTheme.setVisibility(View.VISIBLE);
        mFilterRulesLayout.setVisibility(View.VISIBLE);
        mExtraInfoPanel.setVisibility(View.VISIBLE);
    }

    // 溢价计算模式
    String premiumCalMode = "P";

    // 市场
    String selectedMarket;

    /**
     * This field, premiumCalMode and selectedMarket are read by onClick when the ok button builds
     * the result, instead of querying the selection layouts. A null selectedMarket is sent as a
     * null market list. The defaults "P" and 0 match what applyFilters selects for empty input.
     */
    int filterTerm = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fund_filter;
    }

    /**
     * Binding must come first, because every later line uses the bound fields. The grids receive
     * their options before the content slides in, and setLoadState reports success at once since
     * this method does no further loading.
     */
    @Override
    public void initLayout(View v) {
        ButterKnife.bind(this, v);
        mFilterMarket.setOnSelectListener(new FilterMarketSelectionListener(this));
        mFilterPremiumCal.setOnSelectListener(new FilterPremiumSelectionListener(this));
        mFilterTerm.setOnSelectListener(new FilterTermSelectionListener(this));
        mFilterRateRule.setRateRule(App.getInstance().getMarketData().getRateRules());
        mFilterTheme.setTheme(ThemeRepository.loadThemeList());
        mFilterCrop.setFundCrop(App.getInstance().getMarketData().getFunCrops());
        setLoadState(ViewStatus.SUCCESS);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_down_in);
        animation.setAnimationListener(new FundFilterAnimationListener(this));
        mContentLayout.startAnimation(animation);

    }

    @OnClick({R.id.bg_half_transparent, R.id.filter_btn_clear, R.id.filter_btn_ok,R.id.extra_info_panel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_btn_ok:
                // When no market was chosen, a null list is sent rather than an empty one.
                // Otherwise the single code is wrapped in an immutable one-element list.
                List<String> marketList = null;
                if (selectedMarket==null){
                    marketList = null;
                }else {
                    marketList = Collections.singletonList(selectedMarket);
                }
                // The activity's hash code, as a string, is the first value of the event. It is
                // followed by the type, the term, both turnover selections with their custom
                // texts, the premium mode, themes, market list, rules and crops.
                FundDetailData data =
                        new FundDetailData(String.valueOf(getActivity().hashCode()), filterType, filterTerm,
                                mAFundFilter.getSelectedValue(),mAFundFilter.getCustomValue(),
                                mBFundFilter.getSelectedValue(),mBFundFilter.getCustomValue(),
                                premiumCalMode, mFilterTheme.getSelectedThemes(),
                                marketList, mFilterRateRule.getSelectedRules(),
                                mFilterCrop.getSelectedCrops());
                // The event is posted before onBackPressed closes the panel. The background click
                // below closes the panel the same way but posts nothing.
                EventBus.getDefault().post(data);
                getActivity().onBackPressed();
                break;
            // Clear puts each control back to the defaults applyFilters uses for empty input. It
            // posts nothing and keeps the panel open, so the user still has to confirm with ok.
            case R.id.filter_btn_clear:
                mFilterTerm.select(R.id.filter_term_all, true);
                mFilterPremiumCal.select(R.id.filter_premium_price, true);
                mFilterMarket.select(R.id.filter_market_all, true);
                mFilterRateRule.setSelectedRule(null);
                mFilterTheme.setSelectedTheme(null);
                mAFundFilter.setSelection(0,"");
                mBFundFilter.setSelection(0,"");
                mFilterCrop.setSelectedCrops(null);
                break;
            // Opens the settings screen. When this fragment resumes afterwards, onResume refreshes
            // the asset and commission labels.
            case R.id.extra_info_panel:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.bg_half_transparent:
                getActivity().onBackPressed();
                break;
        }
    }
}
