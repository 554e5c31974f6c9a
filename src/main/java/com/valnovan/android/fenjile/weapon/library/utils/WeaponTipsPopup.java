/*
 * Small popup that shows a single line of orange tip text in size 10 on the weapon_bg_float_popup
 * background, sized to fit its content; updateText replaces the text.
 */
package com.valnovan.android.fenjile.weapon.library.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class WeaponTipsPopup extends PopupWindow {
	
    private TextView mTipsView;

    public WeaponTipsPopup(Context context) {
    	super(context);
		mTipsView = new TextView(context);
		mTipsView.setTextSize(10);
		
		// One dip rounded to whole pixels and then multiplied, so at density 1.5 it becomes 2 px
		// and the minimum width becomes 80 px rather than 60.
		int pixel = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
                  1, context.getResources().getDisplayMetrics()) + 0.5);
		mTipsView.setMinWidth(40 * pixel);
		
		mTipsView.setTextColor(Color.parseColor("#FF9600"));
		
		mTipsView.setPadding(4 * pixel, 3 * pixel, 4 * pixel, 2 * pixel);
		setContentView(mTipsView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.weapon_bg_float_popup));
	}
    
    public void updateText(String text) {
    	mTipsView.setText(text);
	}
}
