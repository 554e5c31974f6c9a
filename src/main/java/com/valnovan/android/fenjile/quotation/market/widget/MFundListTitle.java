/*
 * A horizontally scrollable header for a fund list whose columns act as sort controls and, for six
 * of them, as help links. The constructors inflate the layout into this frame and bind all views.
 * They also register this as the help listener of the six HelpTextView columns and attach a scroll
 * listener to the title scroll view. Clicks on the ten plain columns arrive through onClick, and
 * help-icon clicks arrive through onHelpIconClick. Both go to reportTitleClick, which maps the
 * view id to an IndicatorType and hands it to the TitleListener. The owner then calls
 * setSortIndicator to move the single sort arrow, and can drive the title's horizontal position
 * with the scroll and fling methods.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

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
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.utils.ResourceUtils;

public class MFundListTitle extends FrameLayout implements HelpTextView.HelpListener{

    /**
     * Bound fields are not private because the binder in this package assigns them directly; this
     * one is also public, so code outside the package can reach it.
     */
    @Bind(R.id.m_fund_merged_premium)
    public HelpTextView mMFundMergedPremium;
    @Bind(R.id.m_fund_space_arbitrage)
    HelpTextView mMFundSpaceArbitrage;
    @Bind(R.id.m_fund_a_avg_turnover)
    TextView mMFundAAvgTurnover;
    @Bind(R.id.m_fund_b_avg_turnover)
    TextView mMFundBAvgTurnover;
    @Bind(R.id.index_change)
    HelpTextView mIndexChange;
    @Bind(R.id.a_fund_newest)
    TextView mAFundNewest;
    @Bind(R.id.a_fund_turnover)
    TextView mAFundTurnover;
    @Bind(R.id.b_fund_newest)
    TextView mBFundNewest;
    @Bind(R.id.b_fund_turnover)
    TextView mBFundTurnover;
    @Bind(R.id.m_fund_newest)
    TextView mMFundNewest;
    @Bind(R.id.m_fund_turnover)
    TextView mMFundTurnover;
    @Bind(R.id.m_fund_premium)
    HelpTextView mMFundPremium;
    @Bind(R.id.m_fund_mc_premium)
    HelpTextView mMFundMcPremium;
    /**
     * The horizontal scroll view that scrollTitleTo, scrollTitleBy and flingTitle move, and that
     * initViews gives a scroll listener.
     */
    @Bind(R.id.m_fund_title_scroll)
    ObservableHorizontalScrollView mMFundTitleScroll;
    @Bind(R.id.m_fund_title_arrow)
    ImageView mMFundTitleArrow;
    @Bind(R.id.stk_current_position)
    HelpTextView mStkCurrentPosition;
    @Bind(R.id.stk_report_position)
    TextView mStkReportPosition;
    @Bind(R.id.stk_report_time)
    TextView mStkReportTime;

    public MFundListTitle(Context context) {
        super(context);
        initViews();
    }

    public MFundListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Order matters: the layout must be inflated into this frame before bind can find its ids, and
     * the help and scroll listeners can only be set once bind has filled the fields. Only the six
     * HelpTextView columns get help listeners; the binder wires the other clickable columns.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_m_fund_list_title, this);
        ButterKnife.bind(this);
        mMFundMergedPremium.setHelpClickListener(this);
        mMFundSpaceArbitrage.setHelpClickListener(this);
        mIndexChange.setHelpClickListener(this);
        mMFundPremium.setHelpClickListener(this);
        mMFundMcPremium.setHelpClickListener(this);
        mStkCurrentPosition.setHelpClickListener(this);

        mMFundTitleScroll.setOnScrollListener(new MFundTitleScrollListener(this));
    }

    /**
     * Offsets go straight to the scroll view; e.g. scrollTitleTo(120, 0) followed by
     * scrollTitleBy(-20, 0) leaves the title at x = 100, within whatever limits the scroll view
     * applies.
     */
    public void scrollTitleTo(int x, int y) {
        mMFundTitleScroll.scrollTo(x, y);
    }

    public void scrollTitleBy(int x, int y) {
        mMFundTitleScroll.scrollBy(x, y);
    }

    public void flingTitle(int velocityX) {
        mMFundTitleScroll.fling(velocityX);
    }

    public void setListener(TitleListener listener){
        this.listener = listener;
    }
    /**
     * The single receiver for column clicks; it is null until setListener is called, and
     * reportTitleClick does nothing while it is null.
     */
    TitleListener listener;

    @Override
    public void onHelpTextClick(View v) {
        // Help is shown only when the clicked view's context is a BaseActivity, since showAlert is
        // called on it; in any other context the click is ignored.
        BaseActivity activity = null;
        if(v.getContext() instanceof BaseActivity){
            activity = (BaseActivity) v.getContext();
        }
        if(activity != null){
            Resources resources = this.getResources();
            switch (v.getId()){
                case R.id.m_fund_merged_premium:
                    // Merged premium shows two help texts in one dialog, joined by three HTML line
                    // breaks before HtmlUtils.fromHtml renders them.
                    activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_combine_price) + "<br><br><br>" + resources.getString(R.string.help_combine_premium)));
                    break;
                case R.id.m_fund_space_arbitrage:
                    activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_space_arbitrage)));
                    break;
                case R.id.m_fund_premium:
                    activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_m_premium)));
                    break;
                case R.id.m_fund_mc_premium:
                    activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_mc_premium)));
                    break;
                case R.id.index_change:
                    activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_index_change)));
                    break;
                case R.id.stk_current_position:
                    activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_stock_current_position_estimate)));
                    break;
                // Any id without a case here, including a HelpTextView added to the layout later,
                // shows no dialog.
                default:
                    break;
            }
        }
    }

    /**
     * Clicking a help column's icon reports it as a column click, while clicking its text opens
     * the help dialog.
     */
    @Override
    public void onHelpIconClick(View v) {
        reportTitleClick(v);
    }


    /**
     * Each of the sixteen clickable ids maps to one IndicatorType, and the 'newest' columns report
     * the CHANGE indicators, e.g. a_fund_newest gives A_CHANGE. Ids not listed, and any click
     * while no listener is set, are dropped.
     */
    private void reportTitleClick(View v) {
        if(listener == null) return;
        switch (v.getId()) {
            case R.id.m_fund_merged_premium:
                listener.onColumnClick(IndicatorType.MERGED_PREMIUM);
                break;
            case R.id.m_fund_space_arbitrage:
                listener.onColumnClick(IndicatorType.SPACE_ARBITRAGE);
                break;
            case R.id.m_fund_a_avg_turnover:
                listener.onColumnClick(IndicatorType.A_AVG_TURNOVER);
                break;
            case R.id.m_fund_b_avg_turnover:
                listener.onColumnClick(IndicatorType.B_AVG_TURNOVER);
                break;
            case R.id.index_change:
                listener.onColumnClick(IndicatorType.INDEX_CHANGE);
                break;
            case R.id.a_fund_newest:
                listener.onColumnClick(IndicatorType.A_CHANGE);
                break;
            case R.id.a_fund_turnover:
                listener.onColumnClick(IndicatorType.A_TURNOVER);
                break;
            case R.id.b_fund_newest:
                listener.onColumnClick(IndicatorType.B_CHANGE);
                break;
            case R.id.b_fund_turnover:
                listener.onColumnClick(IndicatorType.B_TURNOVER);
                break;
            case R.id.m_fund_newest:
                listener.onColumnClick(IndicatorType.M_CHANGE);
                break;
            case R.id.m_fund_turnover:
                listener.onColumnClick(IndicatorType.M_TURNOVER);
                break;
            case R.id.m_fund_premium:
                listener.onColumnClick(IndicatorType.M_PREMIUM);
                break;
            case R.id.m_fund_mc_premium:
                listener.onColumnClick(IndicatorType.MC_PREMIUM);
                break;
            case R.id.stk_current_position:
                listener.onColumnClick(IndicatorType.STK_CURRENT_POSITION);
                break;
            case R.id.stk_report_position:
                listener.onColumnClick(IndicatorType.STK_REPORT_POSITION);
                break;
            case R.id.stk_report_time:
                listener.onColumnClick(IndicatorType.STK_REPORT_TIME);
                break;
        }
    }

    /**
     * These ten ids are the same views the binder gives click listeners; the six help columns are
     * not listed because they reach reportTitleClick through onHelpIconClick.
     */
    @OnClick({ R.id.m_fund_a_avg_turnover, R.id.m_fund_b_avg_turnover,
                R.id.a_fund_newest, R.id.a_fund_turnover, R.id.b_fund_newest, R.id.b_fund_turnover, R.id.m_fund_newest,
                R.id.m_fund_turnover, R.id.stk_report_position, R.id.stk_report_time })
    public void onClick(View v) {
        reportTitleClick(v);
    }

    /**
     * Moves the arrow to the column for sortIndicator; e.g. (M_PREMIUM, DOWN) leaves every column
     * with the empty sort icon except mMFundPremium, which shows the down arrow. A null
     * sortIndicator throws from the enum switch, and an indicator without a case leaves the arrows
     * as they were.
     */
    public void setSortIndicator(IndicatorType sortIndicator, SortDirection sortDirection) {
        switch (sortIndicator) {
            case MERGED_PREMIUM:
                updateSortArrow(mMFundMergedPremium, sortDirection);
                break;
            case SPACE_ARBITRAGE:
                updateSortArrow(mMFundSpaceArbitrage, sortDirection);
                break;
            case A_AVG_TURNOVER:
                updateSortArrow(mMFundAAvgTurnover, sortDirection);
                break;
            case B_AVG_TURNOVER:
                updateSortArrow(mMFundBAvgTurnover, sortDirection);
                break;
            case INDEX_CHANGE:
                updateSortArrow(mIndexChange, sortDirection);
                break;
            case A_CHANGE:
                updateSortArrow(mAFundNewest, sortDirection);
                break;
            case A_TURNOVER:
                updateSortArrow(mAFundTurnover, sortDirection);
                break;
            case B_CHANGE:
                updateSortArrow(mBFundNewest, sortDirection);
                break;
            case B_TURNOVER:
                updateSortArrow(mBFundTurnover, sortDirection);
                break;
            case M_CHANGE:
                updateSortArrow(mMFundNewest, sortDirection);
                break;
            case M_TURNOVER:
                updateSortArrow(mMFundTurnover, sortDirection);
                break;
            case M_PREMIUM:
                updateSortArrow(mMFundPremium, sortDirection);
                break;
            case MC_PREMIUM:
                updateSortArrow(mMFundMcPremium, sortDirection);
                break;
            case STK_CURRENT_POSITION:
                updateSortArrow(mStkCurrentPosition, sortDirection);
                break;
            case STK_REPORT_POSITION:
                updateSortArrow(mStkReportPosition, sortDirection);
                break;
            case STK_REPORT_TIME:
                updateSortArrow(mStkReportTime, sortDirection);
                break;
        }
    }

    /**
     * All sixteen columns are reset first, so at most one arrow is ever visible;
     * setCompoundDrawablesWithIntrinsicBounds replaces all four compound drawables and keeps only
     * the right one. A direction other than UP or DOWN leaves every column showing the empty icon.
     */
    private void updateSortArrow(TextView textView, SortDirection direction) {
        mMFundMergedPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundSpaceArbitrage.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundAAvgTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundBAvgTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mIndexChange.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mMFundMcPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mStkCurrentPosition.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mStkReportPosition.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mStkReportTime.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        if (direction == SortDirection.UP) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_up), null);
        } else if (direction == SortDirection.DOWN) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_down), null);
        }
    }

    /**
     * GONE takes the column out of the layout instead of leaving a blank gap; its help listener
     * and sort icon stay as they are.
     */
    public void setSpaceArbitrageVisible(boolean yes) {
        mMFundSpaceArbitrage.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    /**
     * The current position, report position and report time columns are always shown or hidden
     * together.
     */
    public void setStockPositionVisible(boolean yes) {
        mStkCurrentPosition.setVisibility(yes ? View.VISIBLE : View.GONE);
        mStkReportPosition.setVisibility(yes ? View.VISIBLE : View.GONE);
        mStkReportTime.setVisibility(yes ? View.VISIBLE : View.GONE);
    }
    /**
     * The callback for the header's owner: onColumnClick receives the IndicatorType of a clicked
     * column, and onTitleScroll takes a view plus l, t, oldl and oldt in the order used by
     * View.onScrollChanged.
     */
    public interface TitleListener {
        void onTitleScroll(View view, int l, int t, int oldl, int oldt);

        void onColumnClick(IndicatorType id);
    }
}
