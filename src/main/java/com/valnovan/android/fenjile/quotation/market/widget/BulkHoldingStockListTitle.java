/*
 * Shows the header row of a horizontally scrolling stock list whose column titles can be tapped to
 * choose a sort. Each constructor inflates the layout and binds the fields once. After that, taps
 * on the titles become a BulkHoldingSortKey passed to the SortListener, if one is set. A tap does
 * not change the view's own sort arrows; applySort must be called to show the active column and
 * direction. scrollHeaderTo moves the title strip, and the estimate column also offers help text
 * shown in an alert.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.utils.ResourceUtils;

public class BulkHoldingStockListTitle extends FrameLayout implements View.OnClickListener, HelpTextView.HelpListener {

    @Bind(R.id.bulk_holding_list_title_scroll)
    ObservableHorizontalScrollView mTitleScroll;
    @Bind(R.id.bulk_holding_list_estimate)
    HelpTextView mEstimatePosition;
    @Bind(R.id.bulk_holding_list_report)
    TextView mReportPosition;
    @Bind(R.id.bulk_holding_list_newest)
    TextView mNewest;
    @Bind(R.id.bulk_holding_list_change)
    TextView mChange;
    @Bind(R.id.bulk_holding_list_volume)
    TextView mVolume;
    @Bind(R.id.bulk_holding_list_turnover)
    TextView mTurnover;

    @Bind(R.id.bulk_holding_list_title_arrow)
    ImageView mTitleArrow;

    /**
     * Set through setListener; while it is null, title taps and help-icon taps do nothing.
     */
    SortListener listener;

    public BulkHoldingStockListTitle(Context context) {
        super(context);
        initView();
    }

    public BulkHoldingStockListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because bind looks up ids inside the views just
     * added to this layout; the listener calls that follow rely on those fields being filled.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bulk_holding_stock_list_title, this);
        ButterKnife.bind(this);
        mTitleScroll.setOnScrollListener(new BulkHoldingStockListTitleScrollListener(this));
        // The estimate title is registered as a help listener rather than through
        // setOnClickListener; onHelpIconClick below maps its icon tap to ESTIMATE_POSITION.
        mEstimatePosition.setHelpClickListener(this);
        mReportPosition.setOnClickListener(this);
        mNewest.setOnClickListener(this);
        mChange.setOnClickListener(this);
        mVolume.setOnClickListener(this);
        mTurnover.setOnClickListener(this);
    }

    /**
     * Scrolls the inner ObservableHorizontalScrollView rather than this FrameLayout; that scroll
     * view's listener was installed in initView.
     */
    public void scrollHeaderTo(int x, int y) {
        mTitleScroll.scrollTo(x, y);
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * The string resource is filled with reportDate as its format argument; the null check skips
     * the update while the field is not bound.
     */
    public void setReportDate(CharSequence reportDate) {
        if(mReportPosition != null) {
            mReportPosition.setText(getResources().getString(R.string.bulk_holding_title_report, reportDate));
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            switch (v.getId()) {
                case R.id.bulk_holding_list_estimate:
                    listener.onSortSelected(BulkHoldingSortKey.ESTIMATE_POSITION);
                    break;
                case R.id.bulk_holding_list_report:
                    listener.onSortSelected(BulkHoldingSortKey.REPORT_POSITION);
                    break;
                case R.id.bulk_holding_list_newest:
                    listener.onSortSelected(BulkHoldingSortKey.PRICE);
                    break;
                case R.id.bulk_holding_list_change:
                    listener.onSortSelected(BulkHoldingSortKey.CHANGE_PERCENT);
                    break;
                case R.id.bulk_holding_list_volume:
                    listener.onSortSelected(BulkHoldingSortKey.VOLUME);
                    break;
                case R.id.bulk_holding_list_turnover:
                    listener.onSortSelected(BulkHoldingSortKey.TURNOVER);
                    break;
            }
        }
    }

    @Override
    public void onHelpTextClick(View view) {
        Activity activity = AppUtils.getActivity(getContext());
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showAlert(HtmlUtils
                    .fromHtml(getResources().getString(R.string.help_stock_current_position_estimate)));
        }
    }

    @Override
    public void onHelpIconClick(View view) {
        if (listener != null){
            switch (view.getId()) {
                case R.id.bulk_holding_list_estimate:
                    listener.onSortSelected(BulkHoldingSortKey.ESTIMATE_POSITION);
                    break;
            }
        }
    }

    /**
     * Picks the title view for key and hands it to setSortIcons, which also clears the arrows of
     * the other columns, so at most one column shows an arrow after each call.
     */
    public void applySort(BulkHoldingSortKey key, SortDirection direction){
        switch (key){
            case ESTIMATE_POSITION:
                setSortIcons(mEstimatePosition, direction);
                break;
            case REPORT_POSITION:
                setSortIcons(mReportPosition, direction);
                break;
            case PRICE:
                setSortIcons(mNewest, direction);
                break;
            case CHANGE_PERCENT:
                setSortIcons(mChange, direction);
                break;
            case VOLUME:
                setSortIcons(mVolume, direction);
                break;
            case TURNOVER:
                setSortIcons(mTurnover, direction);
                break;

        }
    }

    /**
     * Each of the six sortable titles first gets the sort_empty drawable at its end. textView then
     * gets the up arrow for SortDirection.UP and the down arrow for any other value. Example:
     * applySort(VOLUME, UP) leaves five empty icons and an up arrow on mVolume.
     */
    private void setSortIcons(TextView textView, SortDirection direction){
        mEstimatePosition.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mReportPosition.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mChange.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        if (direction == SortDirection.UP){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_up), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_down), null);
        }
    }

    /**
     * Callback for the host. onSortSelected receives the key of the tapped column, and
     * onScrollChanged carries the new and old scroll offsets of a scrolling view.
     */
    public interface SortListener{
        void onSortSelected(BulkHoldingSortKey key);

        void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY);
    }


}
