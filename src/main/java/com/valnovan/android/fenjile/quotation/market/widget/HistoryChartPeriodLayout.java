/*
 * A frame holding a SingleSelectionLinearLayout of chart periods, inflated from a layout. The
 * container's selections reach the owner through PeriodSelectionListener, which holds this layout,
 * and the owner is told through the PeriodListener set here. setYPosition moves the whole strip
 * vertically.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

public class HistoryChartPeriodLayout extends FrameLayout {
    private SingleSelectionLinearLayout periodContainer;

    public HistoryChartPeriodLayout(Context context) {
        this(context,null);
    }

    public HistoryChartPeriodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_history_chart_period,this);
        periodContainer = (SingleSelectionLinearLayout) findViewById(R.id.fund_detail_history_chart_type_container);
        // The container reports its selection to PeriodSelectionListener, which holds this layout as
        // its owner.
        periodContainer.setOnSelectListener(new PeriodSelectionListener(this));
    }

    /**
     * Uses the translation property, so the strip moves without changing its layout position or
     * triggering a relayout.
     */
    public void setYPosition(int yPosition){
        setTranslationY(yPosition);
    }

    public interface PeriodListener{
        public void onTwoWeeks();
        public void onOneMonth();
        public void onThreeMonths();
        public void onOneYear();
    }
    
    /**
     * Package-visible so that PeriodSelectionListener can reach it. It stays null until
     * setOnSelectPeriodListener is called.
     */
    PeriodListener periodListener;
    public void setOnSelectPeriodListener(PeriodListener listener){
        periodListener = listener;
    }
    
    /**
     * Selects the two-weeks item in the container. The second argument is passed straight to
     * SingleSelectionLinearLayout.select.
     */
    public void selectDefaultPeriod(){
        periodContainer.select(R.id.fund_detail_history_chart_two_weeks, true);
    }
}
