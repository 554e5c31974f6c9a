/*
 * Shows a quote summary for an asset: the current value with its change, a label and time, and
 * open, previous close, high, low, volume and turnover. initViews inflates the layout and caches
 * the text views. updateData then fills them all from strings in one call, putting a placeholder
 * where a string is empty, and colors each figure by its change. The headline value and both
 * change fields share one color derived from the change value, while open, high and low are each
 * colored against the previous close.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.utils.ResourceUtils;

public class BaseAssetInfo extends FrameLayout {

    /**
     * Looked up once in initViews; updateData relies on them being set.
     */
    TextView value, changePercent, changeValue;
    TextView label, labelTime;
    TextView open, preClose, high, low, volume, turnOver;

    public BaseAssetInfo(Context context) {
        super(context);
        initViews();
    }

    public BaseAssetInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_asset_info, this);
        value = (TextView) findViewById(R.id.base_asset_info_value);
        changePercent = (TextView) findViewById(R.id.base_asset_info_change_percent);
        changeValue = (TextView) findViewById(R.id.base_asset_info_change_value);

        label = (TextView) findViewById(R.id.base_asset_info_label);
        labelTime = (TextView) findViewById(R.id.base_asset_info_label_time);

        open = (TextView) findViewById(R.id.base_asset_info_open);
        preClose = (TextView) findViewById(R.id.base_asset_info_pre_close);
        high = (TextView) findViewById(R.id.base_asset_info_high);
        low = (TextView) findViewById(R.id.base_asset_info_low);
        volume = (TextView) findViewById(R.id.base_asset_info_volume);
        turnOver = (TextView) findViewById(R.id.base_asset_info_turn_over);
    }

    public void updateData(String val, String changePercentStr, String changeValStr, String labelStr, String labelTimeStr,
                           String openStr, String preCloseStr, String highStr, String lowStr, String volumeStr, String turnOverStr){
        value.setText(formatValue(val));

        // The percent string is formatted without a sign, then written through
        // QuotationFilters.setChangeText with flags defined by that class.
        QuotationFilters.setChangeText(changePercent,formatValue(changePercentStr),true,false);
        // Only the change value gets an explicit plus sign; for example, "0.15" becomes "+0.15"
        // and "-0.15" stays as it is.
        changeValue.setText(formatValueWithSign(changeValStr,true));

        label.setText(labelStr);
        labelTime.setText(labelTimeStr);

        open.setText(formatValue(openStr));
        preClose.setText(formatValue(preCloseStr));
        high.setText(formatValue(highStr));
        low.setText(formatValue(lowStr));
        volume.setText(formatValue(volumeStr));
        turnOver.setText(formatValue(turnOverStr));

        // The color comes from the raw change string, not the formatted text, so an added sign or
        // placeholder never affects it. It is applied after the texts are set, so it is the color
        // these three views end up with.
        double changeValDouble = NumberUtils.parseDouble(changeValStr);
        int color = NumberUtils.colorForChange(changeValDouble);
        changeValue.setTextColor(color);
        changePercent.setTextColor(color);
        value.setTextColor(color);

        double openDouble = NumberUtils.parseDouble(openStr);
        double preCloseDouble = NumberUtils.parseDouble(preCloseStr);
        double highDouble = NumberUtils.parseDouble(highStr);
        double lowDouble = NumberUtils.parseDouble(lowStr);

        // Each price is compared with the previous close; for example, with preClose 10.5 a high
        // of 10.8 is shown in upRed and a low of 10.1 in downGreen.
        setChangeColor(open,openDouble,preCloseDouble);
        // Comparing preClose with itself always yields 0, so it always shows suspendGray;
        // Double.compare returns 0 even for NaN against NaN.
        setChangeColor(preClose,preCloseDouble,preCloseDouble);
        setChangeColor(high,highDouble,preCloseDouble);
        setChangeColor(low,lowDouble,preCloseDouble);

        // Only the label hides on a null or empty string; labelTime stays visible with empty text.
        label.setVisibility(TextUtils.isEmpty(labelStr) ? View.GONE : View.VISIBLE);
    }

    /**
     * Double.compare treats NaN as greater than every other value and -0.0 as less than 0.0, so
     * those cases get upRed and downGreen respectively.
     */
    private void setChangeColor(TextView textView,double value,double value2){
        int compare = Double.compare(value,value2);
        if(compare > 0 ){
            textView.setTextColor(ResourceUtils.getColor(R.color.upRed));
        }else if(compare == 0){
            textView.setTextColor(ResourceUtils.getColor(R.color.suspendGray));
        }else{
            textView.setTextColor(ResourceUtils.getColor(R.color.downGreen));
        }
    }

    private String formatValue(String str){
        return formatValueWithSign(str,false);
    }

    /**
     * Returns the placeholder resource for null or empty input. Otherwise str is returned
     * unchanged, with "+" prepended only when addSign is set and parseDoubleOrDefault yields a
     * value above zero. Zero, negatives and text for which it returns the 0.0 default get no sign.
     */
    private String formatValueWithSign(String str, boolean addSign){
        if(!TextUtils.isEmpty(str)) {
            if(addSign && NumberUtils.parseDoubleOrDefault(str,0.0) > 0){
                return "+" + str;
            }
        }else{
            return getResources().getString(R.string.default_number_value);

        }
        return str;
    }
}
