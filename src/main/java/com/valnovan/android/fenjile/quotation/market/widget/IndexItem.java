/*
 * Shows one market index in a horizontal row: its name, value, change and change percentage. The
 * constructors inflate the row's layout into itself, bind the four text views and fill them with
 * dashes. setIndex then replaces the text and colours the value and both change views by the sign
 * of the change. It also puts an up or down arrow, or none, to the left of the value.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.ArithmeticUtils;
import com.valnovan.android.utils.Logger;

public class IndexItem extends LinearLayout{

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.mkt_value)
    TextView mMktValue;
    @Bind(R.id.mkt_change)
    TextView mMktChange;
    @Bind(R.id.mkt_change_pct)
    TextView mMktChangePct;

    public IndexItem(Context context) {
        super(context);
        initViews();
    }

    public IndexItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        // Passing this as root attaches the inflated views to this row, and ButterKnife.bind must
        // come after it because the ids only exist once inflation is done.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_market_index_item, this);
        ButterKnife.bind(this);
        mName.setText("--");
        mMktValue.setText("--");
        mMktChange.setText("--");
        mMktChangePct.setText("--");
    }

    public void setIndex(Index index){
        // A null index is logged, and the row keeps whatever it showed before, which is dashes on
        // a fresh row.
        if(index == null){
            Logger.error("IndexItem", "index cannot be null!!");
        }else{
            mName.setText(index.name);
            mMktValue.setText(index.price);
            mMktChange.setText(index.change);
            mMktChangePct.setText(NumberUtils.formatPercentOrNumber(index.changePct, "0.00", true, true));
            // All three coloured views take their colour from the parsed change, not from
            // changePct, so they always share one colour.
            int color = NumberUtils.colorForChange(NumberUtils.parseDouble(index.change));
            mMktChangePct.setTextColor(color);
            mMktChange.setTextColor(color);
            mMktValue.setTextColor(color);
            // resId stays 0 when the change is about zero or equals the missing-value marker, and
            // 0 as the left drawable removes any arrow an earlier call set; e.g. change "-0.3" is
            // neither positive nor near either value, so it gets ic_index_down, while "0" gets no
            // arrow.
            int resId = 0;
            if(ArithmeticUtils.isPositive(NumberUtils.parseDouble(index.change))){
                resId = R.drawable.ic_index_up;
            }else if(!ArithmeticUtils.approximatelyEqual(NumberUtils.parseDouble(index.change), 0) && !ArithmeticUtils.approximatelyEqual(NumberUtils.parseDouble(index.change), -999999.99)){
                // -999999.99 stands for a missing value
                resId = R.drawable.ic_index_down;
            }
            mMktValue.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

}
