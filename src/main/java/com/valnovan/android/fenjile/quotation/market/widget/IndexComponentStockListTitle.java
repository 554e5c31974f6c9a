/*
 * A header row for a list of an index's component stocks. It has five clickable column titles
 * inside a horizontal scroll view. A click on a title is turned into a SortField and passed to the
 * SortListener. The owner then calls setSortState to draw the arrow for the active column.
 * scrollTitleTo lets the owner keep the header in step with the list body's horizontal scroll. The
 * title arrow image is bound, but it is not changed here.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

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
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.SortField;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.utils.ResourceUtils;

public class IndexComponentStockListTitle extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.index_stock_list_title_scroll)
    ObservableHorizontalScrollView mTitleScroll;
    @Bind(R.id.index_stock_list_newest)
    TextView mNewest;
    @Bind(R.id.index_stock_list_change)
    TextView mChange;
    @Bind(R.id.index_stock_list_weight)
    TextView mWeight;
    @Bind(R.id.index_stock_list_volume)
    TextView mVolume;
    @Bind(R.id.index_stock_list_turnover)
    TextView mTurnover;
    @Bind(R.id.index_stock_list_title_arrow)
    ImageView mTitleArrow;

    public IndexComponentStockListTitle(Context context) {
        super(context);
        init();
    }

    public IndexComponentStockListTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_component_stock_list_title, this);
        ButterKnife.bind(this);

        // Horizontal scrolling of the title row is reported through IndexTitleSelectionListener so the
        // list body can be scrolled to match.
        mTitleScroll.setOnScrollListener(new IndexTitleSelectionListener(this));

        // All five titles share this view's onClick, which tells them apart by view id.
        mNewest.setOnClickListener(this);
        mChange.setOnClickListener(this);
        mWeight.setOnClickListener(this);
        mVolume.setOnClickListener(this);
        mTurnover.setOnClickListener(this);
    }

    /**
     * Scrolls only the title row, and is used to follow scrolling of the list body.
     */
    public void scrollTitleTo(int x,int y){
        mTitleScroll.scrollTo(x,y);
    }

    public interface SortListener{
        public void onSortChanged(SortField sortField);
        public void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }

    SortListener sortListener;

    public void setListener(SortListener listener){
        sortListener = listener;
    }

    /**
     * Without a listener, clicks do nothing. A click on a view whose id is not one of the five
     * titles matches no case and is ignored.
     */
    @Override
    public void onClick(View v) {
        if(sortListener!=null){
            switch (v.getId()){
                case R.id.index_stock_list_newest:
                    sortListener.onSortChanged(SortField.PRICE);
                    break;
                case R.id.index_stock_list_change:
                    sortListener.onSortChanged(SortField.CHANGE_PERCENT);
                    break;
                case R.id.index_stock_list_weight:
                    sortListener.onSortChanged(SortField.WEIGHT);
                    break;
                case R.id.index_stock_list_volume:
                    sortListener.onSortChanged(SortField.VOLUME);
                    break;
                case R.id.index_stock_list_turnover:
                    sortListener.onSortChanged(SortField.TURNOVER);
                    break;
            }
        }
    }


    /**
     * The owner calls this after sorting. Any SortField other than the five handled here matches
     * no case, so the arrows stay as they were.
     */
    public void setSortState(SortField sortField,SortDirection sortDirection){
        switch (sortField){
            case PRICE:
                updateSortArrow(mNewest,sortDirection);
                break;
            case CHANGE_PERCENT:
                updateSortArrow(mChange,sortDirection);
                break;
            case WEIGHT:
                updateSortArrow(mWeight,sortDirection);
                break;
            case VOLUME:
                updateSortArrow(mVolume,sortDirection);
                break;
            case TURNOVER:
                updateSortArrow(mTurnover,sortDirection);
                break;
        }
    }

    /**
     * Every title is first reset to the sort_empty drawable, so only one column shows an arrow at
     * a time. For example, after sorting by volume and then by change, the volume arrow goes back
     * to sort_empty and the change column gets the arrow.
     */
    private void updateSortArrow(TextView textView, SortDirection direction){
        mNewest.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.sort_empty),null);
        mChange.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.sort_empty),null);
        mWeight.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.sort_empty),null);
        mVolume.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.sort_empty),null);
        mTurnover.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.sort_empty),null);

        // UP shows ic_sort_up, and any other direction, including null, shows ic_sort_down.
        if (direction == SortDirection.UP) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.ic_sort_up),null);
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,ResourceUtils.getDrawable(R.drawable.ic_sort_down),null);
        }
    }
    
}
