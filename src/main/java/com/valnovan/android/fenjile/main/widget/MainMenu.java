/*
 * A checkable navigation button that inflates a text label with a red-point badge, styles the
 * label from XML attributes and keeps its checked state as the label's selected state. The layout
 * must be inflated before binding, and binding must happen before the label or badge is touched.
 * setNum moves the badge and passes the count to RedPoint.
 */
package com.valnovan.android.fenjile.main.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.RedPoint;
import com.valnovan.android.utils.ResourceUtils;

/**
 * 首页导航栏的button自定义
 */
public class MainMenu extends RelativeLayout implements Checkable {

    @Bind(R.id.menu_name)
    TextView mMenuName;

    @Bind(R.id.menu_red_point)
    RedPoint mMenuRedPoint;

    public MainMenu(Context context) {
        super(context);
        initView(null);
    }

    public MainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * attrs is null when the one-argument constructor is used, so every attribute falls back to
     * the defaults passed to the TypedArray getters.
     */
    private void initView(AttributeSet attrs) {
        // Inflation has to come before ButterKnife.bind, because binding looks up menu_name and
        // menu_red_point among the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_menu, this);
        ButterKnife.bind(this);

        // Attributes are read by index, so 0 to 3 must match the positions of text colour, text
        // size, name and top drawable in the R.styleable.MainMenu array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainMenu);
        // The default of 18 is in raw pixels, not dp, because setTextSize below is called with
        // COMPLEX_UNIT_PX.
        int textSize = typedArray.getDimensionPixelOffset(1, 18);
        ColorStateList textColors = typedArray.getColorStateList(0);
        Drawable topDrawable = typedArray.getDrawable(3);
        String name = typedArray.getString(2);
        mMenuName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mMenuName.setTextColor(textColors);
        mMenuName.setText(name);
        mMenuName.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        typedArray.recycle();
    }


    /**
     * The checked state lives in the label's selected flag, so selector drawables and colours on
     * the label follow it, and isChecked reads the same flag back.
     */
    @Override
    public void setChecked(boolean checked) {
        mMenuName.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return mMenuName.isSelected();
    }

    @Override
    public void toggle() {
        setSelected(!mMenuName.isSelected());
    }

    /**
     * Reuses the badge's existing layout params, or builds 18dp by 18dp ones if none are set yet.
     * Only the top and right margins depend on num.
     */
    public void setNum(int num) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMenuRedPoint.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.height = ResourceUtils.dpToPx(18);
            lp.width = ResourceUtils.dpToPx(18);
        }
        // For num -1 the badge sits 3dp past the right edge with no top offset. Any other value
        // moves it 4dp up and 9dp right, e.g. num 5 gets margins (0, -4dp, -9dp, 0).
        if (num == -1) {
            lp.setMargins(0, ResourceUtils.dpToPx(0), ResourceUtils.dpToPx(-3), 0);
        } else {
            lp.setMargins(0, ResourceUtils.dpToPx(-4), ResourceUtils.dpToPx(-9), 0);
        }
        mMenuRedPoint.setLayoutParams(lp);
        mMenuRedPoint.setNum(num);
    }
}
