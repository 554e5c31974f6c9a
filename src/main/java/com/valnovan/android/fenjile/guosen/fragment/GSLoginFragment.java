/*
 * Shows the trading-account login screen and passes user input to a BindPresenter, which answers
 * through the GSLoginView callbacks. initLayout must run first. It binds the views, routes both
 * text fields to the custom keyboard, creates the presenter and decides whether the agreement row
 * is shown. A login is sent either by the login button through onClick or by the keyboard's done
 * key through KeyboardListener; both send the account, the password and the client info. The view
 * callbacks check their fields for null, so presenter calls that arrive after unbind do nothing.
 */
package com.valnovan.android.fenjile.guosen.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.guosen.presenter.BindPresenter;
import com.valnovan.android.fenjile.guosen.view.GSLoginView;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

public class GSLoginFragment extends BaseFragment implements GSLoginView{

    @Bind(R.id.trade_account_type)
    TextView mTradeAccountType;
    @Bind(R.id.trade_account)
    EditText mTradeAccount;
    @Bind(R.id.trade_account_pwd)
    EditText mTradeAccountPwd;
    @Bind(R.id.trade_login)
    Button mTradeLogin;
    @Bind(R.id.keyboard)
    QNKeyboard mQNKeyboard;
    @Bind(R.id.agreement_checkbox)
    AppCompatCheckBox mAgreementCheckbox;
    @Bind(R.id.agreement_layout)
    LinearLayout mAgreementLayout;



    /**
     * The tag is stored under "login_tag" in the arguments bundle handed to setArguments().
     */
    public static GSLoginFragment newInstance(String loginTag) {

        Bundle args = new Bundle();
        args.putString("login_tag", loginTag);
        GSLoginFragment fragment = new GSLoginFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initLayout. onClick and KeyboardListener use it without a null check, so they
     * rely on initLayout having run first; onDismiss does check it.
     */
    BindPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guosen_login;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        // Both text fields are driven by the same QNKeyboard instance.
        mQNKeyboard.bindTarget(mTradeAccount, 57);
        mQNKeyboard.bindTarget(mTradeAccountPwd    , 57);
        mQNKeyboard.setOnKeyboardListener(new KeyboardListener(this));
        ResourceUtils.disableSoftInput(mTradeAccount);
        ResourceUtils.disableSoftInput(mTradeAccountPwd);
        presenter = new BindPresenter();
        presenter.setView(this);
        // The presenter receives the fragment arguments, which carry the login_tag set by
        // newInstance.
        presenter.init(getContext(), getArguments());

        // The agreement row is shown only while the gs_bind flag in sp_data is false or absent;
        // for example, a stored true hides it.
        boolean needShowAgreement = ! SpUtils.getBoolean(App.getInstance(), "sp_data", "gs_bind", false);
        mAgreementLayout.setVisibility(needShowAgreement?View.VISIBLE:View.GONE);

        mAgreementCheckbox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        // Calling onResume here picks the focus right after setup: an empty account field gets
        // focus, otherwise the password field does.
        onResume();
    }


    /**
     * Taps on the account and password fields also reach this method but match no case, so they do
     * nothing here.
     */
    @OnClick({R.id.trade_account_type, R.id.trade_account, R.id.trade_account_pwd, R.id.trade_login, R.id.trade_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trade_account_type:
                presenter.chooseAccountType(getActivity());
                break;
            case R.id.trade_agreement://显示协议
                WebViewActivity.start(getContext(), ResourceUtils.getString(R.string.agreement_trade), UrlHelper.buildPort9014Url("/agreement/transaction_service?share=0"));
                break;
            case R.id.trade_login://登录
                presenter.submitLogin(getContext(), mTradeAccount.getText().toString(), mTradeAccountPwd.getText().toString(), App.getInstance().getClientInfo());
                break;
        }
    }

    @Override
    public void showError(int errorCode, String errorType, String errorMessage) {
        // errorType is not passed on; ErrorProcessor always gets the fixed type "D" together with
        // the given code and message.
        ErrorProcessor.showError(getContext(), errorCode, "D", errorMessage);
    }

    @Override
    public void clearPassword() {
        if (mTradeAccountPwd != null) {
            mTradeAccountPwd.setText("");
        }
    }

    @Override
    public void enableLogin() {
        if (mTradeLogin != null) {
            mTradeLogin.setEnabled(true);
        }
    }

    @Override
    public void disableLogin() {
        if (mTradeLogin != null) {
            mTradeLogin.setEnabled(false);
        }
    }

    @Override
    public void showAccountType(CharSequence accountType) {
        if (mTradeAccountType != null) {
            mTradeAccountType.setText(accountType);
        }
    }

    @Override
    public void showAccount(CharSequence account) {
        // Both fields must be bound because focus goes to the password field when the shown
        // account is non-empty, and to the account field otherwise.
        if (mTradeAccount != null && mTradeAccountPwd != null) {
            mTradeAccount.setText(account);
            if (TextUtils.isEmpty(account)) {
                mTradeAccount.requestFocus();
            }
            else {
                mTradeAccountPwd.requestFocus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when the views are not yet bound or have been unbound, since onResume also
        // runs from the fragment lifecycle.
        if(mTradeAccount == null || mTradeAccountPwd == null)return;
        if (TextUtils.isEmpty(mTradeAccount.getText())) {
            mTradeAccount.requestFocus();
        }
        else {
            mTradeAccountPwd.requestFocus();
        }
    }


    /**
     * Closing a dialog turns login back on and cancels the presenter's requests.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        enableLogin();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }
}
