package com.valnovan.android.fenjile.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.activity.ResetPwdActivity;
import com.valnovan.android.fenjile.user.api.LoginApi;
import com.valnovan.android.fenjile.user.view.LoginView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ToastUtils;

/**
 * Login screen: phone number and password, or the way to reset a forgotten password. A successful
 * login closes the host activity, which then announces the new session.
 */
public class LoginFragment extends BaseFragment implements LoginView {

    @Bind(R.id.login_phone_edit)
    EditText mLoginPhoneEdit;
    @Bind(R.id.login_pwd_edit)
    EditText mLoginPwdEdit;

    private LoginApi presenter;

    /**
     * The argument keys set here must match the ones read in initLayout.
     */
    public static LoginFragment newInstance(String tag, String phone) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("phone", phone);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initLayout(View contentView) {
        // This binds against contentView. Until it runs, the fields are null, which getPhoneNum
        // and onSetup check for.
        ButterKnife.bind(this, contentView);
        presenter = new LoginApi();
        presenter.setView(this);

        if (getArguments() != null) {
            // The caller's tag becomes the key of a dialog the login response may carry.
            presenter.setDialogKey(getArguments().getString("tag"));
            // A missing phone leaves the field empty. The cursor is then placed after the text.
            mLoginPhoneEdit.setText(getArguments().getString("phone", ""));
            mLoginPhoneEdit.setSelection(mLoginPhoneEdit.getText().length());
        }
        // The IME done action on the password submits like the login button.
        mLoginPwdEdit.setOnEditorActionListener(new LoginEditorActionListener(this));

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // The phone carried over from the register page; the binding may not have run yet.
        if (savedInstanceState != null && mLoginPhoneEdit != null) {
            mLoginPhoneEdit.setText(savedInstanceState.getString("phone", ""));
            mLoginPhoneEdit.setSelection(mLoginPhoneEdit.getText().length());
        }
    }

    public String getPhoneNum() {
        // The phone is trimmed, so one made only of spaces counts as empty in submitLogin. Before
        // binding this returns an empty string.
        return mLoginPhoneEdit != null ? mLoginPhoneEdit.getText().toString().trim() : "";
    }

    @OnClick({R.id.btn_login, R.id.login_forget_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.login_forget_pwd:
                // The reset page gets whatever phone is typed, which may be empty.
                ResetPwdActivity.launchWithPhone(getActivity(), getPhoneNum());
                break;
        }
    }

    /**
     * Both fields must be filled in before the login is sent.
     */
    final void submitLogin() {
        String phoneNum = getPhoneNum();
        // The password is not trimmed, so spaces are sent as typed and a password of only spaces
        // passes the empty check.
        String pwd = mLoginPwdEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getContext(), R.string.account_or_pwd_empty);
        } else {
            presenter.login(getContext(), phoneNum, pwd);
        }
    }

    @Override
    public void onLoginSuccess() {
        // getActivity() is null once the fragment is detached, and then there is nothing to close.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onError(int code, String title, String message) {
        ErrorProcessor.showError(getContext(), code, title, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view's lifetime. It is null if initLayout never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
