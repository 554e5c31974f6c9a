/*
 * Builds a top bar from layout_base_nav_bar and exposes setters that fill in its parts and show or
 * hide them. initView inflates the layout into this FrameLayout and binds the fields, so every
 * setter relies on construction having finished. The title area switches between text and a
 * two-tab RadioGroup. A non-empty title or subtitle hides the tabs, and setTabTexts hides the
 * title and shows the tabs. onNavClick forwards a click on the left icon, either right button or
 * the right text to the registered NavBarListener, if one is set.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

/**
 * 基础顶部标题栏，包含左侧图标、标题、副标题、左右 tab 以及右侧按钮和文字
 */
public class BaseNavBar extends FrameLayout {
    @Bind(R.id.nav_container)
    View mNavContainer;
    @Bind(R.id.nav_left)
    ImageView mNavLeft;
    @Bind(R.id.nav_title)
    TextView mNavTitle;
    @Bind(R.id.nav_sub_title)
    TextView mNavSubTitle;
    @Bind(R.id.nav_tab_left)
    RadioButton mNavTabLeft;
    @Bind(R.id.nav_tab_right)
    RadioButton mNavTabRight;
    @Bind(R.id.nav_tab_group)
    RadioGroup mNavTabGroup;
    @Bind(R.id.nav_right_btn_two)
    ImageView mNavRightBtnTwo;
    @Bind(R.id.nav_right_btn_one)
    public ImageView mNavRightBtnOne;
    @Bind(R.id.nav_right_txt)
    TextView mNavRightTxt;

    /**
     * Receiver for click callbacks; it stays null until setListener is called, and until then
     * onNavClick ignores clicks.
     */
    NavBarListener listener;

    public BaseNavBar(Context context) {
        super(context);
        initView();
    }

    public BaseNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化工作
     */
    private void initView() {
        // Inflation must come before ButterKnife.bind, because binding looks the ids up among the
        // views this call adds; in the reverse order findRequiredView would throw.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_base_nav_bar, this);
        ButterKnife.bind(this);
        // The right-side controls start hidden and appear only when setRightButtonIcons or
        // setRightText gives them content.
        mNavRightBtnOne.setVisibility(GONE);
        mNavRightBtnTwo.setVisibility(GONE);
        mNavRightTxt.setVisibility(GONE);
        mNavTabGroup.setOnCheckedChangeListener(new NavTabCheckListener(this));
    }

    @OnClick({R.id.nav_left, R.id.nav_right_btn_two, R.id.nav_right_btn_one, R.id.nav_right_txt})
    public void onNavClick(View view) {
        // The clicked view's id is matched against the four ids in the @OnClick list, and the
        // matching bound field, not the view argument, is passed to the listener.
        switch (view.getId()) {
            case R.id.nav_left:
                if (null != listener) {
                    listener.onLeftClick(mNavLeft);
                }
                break;

            case R.id.nav_right_btn_two:
                if (null != listener) {
                    listener.onRightBtnTwoClick(mNavRightBtnTwo);
                }
                break;

            case R.id.nav_right_btn_one:
                if (null != listener) {
                    listener.onRightBtnOneClick(mNavRightBtnOne);
                }
                break;

            case R.id.nav_right_txt:
                if (null != listener) {
                    listener.onRightTextClick(mNavRightTxt);
                }
                break;
        }
    }

    /**
     * 设置导航栏背景颜色
     */
    public void setNavBackgroundColor(int color) {
        mNavContainer.setBackgroundColor(color);
    }

    /**
     * 设置导航栏背景图片
     */
    public void setNavBackgroundDrawable(Drawable drawable) {
        mNavContainer.setBackgroundDrawable(drawable);
    }

    /**
     * 设置导航栏左侧图标
     */
    public void setNavLeftResource(int resourceId) {
        mNavLeft.setImageResource(resourceId);
    }

    /**
     * 设置导航栏左侧图标
     */
    public void setNavLeftDrawable(Drawable drawable) {
        mNavLeft.setImageDrawable(drawable);
    }
    /**
     * 设置标题内容
     */
    public void setTitle(int resourceId) {
        setTitle(ResourceUtils.getString(resourceId));
    }

    /**
     * 设置标题内容
     */
    public void setTitle(CharSequence title) {
        mNavTitle.setText(title);
        // An empty title hides only the title view and leaves the tab group's visibility as it
        // was; a non-empty title shows itself and hides the tabs.
        if (TextUtils.isEmpty(title)) {
            mNavTitle.setVisibility(GONE);
        } else {
            mNavTitle.setVisibility(VISIBLE);
            mNavTabGroup.setVisibility(GONE);
        }
    }
    /**
     * 设置标题颜色
     */
    public void setTitleColor(int resourceId) {
        mNavTitle.setTextColor(resourceId);
    }


    /**
     * 设置副标题内容
     */
    public void setSubTitle(CharSequence subTitle) {
        mNavSubTitle.setText(subTitle);
        // Follows the same rule as setTitle: any non-empty subtitle also hides the tab group,
        // while an empty one hides only itself.
        if (TextUtils.isEmpty(subTitle)) {
            mNavSubTitle.setVisibility(GONE);
        } else {
            mNavSubTitle.setVisibility(VISIBLE);
            mNavTabGroup.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(int resourceId) {
        setRightText(ResourceUtils.getString(resourceId));
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(CharSequence content) {
        // On empty input the old text stays in the view but is hidden; it is replaced only when
        // new non-empty text arrives.
        if (TextUtils.isEmpty(content)) {
            mNavRightTxt.setVisibility(GONE);
        } else {
            mNavRightTxt.setVisibility(VISIBLE);
            mNavRightTxt.setText(content);
        }
    }

    /**
     * 显示 tab
     */
    public void setTabTexts(CharSequence left, CharSequence right) {
        // The subtitle is left untouched, so a subtitle set earlier stays visible beside the tabs.
        mNavTabLeft.setText(left);
        mNavTabRight.setText(right);
        mNavTitle.setVisibility(GONE);
        mNavTabGroup.setVisibility(VISIBLE);
    }

    /**
     * 选中左侧 tab
     */
    public void checkLeftTab() {
        mNavTabGroup.check(R.id.nav_tab_left);
    }

    /**
     * 选中右侧 tab
     */
    public void checkRightTab() {
        mNavTabGroup.check(R.id.nav_tab_right);
    }

    /**
     * 判断左侧 tab 是否被选中
     */
    public boolean isLeftTabChecked() {
        // Returns false while the tab group is hidden, even if its left button still holds the
        // checked state, for example after setTitle("x") has hidden the tabs.
        return mNavTabGroup.getVisibility() == VISIBLE
                && mNavTabGroup.getCheckedRadioButtonId() == R.id.nav_tab_left;
    }

    /**
     * 判断右侧 tab 是否被选中
     */
    public boolean isRightTabChecked() {
        return mNavTabGroup.getVisibility() == VISIBLE
                && mNavTabGroup.getCheckedRadioButtonId() == R.id.nav_tab_right;
    }

    /**
     * 设置右侧按钮图标，传入 -1 时隐藏对应按钮
     */
    public void setRightButtonIcons(int oneResId, int twoResId) {
        // -1 is a hide marker that applies to each slot on its own; for example (icon, -1) shows
        // button one with that icon and hides button two.
        if (oneResId != -1) {
            mNavRightBtnOne.setVisibility(VISIBLE);
            mNavRightBtnOne.setImageResource(oneResId);
        } else {
            mNavRightBtnOne.setVisibility(GONE);
        }
        if (twoResId != -1) {
            mNavRightBtnTwo.setVisibility(VISIBLE);
            mNavRightBtnTwo.setImageResource(twoResId);
        } else {
            mNavRightBtnTwo.setVisibility(GONE);
        }
    }


    public void setListener(NavBarListener l) {
        this.listener = l;
    }

    /**
     * onNavClick calls the four click methods, each with the bound field of the view that was
     * clicked.
     */
    public interface NavBarListener {
        void onLeftClick(ImageView view);

        void onRightBtnTwoClick(ImageView view);

        void onRightBtnOneClick(ImageView view);

        void onRightTextClick(TextView textView);

        void onLeftTabClick(RadioButton radioButton);

        void onRightTabClick(RadioButton radioButton);
    }
}
