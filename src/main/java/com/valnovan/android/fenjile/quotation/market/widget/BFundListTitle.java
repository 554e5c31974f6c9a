/*
 * Header row for a fund list that turns taps on column titles into sort requests and shows which
 * column is sorted. initView inflates the layout, binds the views, hooks the horizontal scroller
 * to a FundListTitleScrollListener and registers this view as help listener on the eight
 * HelpTextView columns. A tap on a column's help text opens an HTML explanation in the hosting
 * BaseActivity. A tap on its icon, or on the plain newest and turnover columns, goes through
 * dispatchSortClick to the TitleListener as a BFundSortKey. The owner reports the active sort back
 * through setSortState and can move the title's scroll position from outside.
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
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.utils.ResourceUtils;

public class BFundListTitle extends FrameLayout implements HelpTextView.HelpListener {

    /**
     * Fields are package-visible because BFundListTitle$$ViewBinder assigns and clears them
     * directly.
     */
    @Bind(R.id.b_fund_newest)
    TextView mBFundNewest;
    @Bind(R.id.b_fund_premium)
    HelpTextView mBFundPremium;
    @Bind(R.id.b_fund_lever)
    HelpTextView mBFundLever;
    @Bind(R.id.b_fund_turnover)
    TextView mBFundTurnover;
    @Bind(R.id.b_fund_mkt_value)
    HelpTextView mBFundMktValue;
    @Bind(R.id.b_fund_index_change)
    HelpTextView mBFundIndexChange;
    @Bind(R.id.b_fund_merged_premium)
    HelpTextView mBFundMergedPremium;
    @Bind(R.id.b_fund_init_proportion)
    HelpTextView mBFundInitProportion;
    @Bind(R.id.b_fund_up_to_need)
    HelpTextView mBFundUpToNeed;
    @Bind(R.id.b_fund_down_to_need)
    HelpTextView mBFundDownToNeed;
    /**
     * Horizontal scroller holding the columns; scrollTitleTo, scrollTitleBy and flingTitle move it
     * on the owner's behalf.
     */
    @Bind(R.id.b_fund_title_scroll)
    ObservableHorizontalScrollView mBFundTitleScroll;
    @Bind(R.id.b_fund_title_arrow)
    ImageView mBFundTitleArrow;
    /**
     * May stay null; dispatchSortClick then ignores every sort tap.
     */
    TitleListener listener;

    public BFundListTitle(Context context) {
        super(context);
        initView();
    }

    public BFundListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates into this FrameLayout, so the ids are found among its own children;
        // ButterKnife.bind must come after the inflate or the required lookups fail.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_b_fund_list_title, this);
        ButterKnife.bind(this);
        // The scroll listener receives this view, so it can reach the title and its listener when
        // the header is scrolled.
        mBFundTitleScroll.setOnScrollListener(new FundListTitleScrollListener(this));
        // Registers for both help callbacks on each of the eight help columns; newest and turnover
        // are plain TextViews and get their taps through @OnClick instead.
        mBFundPremium.setHelpClickListener(this);
        mBFundLever.setHelpClickListener(this);
        mBFundMktValue.setHelpClickListener(this);
        mBFundIndexChange.setHelpClickListener(this);
        mBFundMergedPremium.setHelpClickListener(this);
        mBFundInitProportion.setHelpClickListener(this);
        mBFundUpToNeed.setHelpClickListener(this);
        mBFundDownToNeed.setHelpClickListener(this);
    }

    /**
     * Moves the header scroller to an absolute offset, while scrollTitleBy shifts it relative to
     * its current offset and flingTitle starts a fling at the given horizontal velocity.
     */
    public void scrollTitleTo(int scrollX, int scrollY) {
        mBFundTitleScroll.scrollTo(scrollX, scrollY);
    }

    public void scrollTitleBy(int scrollX, int scrollY) {
        mBFundTitleScroll.scrollBy(scrollX, scrollY);
    }

    public void flingTitle(int velocityX) {
        mBFundTitleScroll.fling(velocityX);
    }

    /**
     * Replaces any earlier listener; passing null stops sort callbacks.
     */
    public void setListener(TitleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHelpTextClick(View v) {
        // Alerts need a BaseActivity, so in any other kind of context the tap does nothing.
        BaseActivity activity = null;
        if (v.getContext() instanceof BaseActivity)
            activity = (BaseActivity) v.getContext();
        if (activity != null) {
            Resources resources = getResources();
            // Each help column maps to one string resource parsed as HTML; ids not listed here,
            // such as newest and turnover, fall through without an alert.
            switch (v.getId()) {
                case R.id.b_fund_premium:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_b_premium)));
                    break;
                case R.id.b_fund_lever:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_price_lever)));
                    break;
                case R.id.b_fund_mkt_value:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_b_mkt_value)));
                    break;
                case R.id.b_fund_index_change:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_index_change)));
                    break;
                case R.id.b_fund_merged_premium:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_combine_price) + "<br><br><br>" + resources
                            .getString(R.string.help_combine_premium)));
                    break;
                case R.id.b_fund_init_proportion:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_initial_rate)));
                    break;
                case R.id.b_fund_up_to_need:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_m_need_up)));
                    break;
                case R.id.b_fund_down_to_need:
                    activity.showAlert(HtmlUtils.fromHtml(resources
                            .getString(R.string.help_m_need_down)));
                    break;
            }
        }
    }

    /**
     * Tapping the icon beside a help column sorts by that column, the same as tapping a plain
     * column.
     */
    @Override
    public void onHelpIconClick(View v) {
        dispatchSortClick(v);
    }

    @OnClick({R.id.b_fund_newest, R.id.b_fund_turnover})
    public void onClick(View v) {
        dispatchSortClick(v);
    }

    /**
     * Maps the tapped view's id to its sort key; for example, a tap on b_fund_lever sends LEVER.
     * Ids without a case and a null listener are both ignored. These ten ids match the ten columns
     * handled in setSortState.
     */
    private void dispatchSortClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.b_fund_newest:
                    listener.onSortSelected(BFundSortKey.CHANGE);
                    break;
                case R.id.b_fund_premium:
                    listener.onSortSelected(BFundSortKey.PREMIUM);
                    break;
                case R.id.b_fund_lever:
                    listener.onSortSelected(BFundSortKey.LEVER);
                    break;
                case R.id.b_fund_turnover:
                    listener.onSortSelected(BFundSortKey.TURNOVER);
                    break;
                case R.id.b_fund_mkt_value:
                    listener.onSortSelected(BFundSortKey.B_MKT_VALUE);
                    break;
                case R.id.b_fund_index_change:
                    listener.onSortSelected(BFundSortKey.INDEX_CHANGE);
                    break;
                case R.id.b_fund_merged_premium:
                    listener.onSortSelected(BFundSortKey.MERGED_PREMIUM);
                    break;
                case R.id.b_fund_init_proportion:
                    listener.onSortSelected(BFundSortKey.INIT_PROPORTION);
                    break;
                case R.id.b_fund_up_to_need:
                    listener.onSortSelected(BFundSortKey.UP_TO_NEED);
                    break;
                case R.id.b_fund_down_to_need:
                    listener.onSortSelected(BFundSortKey.DOWN_TO_NEED);
                    break;
            }
        }
    }

    /**
     * sortKey must be non-null, since a switch on a null enum throws NullPointerException; a key
     * with no case here leaves all icons as they were.
     */
    public void setSortState(BFundSortKey sortKey, SortDirection direction) {
        switch (sortKey) {
            case PREMIUM:
                applySortIcon(mBFundPremium, direction);
                break;
            case TURNOVER:
                applySortIcon(mBFundTurnover, direction);
                break;
            case LEVER:
                applySortIcon(mBFundLever, direction);
                break;
            case CHANGE:
                applySortIcon(mBFundNewest, direction);
                break;
            case B_MKT_VALUE:
                applySortIcon(mBFundMktValue, direction);
                break;
            case INDEX_CHANGE:
                applySortIcon(mBFundIndexChange, direction);
                break;
            case MERGED_PREMIUM:
                applySortIcon(mBFundMergedPremium, direction);
                break;
            case INIT_PROPORTION:
                applySortIcon(mBFundInitProportion, direction);
                break;
            case UP_TO_NEED:
                applySortIcon(mBFundUpToNeed, direction);
                break;
            case DOWN_TO_NEED:
                applySortIcon(mBFundDownToNeed, direction);
                break;
        }
    }

    /**
     * Resets the sort icon on all ten columns first, so at most one column shows a direction, then
     * puts the up or down icon on button. A direction other than UP or DOWN leaves every column
     * showing the empty icon. For example, setSortState(LEVER, DOWN) blanks all ten columns and
     * puts ic_sort_down on the lever column.
     */
    private void applySortIcon(TextView button, SortDirection direction) {
        mBFundNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundLever.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundMktValue.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundIndexChange.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundMergedPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundInitProportion.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundUpToNeed.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mBFundDownToNeed.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        if (direction == SortDirection.UP) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_up), null);
        } else if (direction == SortDirection.DOWN) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_down), null);
        }
    }

    /**
     * Implemented by the title's owner: onSortSelected receives the key from a column tap, and
     * onScrollChanged carries new and previous scroll offsets.
     */
    public interface TitleListener {
        void onSortSelected(BFundSortKey sortKey);

        void onScrollChanged(View view, int scrollX, int scrollY, int oldX, int oldY);
    }
}
