/*
 * Resets a password from a phone number, an SMS captcha and a new password. An optional phone
 * number from the launch intent is put into the captcha widget, and a ResetPasswordRequest
 * presenter is created with this activity as its view. A click on reset checks the three inputs in
 * order and sends the request only when all pass; onSuccess shows a toast and closes, and onError
 * hands the error to ErrorProcessor.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.api.ResetPasswordRequest;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.view.ResetPasswordView;
import com.valnovan.android.fenjile.user.widget.GetCaptchaView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ToastUtils;

public class ResetPwdActivity extends BaseActivity implements ResetPasswordView {

    @Bind(R.id.reset_pwd_get_captcha)
    GetCaptchaView mResetPwdGetCaptcha;
    @Bind(R.id.new_pwd_edit)
    EditText mNewPwdEdit;
    @Bind(R.id.reset_pwd)
    Button mResetPwd;
    @Bind(R.id.root_view)
    LinearLayout mRootView;

    /**
     * Created in initLayout, so onClick must not run before it.
     */
    private ResetPasswordRequest presenter;

    /**
     * The number is stored under "phone_num", the key initLayout reads.
     */
    public static void launchWithPhone(Context context, String phoneNum) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("phone_num", phoneNum);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initLayout(View contentView) {
        ButterKnife.bind(this);
        // An absent or empty number leaves the widget's phone field as it is.
        String phoneNum = getIntent().getStringExtra("phone_num");
        if (!TextUtils.isEmpty(phoneNum))
            mResetPwdGetCaptcha.setPhoneNum(phoneNum);
        mResetPwdGetCaptcha.setBusType(2);
        mResetPwdGetCaptcha.setWaitingView(this);

        // From Lollipop on, the layout draws behind a transparent status bar and the insets
        // listener adjusts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new ResetPwdInsetsListener(this));
        }

        presenter = new ResetPasswordRequest();
        presenter.setView(this);

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Checks stop at the first failure with a toast: phone, then captcha, then password. The phone
     * and captcha are tested only for emptiness, while the new password is trimmed and must pass
     * UserUtils.isValidPassword.
     */
    @OnClick({R.id.reset_pwd, R.id.reset_pwd_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_pwd:
                String phoneNum = mResetPwdGetCaptcha.getPhoneNum();
                String captcha = mResetPwdGetCaptcha.getCaptcha();
                String newPwd = mNewPwdEdit.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show(activity, R.string.wrong_phone);
                    return;
                }
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.show(activity, R.string.wrong_captcha);
                    return;
                }
                if (!UserUtils.isValidPassword(newPwd)) {
                    ToastUtils.show(activity, R.string.wrong_new_pwd);
                    return;
                }
                // The event id comes from the captcha widget and goes with the captcha code.
                presenter.resetPassword(activity, phoneNum, captcha, mResetPwdGetCaptcha
                        .getEventId(), newPwd);
                break;
            case R.id.reset_pwd_close:
                finish();
                break;
        }
    }

    /**
     * Closes the screen only after a success, so the user stays on the form after an error.
     */
    @Override
    public void onSuccess() {
        ToastUtils.show(this, getString(R.string.reset_pwd_success));
        finish();
    }

    @Override
    public void onError(int errCode, String errMsg, String rid) {
        ErrorProcessor.showError(this, errCode, errMsg, rid);
    }
}
