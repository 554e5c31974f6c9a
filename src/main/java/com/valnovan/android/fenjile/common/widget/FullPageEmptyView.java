/*
 * Fills the page with an icon, a message and an optional action button, shown when there is no
 * content. Every constructor runs initView, which inflates the layout, binds the fields and sets
 * the background, padding and match-parent size. It then applies the icon and message from XML, or
 * their defaults. The setters hide an element when given no content, so a caller can show only the
 * parts it needs.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

/**
 * 空页面提示控件
 */
public class FullPageEmptyView extends LinearLayout {
    @Bind(R.id.full_page_empty_icon)
    ImageView mIcon;
    @Bind(R.id.full_page_empty_tv)
    TextView mMsg;
    @Bind(R.id.full_page_empty_btn)
    Button mActionBtn;

    public FullPageEmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public FullPageEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * initView applies the defaults first and these calls then replace them; a non-positive
     * iconResId passed here hides the icon instead of falling back to the default.
     */
    public FullPageEmptyView(Context context, int bigTextResId, int iconResId) {
        super(context);

        initView(context, null);
        setIcon(iconResId);
        setText(bigTextResId);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_full_page_empty, this);
        ButterKnife.bind(this);
        setBackgroundColor(ResourceUtils.getColor(R.color.bgContent));
        setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.empty_view_padding), 0, ResourceUtils.getDimensionPixelSize(R.dimen.empty_view_padding));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // With null attrs, as from the code-only constructors, there are no XML values to read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FullPageEmptyView);
        final int iconResId = ta.getResourceId(0, -1);
        int msgResId = ta.getResourceId(1, -1);

        // 设置字符串
        Resources resources = context.getResources();
        // Any id that is not above 0 falls back to a default: -1 gives the no_data string and the
        // ic_empty_one_big icon.
        String str = msgResId > 0 ? resources.getString(msgResId) : resources.getString(R.string.no_data);

        // 设置图片
        setIcon(iconResId <= 0 ? R.drawable.ic_empty_one_big : iconResId);

        setText(str);
        ta.recycle();
    }

    /**
     * 设置 Icon, 当 resourceId 不大于 0 的时候隐藏图片
     */
    public void setIcon(int resourceId) {
        if (resourceId > 0) {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(resourceId);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提示的文字, 当 text 为空的时候隐藏文字
     */
    public void setText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mMsg.setVisibility(View.GONE);
        } else {
            mMsg.setVisibility(View.VISIBLE);
            mMsg.setText(text);
        }
    }

    /**
     * 设置提示的文字
     */
    public void setText(int resId) {
        // resId is resolved at once, so it must name an existing string; the empty check then
        // happens in setText(CharSequence).
        setText(getContext().getString(resId));
    }

    /**
     * 设置操作按钮, 当 xString 为空的时候隐藏按钮
     */
    public void setActionButton(CharSequence xString, OnClickListener listener) {
        // Hiding keeps the button's previous text and click listener; both are replaced only when
        // non-empty text is given.
        if (TextUtils.isEmpty(xString)) {
            mActionBtn.setVisibility(View.GONE);
        } else {
            mActionBtn.setVisibility(View.VISIBLE);
            mActionBtn.setText(xString);
            mActionBtn.setOnClickListener(listener);
        }
    }
}
