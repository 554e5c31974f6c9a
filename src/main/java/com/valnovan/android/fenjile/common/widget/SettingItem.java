/*
 * A settings row built from an inflated layout. initView inflates it, binds the six child views,
 * and applies the icon, title, description and arrow attributes from XML. The setters then update
 * the title, description, badge count and an optional extra view in place, and they depend on the
 * binding done in the constructor.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class SettingItem extends FrameLayout {
    @Bind(R.id.setting_item_icon)
    ImageView mIcon;
    @Bind(R.id.setting_item_title)
    TextView mTitle;
    @Bind(R.id.setting_item_num)
    RedPoint mNum;
    @Bind(R.id.setting_item_desc)
    TextView mDesc;
    @Bind(R.id.setting_item_arrow)
    ImageView mArrow;
    @Bind(R.id.setting_item_extra)
    FrameLayout mExtra;

    public SettingItem(Context context) {
        super(context);
        initView(null);
    }

    /**
     * 当inflate或者系统通过xml创建一个View时调用，注意，它不会起作用，如果在View中直接创建View时，因为它是通过new创建的，故它不会起作用
     */
    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Runs from both constructors. With null attrs every attribute takes its default, so an item
     * created in code hides its icon, has empty texts and shows the arrow.
     */
    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.setting_item, this);
        ButterKnife.bind(this);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItem, 0, 0);
        Drawable icon = a.getDrawable(0);
        String title = a.getString(1);
        String desc = a.getString(2);
        boolean showArrow = a.getBoolean(3, true);

        if (icon != null) {
            mIcon.setImageDrawable(icon);
        } else {
            // Without an icon the image is set to GONE rather than INVISIBLE, so it takes up no
            // space.
            mIcon.setVisibility(GONE);
        }

        mTitle.setText(title);
        mDesc.setText(desc);

        // INVISIBLE keeps the space the arrow occupies even when it is hidden.
        mArrow.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);

        a.recycle();
    }


    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public void setDesc(CharSequence desc) {
        mDesc.setText(desc);
    }

    public void setDesc(int descId) {
        setDesc(getResources().getString(descId));
    }

    public void setNumber(int num) {
        mNum.setNum(num);
    }

    public void setExtraView(View view) {
        // Only a view with no parent is added. A null view, or one already attached elsewhere,
        // hides the container and removes all of its children. Views are appended, so two calls
        // with new views keep both.
        if (view != null && view.getParent() == null) {
            mExtra.setVisibility(VISIBLE);
            mExtra.addView(view);
        } else {
            mExtra.setVisibility(GONE);
            mExtra.removeAllViews();
        }
    }
}
