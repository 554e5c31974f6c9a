/*
 * Row view for a strategy trade entry. The layout is inflated into this LinearLayout and bound
 * once at construction; after that, setData fills the texts, configures the optional action button
 * and makes the row clickable for a given asset. All three constructors share init, which does not
 * use the attribute set.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.BaseAsset;

public class StrategyTradeItemView extends LinearLayout {

    @Bind(R.id.strategy_trade_stk_name)
    TextView mStkName;
    @Bind(R.id.strategy_trade_stk_code)
    TextView mStkCode;
    @Bind(R.id.strategy_trade_first_desc)
    TextView mFirstDesc;
    @Bind(R.id.strategy_trade_first_desc_label)
    TextView mFirstDescLabel;
    @Bind(R.id.strategy_trade_second_desc)
    public TextView mSecondDesc;
    @Bind(R.id.strategy_trade_second_desc_label)
    TextView mSecondDescLabel;
    @Bind(R.id.strategy_trade_action_btn)
    Button mActionBtn;

    public StrategyTradeItemView(Context context) {
        super(context);
        init(context,null);
    }

    public StrategyTradeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public StrategyTradeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout's children directly to the row, so
        // ButterKnife.bind(this) can then find them; binding before inflating would fail.
        LayoutInflater.from(context).inflate(R.layout.view_strategy_trade,this);
        ButterKnife.bind(this);
    }

    public void setData(BaseAsset asset, String stkName,String stkCode, String firstDesc,String firstDescLabel,
                        String secondDesc, String secondDescLabel,String actionBtnText,OnClickListener listener){
        mStkName.setText(stkName);
        mStkCode.setText(stkCode);
        mFirstDesc.setText(firstDesc);
        mFirstDescLabel.setText(firstDescLabel);
        mSecondDesc.setText(secondDesc);
        mSecondDescLabel.setText(secondDescLabel);
        if(TextUtils.isEmpty(actionBtnText)){
            // INVISIBLE keeps the button's space so rows line up. It is made visible again
            // when a later call passes a non-empty text.
            mActionBtn.setVisibility(INVISIBLE);
            mActionBtn.setOnClickListener(null);
        }else {
            mActionBtn.setVisibility(VISIBLE);
            mActionBtn.setText(actionBtnText);
            mActionBtn.setOnClickListener(listener);
        }
        // A null asset only turns clickability off, and a listener set by an earlier call stays
        // attached. A non-null asset installs a new StrategyAssetClickListener, which also makes
        // the row clickable again.
        if(asset == null){
            this.setClickable(false);
        }else {
            this.setOnClickListener(new StrategyAssetClickListener(this, asset));
        }
    }

    /**
     * Acts on the button whether or not it is visible, so it can be called before or after
     * setData.
     */
    public void setActionBtnEnabled(boolean enabled) {
        mActionBtn.setEnabled(enabled);
    }
}
