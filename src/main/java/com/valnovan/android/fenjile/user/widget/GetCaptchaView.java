/*
 * Compound widget for phone-and-captcha entry. It inflates its layout, binds the widgets and
 * creates a presenter wired back to itself. A tap on the send button passes the trimmed phone
 * number and business type to the presenter. The presenter then calls back with the event id, an
 * error, or countdown steps that lock and unlock the button. Loading calls go to an optional
 * waiting view, and detaching from the window detaches the presenter.
 */
package com.valnovan.android.fenjile.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.api.CaptchaPresenter;
import com.valnovan.android.fenjile.user.view.CaptchaView;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

public class GetCaptchaView extends LinearLayout implements CaptchaView {

    private CaptchaPresenter presenter;

    private long eventId;
    /**
     * Sent with each captcha request; stays 1 unless setBusType is called before the tap.
     */
    private int busType = 1;

    /**
     * Optional; when unset, the loading callbacks do nothing.
     */
    private LoadingView waitingView;

    @Bind(R.id.captcha_phone_edit) EditText mCaptchaPhoneEdit;
    @Bind(R.id.captcha_sent) TextView mCaptchaSent;
    @Bind(R.id.captcha_edit) public EditText mCaptchaEdit;

    public GetCaptchaView(Context context) {
        super(context);
        initView();
    }

    public GetCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Binding must follow inflation because the bound ids exist only in the inflated layout.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_captcha, this);
        ButterKnife.bind(this);
        presenter = new CaptchaPresenter();
        presenter.setView(this);
    }

    public void setPhoneNum(String phone) {
        mCaptchaPhoneEdit.setText(phone);
        // Moves the cursor to the end of the text just set.
        mCaptchaPhoneEdit.setSelection(mCaptchaPhoneEdit.getText().length());
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public void setWaitingView(LoadingView waitingView) {
        this.waitingView = waitingView;
    }

    public String getPhoneNum() {
        return mCaptchaPhoneEdit.getText().toString().trim();
    }

    public String getCaptcha() {
        return mCaptchaEdit.getText().toString().trim();
    }

    /**
     * Returns 0 until a captcha has been sent successfully, then the last id reported.
     */
    public long getEventId() {
        return eventId;
    }

    @OnClick(R.id.captcha_sent)
    public void onClick() {
        // The phone number is read and trimmed at tap time, so later edits are picked up.
        presenter.sendCaptcha(getContext(), getPhoneNum(), busType);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // The null check guards a detach when construction did not finish setting up the
            // presenter.
            presenter.detachView();
        }
    }

    @Override
    public void onCaptchaSent(long eventId) {
        // Stored for getEventId; focus moves to the code field so the user can type the code.
        this.eventId = eventId;
        mCaptchaEdit.requestFocus();
        ToastUtils.show(getContext(), R.string.captcha_has_sent);
    }

    @Override
    public void onCaptchaFailed(int code, String message, String emsg) {
        ErrorProcessor.showError(getContext(), code, message, emsg);
    }

    @Override
    public void onCountDownStart() {
        mCaptchaSent.setEnabled(false);
    }

    @Override
    public void onCountDownTick(long time) {
        // Disabling on every tick keeps the button locked even if a tick arrives without a start
        // call.
        mCaptchaSent.setEnabled(false);
        // Integer division truncates, so a time of 59500 is shown as 59.
        mCaptchaSent.setText(
                ResourceUtils.getString(R.string.get_captcha_count_down, time / 1000));
    }

    @Override
    public void onCountDownFinish() {
        // Re-enables sending and restores the original button label.
        mCaptchaSent.setEnabled(true);
        mCaptchaSent.setText(ResourceUtils.getString(R.string.captcha_sent));
    }

    @Override
    public void hideLoading() {
        if (waitingView != null) waitingView.hideLoading();
    }

    @Override
    public void showLoading(boolean flag) {
        if (waitingView != null) waitingView.showLoading(flag);
    }
}
