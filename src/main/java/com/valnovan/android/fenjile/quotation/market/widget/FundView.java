/*
 * A compact row showing a fund's name, code, conversion-state icon and trading-state icon,
 * inflated from a layout and bound with ButterKnife. Until setFund or setFundNoState is called,
 * the name and code show "--". setFund fills all four views from a BaseFund. setFundNoState sets
 * only the name and code and leaves both icons untouched.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.BaseFund;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

public class FundView extends LinearLayout{
    @Bind(R.id.fund_name)
    TextView mFundName;
    @Bind(R.id.fund_code)
    TextView mFundCode;
    @Bind(R.id.fund_conversion_state)
    ImageView mFundConversionState;
    @Bind(R.id.fund_state)
    ImageView mFundState;

    public FundView(Context context) {
        super(context);
        init();
    }

    public FundView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_fund,this);
        ButterKnife.bind(this);

        // "--" is the placeholder shown before data arrives, and also whenever the name or code is
        // empty.
        mFundName.setText("--");
        mFundCode.setText("--");
    }

    public void setFund(BaseFund fund){
        mFundName.setText(TextUtils.isEmpty(fund.name)?"--":fund.name);
        // The code shown is the prefix of the asset id returned by AssetUtils.getCodePrefix. If
        // that prefix is empty, "--" is shown instead.
        mFundCode.setText(TextUtils.isEmpty(AssetUtils.getCodePrefix(fund.assetId))?"--":AssetUtils.getCodePrefix(fund.assetId));
        // The fund supplies a drawable resource id for its conversion state, and an id of 0 hides
        // the icon.
        int state = fund.getConvertStateRes();
        mFundConversionState.setImageResource(state);
        mFundConversionState.setVisibility(state == 0?GONE:VISIBLE);

        //停牌状态
        switch (fund.status){
            // Status 3 always shows the ic_suspend icon, whatever the subtype of the fund.
            case 3:
                mFundState.setVisibility(VISIBLE);
                mFundState.setImageResource(R.drawable.ic_suspend);
                break;
            default:
                // For SortMFund and OptionalAsset, the icon stays VISIBLE. An isTradable value of
                // 1 shows ic_tradeable, and any other value sets resource 0, which leaves no
                // image. Other fund types hide the icon.
                if (fund instanceof SortMFund){
                    mFundState.setVisibility(VISIBLE);
                    boolean isTradeable = ((SortMFund) fund).isTradable == 1;
                    mFundState.setImageResource(isTradeable?R.drawable.ic_tradeable:0);
                }else if(fund instanceof OptionalAsset){
                    mFundState.setVisibility(VISIBLE);
                    boolean isTradeable = ((OptionalAsset) fund).isTradable == 1;
                    mFundState.setImageResource(isTradeable?R.drawable.ic_tradeable:0);
                }else{
                    mFundState.setVisibility(GONE);
                }
                break;
        }
    }
    
    /**
     * Fake bold thickens the stroke on the existing paint, and it takes effect the next time the
     * text is drawn.
     */
    public void setFundNameBold(boolean isBold){
        mFundName.getPaint().setFakeBoldText(isBold);
    }

    /**
     * 不设置基金状态的
     */
    public void setFundNoState(BaseFund fund){
        mFundName.setText(TextUtils.isEmpty(fund.name)?"--":fund.name);
        mFundCode.setText(TextUtils.isEmpty(AssetUtils.getCodePrefix(fund.assetId))?"--":AssetUtils.getCodePrefix(fund.assetId));
    }

}
