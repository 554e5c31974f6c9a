/*
 * Lets the user pick a gender. The current value is shown by check marks, and a tap on a row sends
 * the choice through GenderApi and closes the screen. The cached user info uses 1 for male and 0
 * for female, and it is updated at once rather than after the request returns.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.user.api.GenderApi;
import com.valnovan.android.libui.state.StateProvider;

public class SetGenderActivity extends BaseActivity {

    @Bind(R.id.set_gender_male_mark)
    View mMaleMark;
    @Bind(R.id.set_gender_female_mark)
    View mFemaleMark;

    private GenderApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_gender;
    }

    @Override
    public void initLayout(View contentView) {
        ButterKnife.bind(this);
        presenter = new GenderApi();
        // 0 shows the female mark and 1 the male mark; any other value leaves both marks as the
        // layout sets them.
        int gender = App.getInstance().getUserInfo().userInfo.gender;
        if (gender == 0) {
            mMaleMark.setVisibility(View.INVISIBLE);
            mFemaleMark.setVisibility(View.VISIBLE);
        } else if (gender == 1) {
            mMaleMark.setVisibility(View.VISIBLE);
            mFemaleMark.setVisibility(View.INVISIBLE);
        }

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @OnClick(R.id.set_gender_male)
    void onClickMale(View view) {
        mMaleMark.setVisibility(View.VISIBLE);
        mFemaleMark.setVisibility(View.INVISIBLE);
        // The request is sent with true for male, the cached gender becomes 1, and the screen
        // closes without waiting for the result.
        presenter.setUserGender(this, true);
        App.getInstance().getUserInfo().userInfo.gender = 1;

        finish();
    }

    @OnClick(R.id.set_gender_female)
    void onClickFemale(View view) {
        mMaleMark.setVisibility(View.INVISIBLE);
        mFemaleMark.setVisibility(View.VISIBLE);
        // The request is sent with false for female, and the cached gender becomes 0.
        presenter.setUserGender(this, false);
        App.getInstance().getUserInfo().userInfo.gender = 0;
        finish();
    }

}
