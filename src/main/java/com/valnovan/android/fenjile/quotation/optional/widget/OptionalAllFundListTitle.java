/*
 * Header row of column titles for a fund list, inflated from a layout that has a horizontally
 * scrolling title strip. Tapping a title or a help icon is mapped to an AssetSortField and handed
 * to the OnActionListener as a sort request. Tapping a help text shows an HTML explanation in an
 * alert on the hosting BaseActivity. The owner reports the active sort back through applySort,
 * which redraws the arrow on at most one column. The owner can also drive the strip through
 * scrollContentTo, scrollContentBy and flingContent, while ScrollChangeListener passes the strip's
 * scroll changes to the listener.
 */
package com.valnovan.android.fenjile.quotation.optional.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.utils.ResourceUtils;

public class OptionalAllFundListTitle extends FrameLayout implements HelpTextView.HelpListener {

    /**
     * These fields are filled by the generated ViewBinder inside initView. They are
     * package-visible so that binder and ScrollChangeListener can assign and read them.
     */
    @Bind(R.id.optional_fund_newest)
    TextView mOptFundNewest;
    @Bind(R.id.optional_fund_merged_premium)
    HelpTextView mOptFundMergedPremium;
    @Bind(R.id.optional_fund_implicit_yield)
    HelpTextView mOptFundImplicitYield;
    @Bind(R.id.optional_fund_turnover)
    TextView mOptFundTurnover;
    @Bind(R.id.optional_fund_premium)
    HelpTextView mOptFundPremium;
    @Bind(R.id.optional_fund_mkt_value)
    HelpTextView mOptFundMktValue;

    @Bind(R.id.optional_fund_space_arbitrage)
    HelpTextView mOptSpaceArbitrage;
    @Bind(R.id.optional_fund_lever)
    HelpTextView mOptLever;

    @Bind(R.id.optional_fund_title_scroll)
    ObservableHorizontalScrollView mOptFundTitleScroll;
    @Bind(R.id.optional_fund_title_arrow)
    ImageView mOptFundTitleArrow;

    /**
     * Package-visible so ScrollChangeListener can forward scroll events. It stays null until
     * setListener is called, and while null, clicks and scrolls are not reported.
     */
    OnActionListener listener;

    /**
     * Both constructors run initView, so the child views are inflated and bound as soon as the
     * object exists.
     */
    public OptionalAllFundListTitle(Context context) {
        super(context);
        initView();
    }

    public OptionalAllFundListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_opeional_all_fund_list_title, this);
        // Must follow inflate, because binding looks up child views by id inside this view and
        // fails if they are missing. Every field used below is null before this call.
        ButterKnife.bind(this);

        // Lets scroll changes reach the listener and toggle the arrow indicator.
        mOptFundTitleScroll.setOnScrollListener(new ScrollChangeListener(this));

        // Six help-capable titles report here. Text taps show help through onHelpTextClick, and
        // icon taps sort through onHelpIconClick.
        mOptFundMergedPremium.setHelpClickListener(this);
        mOptFundImplicitYield.setHelpClickListener(this);

        mOptSpaceArbitrage.setHelpClickListener(this);
        mOptLever.setHelpClickListener(this);

        mOptFundMktValue.setHelpClickListener(this);
        mOptFundPremium.setHelpClickListener(this);
    }

    /**
     * These helpers let the owner keep the title strip aligned with the list's own horizontal
     * scroll. They move only the strip, not this view.
     */
    public void scrollContentTo(int x, int y) {
        mOptFundTitleScroll.scrollTo(x, y);
    }

    public void scrollContentBy(int x, int y) {
        mOptFundTitleScroll.scrollBy(x, y);
    }

    public void flingContent(int velocityX) {
        mOptFundTitleScroll.fling(velocityX);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows help for the tapped title in an alert. Nothing happens when the view's context is not
     * a BaseActivity or when the id matches none of the six help titles.
     */
    @Override
    public void onHelpTextClick(View v) {
        BaseActivity ba = null;
        if (v.getContext() instanceof BaseActivity){
            ba = (BaseActivity) v.getContext();
        }

        if (ba != null) {
            Resources res = getResources();
            // Merged premium and premium each join two help strings with three HTML line breaks
            // before conversion. The other four titles use a single string.
            switch (v.getId()) {
                case R.id.optional_fund_merged_premium:
                    ba.showAlert(
                            HtmlUtils.fromHtml(
                                    res.getString(R.string.help_combine_price)
                                            + "<br><br><br>"
                                            + res.getString(R.string.help_combine_premium)
                            )
                    );
                    break;
                case R.id.optional_fund_premium:
                    ba.showAlert(
                            HtmlUtils.fromHtml(
                                    res.getString(R.string.help_a_premium)
                                            + "<br><br><br>"
                                            + res.getString(R.string.help_b_premium)
                            )
                    );
                    break;
                case R.id.optional_fund_space_arbitrage:
                    ba.showAlert(
                            HtmlUtils.fromHtml(
                                    res.getString(R.string.help_space_arbitrage)
                            )
                    );
                    break;
                case R.id.optional_fund_implicit_yield:
                    ba.showAlert(
                            HtmlUtils.fromHtml(
                                    res.getString(R.string.help_implicit_rate)
                            )
                    );
                    break;
                case R.id.optional_fund_lever:
                    ba.showAlert(
                            HtmlUtils.fromHtml(
                                    res.getString(R.string.help_price_lever)
                            )
                    );
                    break;
                case R.id.optional_fund_mkt_value:
                    ba.showAlert(
                            HtmlUtils.fromHtml(
                                    res.getString(R.string.help_optional_mkt_value)
                            )
                    );
                    break;
            }
        }
    }

    /**
     * An icon tap on a help title sorts rather than explains, taking the same path as a plain
     * title click.
     */
    @Override
    public void onHelpIconClick(View v) {
        dispatchClick(v);
    }

    /**
     * Reached through the binder's debounced listeners for the newest and turnover titles.
     */
    @OnClick({R.id.optional_fund_newest, R.id.optional_fund_turnover})
    public void onClick(View v) {
        dispatchClick(v);
    }

    /**
     * Maps the clicked view's id to a sort field. For example, a tap on the market-value title
     * gives onSortClick(MKT_VALUE). Unknown ids and a null listener are ignored. The view keeps no
     * current sort of its own; the owner picks the direction and calls applySort.
     */
    private void dispatchClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.optional_fund_newest:
                    listener.onSortClick(AssetSortField.CHANGE);
                    break;
                case R.id.optional_fund_merged_premium:
                    listener.onSortClick(AssetSortField.MERGED_PREMIUM);
                    break;
                case R.id.optional_fund_implicit_yield:
                    listener.onSortClick(AssetSortField.IMPLICIT_YIELD);
                    break;
                case R.id.optional_fund_turnover:
                    listener.onSortClick(AssetSortField.TURNOVER);
                    break;
                case R.id.optional_fund_premium:
                    listener.onSortClick(AssetSortField.PREMIUM);
                    break;
                case R.id.optional_fund_mkt_value:
                    listener.onSortClick(AssetSortField.MKT_VALUE);
                    break;
                case R.id.optional_fund_space_arbitrage:
                    listener.onSortClick(AssetSortField.SPACE_ARBITRAGE);
                    break;
                case R.id.optional_fund_lever:
                    listener.onSortClick(AssetSortField.LEVER);
                    break;
            }
        }
    }

    /**
     * field must be non-null, since switching on a null enum throws NullPointerException. Any
     * constant not listed here leaves the arrows unchanged.
     */
    public void applySort(AssetSortField field, SortDirection direction) {
        switch (field) {
            case CHANGE:
                setSortArrow(mOptFundNewest, direction);
                break;
            case MERGED_PREMIUM:
                setSortArrow(mOptFundMergedPremium, direction);
                break;
            case IMPLICIT_YIELD:
                setSortArrow(mOptFundImplicitYield, direction);
                break;
            case TURNOVER:
                setSortArrow(mOptFundTurnover, direction);
                break;
            case MKT_VALUE:
                setSortArrow(mOptFundMktValue, direction);
                break;
            case PREMIUM:
                setSortArrow(mOptFundPremium, direction);
                break;
            case SPACE_ARBITRAGE:
                setSortArrow(mOptSpaceArbitrage, direction);
                break;
            case LEVER:
                setSortArrow(mOptLever, direction);
                break;
            default:
                //Do Nothing...
                break;
        }
    }

    /**
     * Resets all eight sortable titles to the empty sort drawable first, so no more than one
     * column shows an arrow, and then marks target. For example, applySort(TURNOVER, DOWN) clears
     * the other seven titles and puts the down arrow on the turnover title. A direction that is
     * neither UP nor DOWN leaves every title with the empty drawable.
     */
    private void setSortArrow(TextView target, SortDirection direction) {
        // Only the right-hand compound drawable is set; passing null for the other three clears
        // them.
        mOptFundNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptFundMergedPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptFundImplicitYield.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptFundTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptLever.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptSpaceArbitrage.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptFundMktValue.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mOptFundPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);

        if (direction == SortDirection.UP) {
            target.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_up), null);
        } else if (direction == SortDirection.DOWN) {
            target.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_down), null);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden column gives up its space in the layout.
     */
    public void setSpaceArbitrageVisible(boolean visible) {
        mOptSpaceArbitrage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback for the owner: onScrolled mirrors the strip's scroll position, and onSortClick
     * carries the tapped column's sort field.
     */
    public interface OnActionListener {

        void onScrolled(View target, int newLeft, int newTop, int oldLeft, int oldTop);

        void onSortClick(AssetSortField field);
    }
}
