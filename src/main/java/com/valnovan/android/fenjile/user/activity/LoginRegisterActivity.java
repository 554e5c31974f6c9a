/*
 * Hosts the login fragment and the register fragment in one container and lets the user swap
 * between them, carrying the typed phone number across. The launch helpers put a starting page, a
 * mark string and an optional source into the intent. initLayout reads these extras, shows the
 * chosen page and, when launched from the guide, plays a logo animation. currentPage is saved with
 * the instance state and copied back into the intent, so a recreated screen reopens on the same
 * page. Back and close go through interceptsBack, which registers a guest when there is no
 * session, and in guide mode finish also opens the main activity.
 */
package com.valnovan.android.fenjile.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.user.api.RegisterApi;
import com.valnovan.android.fenjile.user.event.SessionEvent;
import com.valnovan.android.fenjile.user.fragment.LoginFragment;
import com.valnovan.android.fenjile.user.fragment.RegisterFragment;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.CloseGuidePageEvent;
import com.valnovan.android.fenjile.user.model.DismissGuideLogoEvent;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.view.RegisterView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

/**
 * 登录注册算在一起的界面
 */
public class LoginRegisterActivity extends BaseActivity implements RegisterView {

    /**
     * 默认跳转页面
     */
    public static final String DEFAULT_PAGE = "default_page";
    /**
     * Boolean extra for guide mode, which adds the status-bar margin on the no-text logo, the logo
     * animation, the guide events and the main-activity launch in finish.
     */
    public static final String FROM_GUIDE_KEY = "from_guide";
    /**
     * String extra handed to both fragments on creation and posted back in SessionEvent from
     * onDestroy; launchWithSource fills it with the caller's hash code, launchFromGuide with
     * "MainActivity".
     */
    public static final String EXTRA_KEY_MARK = "tag";
    public static final String EXTRA_KEY_BUS_SRC = "busSrc";
    /**
     * The two values read from DEFAULT_PAGE; any other value matches no case in initLayout, so no
     * fragment is shown at start.
     */
    public static final int LOGIN = 0;
    public static final int REGISTER = 1;
    private static final String TAG_LOGIN_FRAG = "tag_login_frag";
    private static final String TAG_REGISTER_FRAG = "tag_register_frag";
    /**
     * Which fragment is visible; onClick uses it to pick the other page, and onSaveInstanceState
     * stores it.
     */
    private int currentPage = LOGIN;
    /**
     * Both are overwritten in initLayout by getStringExtra, which returns null when the extra is
     * absent; launchFromGuide sets no source, so busSrc is then null.
     */
    private String tag = "";
    private String busSrc = "";
    private boolean fromGuide;

    @Bind(R.id.login_logo)
    View mLogo;
    @Bind(R.id.login_register_root_view)
    View mRootView;
    @Bind(R.id.switcher)
    TextView mSwitcher;
    @Bind(R.id.login_register_main_layout)
    View mMainLayout;
    @Bind(R.id.login_logo_no_text)
    View mNoTextLogo;
    /**
     * Kept so onDestroy can remove its listener and cancel it.
     */
    private Animation logoMoveAnimation;
    /**
     * Package-visible; this class only reads it, in onDestroy, where it removes its listener and
     * cancels it when it is set.
     */
    Animation extraAnimation;


    /**
     * The mark is the launching activity's hashCode as a decimal string, for example 12345 becomes
     * "12345".
     */
    public static void launchWithSource(Activity activity, int LOGIN_OR_REGISTER, String from) {
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        intent.putExtra(DEFAULT_PAGE, LOGIN_OR_REGISTER);
        intent.putExtra(EXTRA_KEY_MARK, String.valueOf(activity.hashCode()));
        intent.putExtra(EXTRA_KEY_BUS_SRC, from);
        activity.startActivity(intent);

    }

    /**
     * Same as launchWithSource with an empty source.
     */
    public static void launchPage(Activity activity, int LOGIN_OR_REGISTER) {

        launchWithSource(activity, LOGIN_OR_REGISTER, "");
    }

    /**
     * Always opens the register page in guide mode, with the fixed mark "MainActivity" and no
     * source extra.
     */
    public static void launchFromGuide(Activity activity) {
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        intent.putExtra(FROM_GUIDE_KEY, true);
        intent.putExtra(DEFAULT_PAGE, REGISTER);
        intent.putExtra(EXTRA_KEY_MARK, "MainActivity");
        activity.startActivity(intent);
    }

    /**
     * Either found again by tag after recreation or created on their first show; showLogin and
     * showRegister add a fragment only while its field is null.
     */
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // The bundle is non-null only on recreation. The fragment manager has already restored the
        // fragments, so they are looked up by tag rather than added twice. The saved page goes
        // into the intent: a user on register (1) before rotation gets extra 1, so initLayout
        // shows register even if the screen was launched with 0.
        if (bundle != null) {
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOGIN_FRAG);
            registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag(TAG_REGISTER_FRAG);
            int page = bundle.getInt(DEFAULT_PAGE, LOGIN);
            getIntent().putExtra(DEFAULT_PAGE,page);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so it goes into the same bundle that onInitData reads.
        outState.putInt(DEFAULT_PAGE, currentPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void initLayout(View contentView) {
        // Views must be bound before anything below touches mRootView or the logos.
        ButterKnife.bind(this);
        fromGuide = getIntent().getBooleanExtra(FROM_GUIDE_KEY, false);
        // From Lollipop on, the layout draws behind a transparent status bar and the insets
        // listener adjusts it. In guide mode the no-text logo is pushed down by the status bar
        // height so it does not sit under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new LoginRegisterInsetsListener(this));
            if (fromGuide) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mNoTextLogo.getLayoutParams();
                mlp.topMargin += AppUtils.getStatusBarHeight(this);
                mNoTextLogo.setLayoutParams(mlp);
            }
        }
        // Defaults to LOGIN when the extra is missing.
        currentPage = getIntent().getIntExtra(DEFAULT_PAGE, LOGIN);
        tag = getIntent().getStringExtra(EXTRA_KEY_MARK);
        busSrc = getIntent().getStringExtra(EXTRA_KEY_BUS_SRC);
        // The first show passes an empty phone number.
        switch (currentPage) {
            case LOGIN:
                showLogin("");
                break;
            case REGISTER:
                showRegister("");
                break;
        }
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        // In guide mode the text logo is made INVISIBLE, which keeps its space, while the no-text
        // logo is shown and animated; the listener receives this activity.
        if (fromGuide) {
            mNoTextLogo.setVisibility(View.VISIBLE);
            mLogo.setVisibility(View.INVISIBLE);
            logoMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.login_logo_move);
            logoMoveAnimation.setAnimationListener(new LoginRegisterAnimationListener(this));
            mNoTextLogo.startAnimation(logoMoveAnimation);
        }


    }

    /**
     * The switcher opens the other page, prefilled with the phone number from the fragment being
     * left, or "" if that fragment does not exist. Close goes through onBackPressed rather than
     * finish.
     */
    @OnClick({R.id.switcher, R.id.login_register_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switcher:
                switch (currentPage) {
                    case LOGIN:
                        showRegister(loginFragment == null ? "" : loginFragment.getPhoneNum());
                        break;
                    case REGISTER:
                        showLogin(registerFragment == null ? "" : registerFragment.getPhoneNum());
                        break;
                }
                break;
            case R.id.login_register_close:
                onBackPressed();
                break;
        }

    }

    /**
     * With no session id (null or empty), a guest registration starts with this activity as its
     * view and the screen stays open; onLoginSuccess is what finishes it. With a session, it
     * finishes at once. Both branches return true.
     */
    @Override
    public boolean interceptsBack() {
        if (TextUtils.isEmpty(App.getInstance().getSessionId())) {
            RegisterApi registerPresenter = new RegisterApi();
            registerPresenter.setView(this);
            registerPresenter.guestRegister(this);
        } else {
            finish();
        }
        return true;
    }

    /**
     * Custom animations are set only when the register fragment exists, so the first display is
     * not animated. They must be set before hide and show so the transaction applies them. A new
     * login fragment gets the phone through newInstance; an existing one gets it through onSetup
     * with the "phone" key.
     */
    private void showLogin(String phone) {
        mSwitcher.setText(R.string.go_register);
        currentPage = LOGIN;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (registerFragment != null) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            ft.hide(registerFragment);
        }
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance(tag, phone);
            ft.add(R.id.fragment_holder, loginFragment, TAG_LOGIN_FRAG).commit();
        } else {
            ft.show(loginFragment).commit();
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            loginFragment.onSetup(bundle);
        }
    }

    /**
     * Mirror of showLogin. busSrc and fromGuide reach the register fragment only when it is
     * created; a later show passes only the phone number.
     */
    private void showRegister(String phone) {
        mSwitcher.setText(R.string.go_login);
        currentPage = REGISTER;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (loginFragment != null) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            ft.hide(loginFragment);
        }
        if (registerFragment == null) {
            registerFragment = RegisterFragment.newInstance(tag, phone, busSrc, fromGuide);
            ft.add(R.id.fragment_holder, registerFragment, TAG_REGISTER_FRAG).commit();
        } else {
            ft.show(registerFragment).commit();
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            registerFragment.onSetup(bundle);
        }
    }

    /**
     * Goes through the overridden finish, so in guide mode the main activity is opened as well.
     */
    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onRegisterError(int errCode, String errMsg, String rid) {
        ErrorProcessor.showError(this, errCode, errMsg, rid);
    }

    /**
     * Not called: this screen only logs in as a guest, it does not check a captcha.
     */
    @Override
    public void onRegisterResult(boolean alreadyRegister, UserInfo.BaseUserInfo userInfo, String message) {
    }

    /**
     * A logged-in non-guest session posts SessionEvent with the mark and loads the follow list.
     * Each animation's listener is removed before cancel so the cancel does not deliver an end
     * callback to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(App.getInstance().getSessionId()) && !UserUtils.isGuest()) {
            EventBus.getDefault().post(new SessionEvent(tag));
            UserUtils.loadFollowList(App.getInstance());
        }
        if (logoMoveAnimation != null) {
            logoMoveAnimation.setAnimationListener(null);
            logoMoveAnimation.cancel();
        }
        if (extraAnimation != null) {
            extraAnimation.setAnimationListener(null);
            extraAnimation.cancel();
        }
    }

    /**
     * Every exit path passes through here: login success, back with a session, and close. In guide
     * mode it posts CloseGuidePageEvent and opens MainActivity with a null jump URL before
     * finishing.
     */
    @Override
    public void finish() {
        if (fromGuide) {
            EventBus.getDefault().post(new CloseGuidePageEvent());
            MainActivity.startWithJumpUrl(this, null);
        }
        super.finish();
    }

    /**
     * Posted in guide mode each time the window gains focus, not only the first time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && fromGuide) {
            EventBus.getDefault().post(new DismissGuideLogoEvent());
        }

    }
}
