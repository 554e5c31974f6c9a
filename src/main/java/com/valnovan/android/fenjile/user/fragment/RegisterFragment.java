/*
 * Shows the registration form: a captcha widget that holds the phone number and captcha, plus a
 * register button. initLayout binds the views, creates a RegisterPresenter with this fragment as
 * its view, and applies the arguments written by newInstance. Submitting by the button or the
 * keyboard checks that both fields are filled, then asks the presenter to validate the captcha;
 * the answer comes back through onRegisterResult or onRegisterError. An existing account returns
 * the phone to the calling activity. Otherwise CompleteUserInfoActivity is started, and a
 * successful result from it finishes the host activity.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.widget.FullPageEmptyView;
import com.valnovan.android.fenjile.common.widget.MorphingView.MorphingButton;
import com.valnovan.android.fenjile.user.activity.CompleteUserInfoActivity;
import com.valnovan.android.fenjile.user.api.RegisterPresenter;
import com.valnovan.android.fenjile.user.view.RegisterView;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.widget.GetCaptchaView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import pl.droidsonroids.gif.GifImageView;

public class RegisterFragment extends BaseFragment implements RegisterView {

    @Bind(R.id.register_get_captcha)
    GetCaptchaView mRegisterGetCaptcha;
    @Bind(R.id.btn_register)
    MorphingButton mBtnRegister;

    private String tag;
    private String busSrc;
    /**
     * Package-visible flag; when true, initLayout fades in the host activity's login/register
     * views.
     */
    boolean fromGuide;

    private RegisterPresenter presenter;

    /**
     * The keys written here must match those read in initLayout. A null phone is stored as is and
     * only becomes "" through the getString default there.
     */
    public static RegisterFragment newInstance(String tag, String phone, String busSrc, boolean fromGuide) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("phone", phone);
        args.putString("busSrc", busSrc);
        args.putBoolean("from_guide", fromGuide);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initLayout(View contentView) {
        // Binding must come first because the argument handling below writes into
        // mRegisterGetCaptcha.
        ButterKnife.bind(this, contentView);
        presenter = new RegisterPresenter();
        presenter.setView(this);

        // Reset so the fade-in runs only when the arguments ask for it.
        fromGuide = false;

        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            busSrc = getArguments().getString("busSrc");
            fromGuide = getArguments().getBoolean("from_guide", false);
            presenter.setSource(tag);
            mRegisterGetCaptcha.setPhoneNum(getArguments().getString("phone", ""));

        }

        mRegisterGetCaptcha.setBusType(1);
        mRegisterGetCaptcha.setWaitingView(this);
        mRegisterGetCaptcha.mCaptchaEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the Done action or on any non-null key event, such as a hardware
                // Enter; returning true marks the action as handled.
                if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
                    submitRegister();
                    return true;
                }
                return false;
            }
        });

        // Nothing is loaded before the form is shown, so the load state goes straight to SUCCESS.
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        // Posted to the button, so the runnable runs on the UI thread after initLayout returns.
        mBtnRegister.post(new RegisterMorphRunnable(this));

        if (fromGuide) {
            // The root is looked up in the host activity, not in this fragment's view. If it is
            // absent, animateViewsIn ignores the null.
            View root = getActivity().findViewById(R.id.login_register_root_view);
            animateViewsIn(root);
        }
    }

    // Fades in every leaf view under the given one, skipping the logos, the register button and placeholders.
    private void animateViewsIn(View view) {
        // An excluded view stops the recursion, so its whole subtree keeps its current alpha. A
        // ViewGroup is never faded itself, only its leaves, each from 0 to 1 over 2000 ms.
        if (view != null
                && view.getId() != R.id.login_logo
                && view.getId() != R.id.login_logo_no_text
                && view.getId() != R.id.btn_register
                && !(view instanceof GifImageView)
                && !(view instanceof FullPageEmptyView)
                && !(view instanceof ViewStub)
                && !(view instanceof ViewStubCompat)) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    animateViewsIn(((ViewGroup) view).getChildAt(i));
                }
            } else {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                alpha.setDuration(2000);
                alpha.start();
            }
        }
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // The phone is restored only when there is saved state and the captcha widget is already
        // bound. A missing key yields "".
        if (savedInstanceState != null) {
            if (mRegisterGetCaptcha != null) {
                mRegisterGetCaptcha.setPhoneNum(savedInstanceState.getString("phone", ""));
            }
        }
    }

    public String getPhoneNum() {
        // Returns "" rather than null when the views are not bound.
        return mRegisterGetCaptcha != null ? mRegisterGetCaptcha.getPhoneNum() : "";
    }

    @OnClick({R.id.register_user_agreement, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_user_agreement:
                // Opens the agreement URL built by UrlHelper.buildPort9014Url in WebViewActivity.
                WebViewActivity.start(getActivity(), "", UrlHelper.buildPort9014Url("/agreement/customer_service?share=0"));
                break;
            case R.id.btn_register:
                submitRegister();
                break;
        }
    }

    final void submitRegister() {
        String phoneNum = mRegisterGetCaptcha.getPhoneNum();
        String captcha = mRegisterGetCaptcha.getCaptcha();
        // Checks run in order, so with both fields empty only the phone message appears.
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(getContext(), R.string.wrong_phone);
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtils.show(getContext(), R.string.wrong_captcha);
        } else {
            // The event ID from the captcha widget is sent along with the phone and captcha.
            presenter.validateRegisterCaptcha(getContext(), phoneNum, captcha, mRegisterGetCaptcha.getEventId());
        }
    }

    @Override
    public void onRegisterError(int statusCode, String statusMessage, String triggerAction) {
        ErrorProcessor.showError(getContext(), statusCode, statusMessage, triggerAction);
    }

    /**
     * Not called: this screen only checks the captcha, the login after registering happens in
     * CompleteUserInfoActivity.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onRegisterResult(boolean alreadyRegister, UserInfo.BaseUserInfo userInfo, String message) {
        // The dialog cannot be cancelled, so the user leaves only through OK. OK puts the phone
        // into the activity's own intent, sets result code 478 and finishes the activity.
        if (alreadyRegister) {
            new DialogBuilder(getContext())
                    .setTitle(ResourceUtils.getString(R.string.already_register_title, new Object[]{userInfo.uName}))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = getActivity().getIntent();
                            intent.putExtra("phone", mRegisterGetCaptcha.getPhoneNum());
                            getActivity().setResult(478, intent);
                            getActivity().finish();
                        }
                    })
                    .show();
        } else {
            // 478: request code for completing the user info
            CompleteUserInfoActivity.start(this, tag, mRegisterGetCaptcha.getPhoneNum(), busSrc, mRegisterGetCaptcha.getEventId(), 478);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 478 finishes the host; any other reply leaves the user
        // on this form.
        if (resultCode == Activity.RESULT_OK && requestCode == 478) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching pairs with setView in initLayout. The null check covers a view destroyed
        // before initLayout created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
        if (mBtnRegister != null) {
            // Clears any view animation still set on the button.
            mBtnRegister.clearAnimation();
        }
    }
}
