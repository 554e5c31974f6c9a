/*
 * Draws the header row of a fund list whose column titles scroll sideways, and turns taps on a
 * column into either a sort request or a help dialog. Construction inflates the layout, binds
 * views through the generated binder and registers this object as help listener on the nine
 * HelpTextView columns. onHelpIconClick on those columns, and onClick on the newest and turnover
 * columns, map the view id to an AFundSortKey for the ScrollListener set by setListener. A click
 * draws no arrow itself; setSortState does that. The scroll methods let outside code move the
 * title strip.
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
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.utils.ResourceUtils;

/**
 * Implements HelpTextView.HelpListener so each help column reports both of its click kinds here;
 * the two plain TextView columns report through onClick instead.
 */
public class AFundListTitle extends FrameLayout implements HelpTextView.HelpListener{


    @Bind(R.id.a_fund_newest)
    TextView mAFundNewest;  //最新

    @Bind(R.id.a_fund_merged_premium)
    HelpTextView mAFundMergedPremium;  //合并溢价

    @Bind(R.id.a_fund_implicit_yield)
    HelpTextView mAFundImplicitYield;  //隐含收益率

    @Bind(R.id.a_fund_turnover)
    TextView mAFundTurnover;

    @Bind(R.id.a_fund_premium)
    HelpTextView mAFundPremium;

    @Bind(R.id.a_fund_rate_rule)
    HelpTextView mAFundRateRule;

    @Bind(R.id.a_fund_lower_yield)
    HelpTextView mAFundLowerYield;

    @Bind(R.id.a_fund_mkt_value)
    HelpTextView mAFundMktValue; // A股市值

    @Bind(R.id.a_fund_next_peri_conversion)
    HelpTextView mAFundNextPeriConversion;

    @Bind(R.id.a_fund_up_to_need)
    HelpTextView mAFundUpToNeed; // 上涨所需

    @Bind(R.id.a_fund_down_to_need)
    HelpTextView mAFundDownToNeed; // 下跌所需

    @Bind(R.id.a_fund_title_scroll)
    ObservableHorizontalScrollView mAFundTitleScroll;

    @Bind(R.id.a_fund_title_arrow)
    ImageView mAFundTitleArrow;

    /**
     * Callback to whoever owns the title: onScrollChanged carries offsets named l, t, oldL, oldT,
     * and onSortClick carries the column the user chose to sort by.
     */
    public interface ScrollListener {

        void onScrollChanged(View source,int l, int t, int oldL, int oldT);

        void onSortClick(AFundSortKey key);
    }

    /**
     * Null until setListener runs; notifySortClick returns early while it is null, so sort taps
     * made before then are dropped.
     */
    ScrollListener listener;

    public AFundListTitle(Context context) {
        super(context);
        initViews();
    }

    public AFundListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Order matters: inflate must run before ButterKnife.bind, since the binder looks the ids up
     * among this view's children and throws if one is missing, and the listener calls after bind
     * would fail on unbound null fields.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_a_fund_list_title,this);
        ButterKnife.bind(this);
        mAFundTitleScroll.setOnScrollListener(new AFundTitleScrollListener(this));
        // Only the nine HelpTextView columns get this listener; mAFundNewest and mAFundTurnover
        // are plain TextViews and reach notifySortClick through onClick.
        mAFundMergedPremium.setHelpClickListener(this);
        mAFundImplicitYield.setHelpClickListener(this);
        mAFundRateRule.setHelpClickListener(this);
        mAFundLowerYield.setHelpClickListener(this);
        mAFundMktValue.setHelpClickListener(this);
        mAFundNextPeriConversion.setHelpClickListener(this);
        mAFundUpToNeed.setHelpClickListener(this);
        mAFundDownToNeed.setHelpClickListener(this);
        mAFundPremium.setHelpClickListener(this);
    }

    /**
     * These three only forward to the title strip: scrollContentTo moves to an absolute offset,
     * scrollContentBy moves relative to the current one (at x=120, scrollContentBy(30, 0) asks for
     * x=150), and flingTitle starts a fling with the given horizontal velocity.
     */
    public void scrollContentTo(int x,int y) {
        mAFundTitleScroll.scrollTo(x,y);
    }

    public void scrollContentBy(int x,int y) {
        mAFundTitleScroll.scrollBy(x, y);
    }

    public void flingTitle(int velocityX) {
        mAFundTitleScroll.fling(velocityX);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the tapped column's help in the activity's alert. Only a context that is itself a
     * BaseActivity can show it; any other context, such as a wrapper around the activity, fails
     * the instanceof check and the tap does nothing. Ids with no case, like a_fund_newest, also do
     * nothing.
     */
    @Override
    public void onHelpTextClick(View v) {
        BaseActivity activity = null;
        if(v.getContext() instanceof BaseActivity) {
            activity = (BaseActivity) v.getContext();
        }
        if(null == activity) {
            return ;
        }
        Resources resources = getResources();
        switch (v.getId()) {
            case R.id.a_fund_implicit_yield:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_implicit_rate)));
                break;
            case R.id.a_fund_rate_rule:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_rate_rule)));
                break;
            case R.id.a_fund_merged_premium:
                // This column's help joins two strings with three HTML line breaks and parses them
                // as one HTML text, so both appear in a single alert.
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_combine_price)
                        + "<br><br><br>" + resources.getString(R.string.help_combine_premium)));
                break;
            case R.id.a_fund_premium:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_a_premium)));
                break;
            case R.id.a_fund_mkt_value:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_a_mkt_value)));
                break;
            case R.id.a_fund_up_to_need:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_m_need_up)));
                break;
            case R.id.a_fund_down_to_need:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_m_need_down)));
                break;
            case R.id.a_fund_lower_yield:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_down_profit)));
                break;
            case R.id.a_fund_next_peri_conversion:
                activity.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_next_down)));
                break;
        }
    }

    /**
     * The help icon sorts rather than explains; within one HelpTextView, the text leads to help
     * and the icon leads to sorting.
     */
    @Override
    public void onHelpIconClick(View v) {
        notifySortClick(v);
    }

    /**
     * Reached through the binder's click listeners for the two plain columns; both this path and
     * the icon path end in notifySortClick.
     */
    @OnClick({R.id.a_fund_newest,R.id.a_fund_turnover})
    public void onClick(View view) {
        notifySortClick(view);
    }

    /**
     * Maps a view id to its sort key and passes it on. For example, a tap on mAFundNewest yields
     * AFundSortKey.CHANGE. An id with no case sends nothing.
     */
    private void notifySortClick(View v) {
        if(null == listener) {
            return ;
        }
        switch (v.getId()) {
            case R.id.a_fund_implicit_yield:
                listener.onSortClick(AFundSortKey.IMPLICIT_YIELD);
                break;
            case R.id.a_fund_rate_rule:
                listener.onSortClick(AFundSortKey.RATE_RULE);
                break;
            case R.id.a_fund_merged_premium:
                listener.onSortClick(AFundSortKey.MERGED_PREMIUM);
                break;
            case R.id.a_fund_premium:
                listener.onSortClick(AFundSortKey.PREMIUM);
                break;
            case R.id.a_fund_turnover:
                listener.onSortClick(AFundSortKey.TURNOVER);
                break;
            case R.id.a_fund_mkt_value:
                listener.onSortClick(AFundSortKey.A_MKT_VALUE);
                break;
            case R.id.a_fund_up_to_need:
                listener.onSortClick(AFundSortKey.UP_TO_NEED);
                break;
            case R.id.a_fund_down_to_need:
                listener.onSortClick(AFundSortKey.DOWN_TO_NEED);
                break;
            case R.id.a_fund_lower_yield:
                listener.onSortClick(AFundSortKey.LOWER_YIELD);
                break;
            case R.id.a_fund_next_peri_conversion:
                listener.onSortClick(AFundSortKey.NEXT_CONVERSION);
                break;
            case R.id.a_fund_newest:
                listener.onSortClick(AFundSortKey.CHANGE);
                break;
        }
    }

    /**
     * The reverse of notifySortClick: picks the column for sortKey and draws the arrow there. A
     * key with no case leaves every current arrow unchanged, because setSortDrawable, which does
     * the reset, is then never called. A null sortKey throws NullPointerException at the switch.
     */
    public void setSortState(AFundSortKey sortKey, SortDirection direction) {
        switch (sortKey) {
            case CHANGE:
                setSortDrawable(mAFundNewest,direction);
                break;
            case MERGED_PREMIUM:
                setSortDrawable(mAFundMergedPremium,direction);
                break;
            case IMPLICIT_YIELD:
                setSortDrawable(mAFundImplicitYield,direction);
                break;
            case TURNOVER:
                setSortDrawable(mAFundTurnover,direction);
                break;
            case RATE_RULE:
                setSortDrawable(mAFundRateRule,direction);
                break;
            case LOWER_YIELD:
                setSortDrawable(mAFundLowerYield,direction);
                break;
            case A_MKT_VALUE:
                setSortDrawable(mAFundMktValue,direction);
                break;
            case NEXT_CONVERSION:
                setSortDrawable(mAFundNextPeriConversion,direction);
                break;
            case UP_TO_NEED:
                setSortDrawable(mAFundUpToNeed,direction);
                break;
            case DOWN_TO_NEED:
                setSortDrawable(mAFundDownToNeed,direction);
                break;
            case PREMIUM:
                setSortDrawable(mAFundPremium,direction);
                break;
        }
    }

    // Clears the sort indicator on every column, then marks the sorted one.
    private void setSortDrawable(TextView sortField,SortDirection direction) {
        // Each of the eleven sortable columns gets the placeholder in the right-hand drawable slot
        // (third argument), the same slot the arrow uses below, so the arrow replaces the
        // placeholder instead of adding to it.
        mAFundNewest.setCompoundDrawablesWithIntrinsicBounds(null,null, ResourceUtils.getDrawable(R.drawable.sort_empty),null);
        mAFundMergedPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundImplicitYield.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundRateRule.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundLowerYield.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundMktValue.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundNextPeriConversion.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundUpToNeed.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundDownToNeed.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mAFundPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        // A direction that is neither UP nor DOWN, null included, leaves every column showing the
        // placeholder, which clears the sort display.
        if(direction == SortDirection.UP) {
            sortField.setCompoundDrawablesWithIntrinsicBounds(null,null, ResourceUtils.getDrawable(R.drawable.ic_sort_up),null);
        }else if(direction == SortDirection.DOWN) {
            sortField.setCompoundDrawablesWithIntrinsicBounds(null,null, ResourceUtils.getDrawable(R.drawable.ic_sort_down),null);
        }
    }

    /**
     * GONE, unlike INVISIBLE, takes the column out of layout, so the columns after it close the
     * gap. setSortState with LOWER_YIELD still draws onto it while it is hidden.
     */
    public void setConvertDownDisplay(boolean display) {
        mAFundLowerYield.setVisibility(display ? View.VISIBLE : View.GONE);
    }
}
