/*
 * Hosts the login fragment in a single-fragment layout and finishes with RESULT_OK when a
 * successful LoginEvent is delivered. The optional tag given to start travels through the intent
 * extra into the fragment. Back-press posts a failed LoginEvent with that same tag.
 */
package com.valnovan.android.fenjile.guosen.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.fragment.GSLoginFragment;
import com.valnovan.android.libui.state.StateProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GSLoginActivity extends BaseActivity {

    private String loginTag;

    public static void start(Context context, String loginTag) {
        Intent intent = new Intent(context, GSLoginActivity.class);
        // A null or empty tag is left out of the intent, so initLayout reads null and the fragment
        // gets null.
        if (!TextUtils.isEmpty(loginTag)) {
            intent.putExtra("login_tag", loginTag);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean requiresUserLogin() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    public void initLayout(View root) {
        loginTag = getIntent().getStringExtra("login_tag");
        GSLoginFragment fragment = GSLoginFragment.newInstance(loginTag);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_holder, fragment)
                .commitAllowingStateLoss();
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Subscribe
    public void onGSLoginSuccess(LoginEvent event) {
        // The tag is not checked, so any successful LoginEvent finishes this activity. Failed
        // events, including the one posted on back, are ignored.
        if (event.success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean interceptsBack() {
        // Posted before the base class decides on the back press, so the failure event goes out
        // either way.
        EventBus.getDefault().post(new LoginEvent(loginTag, false));
        return super.interceptsBack();
    }
}
