/*
 * Full-screen translucent dialog that asks for a password. The constructor inflates the layout,
 * binds its views, connects the custom keyboard to the grid field's edit box and shows the
 * keyboard at once. Cancel just dismisses; OK dismisses and then passes the grid's current value
 * to the OnPasswordListener, if one is set. setPwdTitle and setOnPasswordListener return the
 * dialog so calls can be chained after construction.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.GridPwd;
import com.valnovan.android.keyboard.QNKeyboard;

/**
 * 描 述: 密码输入框,弹出输入密码框
 */
public class PwdDialog extends Dialog {

    @Bind(R.id.dialog_input_pwd_title)
    TextView mDialogInputPwdTitle;
    @Bind(R.id.dialog_input_pwd_grid)
    GridPwd gridPasswordView;
    @Bind(R.id.keyboard)
    QNKeyboard keyboard;
    @Bind({R.id.pwd_cancel})
    Button mPwdCancel;
    @Bind({R.id.pwd_ok})
    Button mPwdOk;


    OnPasswordListener listener;

    public PwdDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initView();
    }

    private void initView() {
        // Views are bound from the inflated tree before setContentView, so the fields are usable
        // within initView itself; binding needs the layout to hold every bound id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_pwd,null);
        ButterKnife.bind(this,view);
        view.setOnClickListener(new PwdDismissClickListener(this));

        keyboard.setTargetAndMode(gridPasswordView.mPwdEdit, 57);
        keyboard.setOnKeyboardListener(new PwdKeyboardListener(this));
        gridPasswordView.setOnClickListener(new PwdKeyboardShowListener(this));
        this.setContentView(view);
        keyboard.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.pwd_cancel, R.id.pwd_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_cancel:
                dismiss();
                break;
            // dismiss runs first, so the listener sees an already dismissed dialog; with no
            // listener the entered value is dropped.
            case R.id.pwd_ok:
                dismiss();
                if (listener != null) {
                    listener.onPasswordEntered(gridPasswordView.getValue());
                }
                break;
        }
    }

    public PwdDialog setPwdTitle(CharSequence title){
        mDialogInputPwdTitle.setText(title);
        return this;
    }

    public PwdDialog setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPasswordListener{
        void onPasswordEntered(String password);
    }

}
