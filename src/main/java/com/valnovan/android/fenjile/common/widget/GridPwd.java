/*
 * Shows a six-cell code entry backed by a single EditText. initView inflates the layout, binds the
 * EditText and the cell list, and attaches a PwdTextWatcher to the EditText.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

import java.util.List;

/**
 * 网格密码
 */
public class GridPwd extends FrameLayout {

    /**
     * 输入框
     */
    @Bind(R.id.pwd_edit)
    public EditText mPwdEdit;
    @Bind({R.id.pwd_one, R.id.pwd_two, R.id.pwd_three, R.id.pwd_four, R.id.pwd_five, R.id.pwd_six})
    List<TextView> mPwdViews;

    public GridPwd(Context context) {
        super(context);
        initView(context, null);
    }

    public GridPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_grid_pwd, this);
        ButterKnife.bind(this);
        mPwdEdit.addTextChangedListener(new PwdTextWatcher(this));
    }

    /**
     * 清空
     */
    final void clearValues() {
        // Blanks the text of every cell but leaves the EditText's content, so getValue still
        // returns what was typed.
        for (int i = 0; i < mPwdViews.size(); i++) {
            mPwdViews.get(i).setText("");
        }
    }

    /**
     * 获取数值
     */
    public String getValue() {
        // The value is read from the EditText, not assembled from the six cells.
        return mPwdEdit.getText().toString();
    }
}
