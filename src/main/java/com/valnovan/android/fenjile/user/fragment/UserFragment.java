/*
 * Runs the current user's profile page: it shows the header, the counters and the menu rows, loads
 * fresh user data, and sends each row's click to the right screen. Data flows one way. UserInfoApi
 * calls onUserInfoLoaded, which caches the result in App before bindUserInfo renders it, and every
 * later rebind reads that App copy: on becoming visible, on login and on a profile update.
 * EventBus subscriptions keep the red-point counts and the activity center row up to date.
 * initLayout must bind the views and create the presenter before the first load, because
 * onLoadingStarted skips the fetch while the presenter is null.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.event.FlagHolder;
import com.valnovan.android.fenjile.common.model.AppConfig;
import com.valnovan.android.fenjile.common.model.RedPointNum;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.common.widget.RedPoint;
import com.valnovan.android.fenjile.common.widget.SettingItem;
import com.valnovan.android.fenjile.community.activity.FavoriteActivity;
import com.valnovan.android.fenjile.user.activity.AttentionFansActivity;
import com.valnovan.android.fenjile.user.activity.InviteFriendActivity;
import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;
import com.valnovan.android.fenjile.user.activity.ScoreActivity;
import com.valnovan.android.fenjile.user.activity.SettingActivity;
import com.valnovan.android.fenjile.user.activity.SystemMessageActivity;
import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.api.UserInfoApi;
import com.valnovan.android.fenjile.user.event.SessionEvent;
import com.valnovan.android.fenjile.user.model.ActivityCenter;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.view.UserInfoView;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.weapon.activity.WeaponListActivity;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class UserFragment extends BaseFragment implements UserInfoView {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and set back to null by its
     * unbind, so they are only valid while the view is bound.
     */
    @Bind(R.id.user_avatar) MarkCircleImageView mAvatar;
    @Bind(R.id.user_name) TextView mName;
    @Bind(R.id.user_desc) TextView mDesc;

    @Bind(R.id.user_post_number) TextView mPostNumber;
    @Bind(R.id.user_post_number_point) RedPoint mPostNumberPoint;

    @Bind(R.id.user_attention_number) TextView mAttentionNumber;
    @Bind(R.id.user_attention_number_point) RedPoint mAttentionNumberPoint;

    @Bind(R.id.user_fans_number) TextView mFansNumber;
    @Bind(R.id.user_fans_number_point) RedPoint mFansNumberPoint;

    @Bind(R.id.user_score) SettingItem mScore;
    @Bind(R.id.user_weapon_warehouse) SettingItem mWeaponWarehouse;

    @Bind(R.id.user_message) SettingItem mMessage;
    @Bind(R.id.user_invite_friend) SettingItem mInviteFriend;

    @Bind(R.id.user_activity_center) SettingItem mActivityCenter;
    @Bind(R.id.user_activity_center_divider) View mActivityCenterDivider;

    /**
     * Created in initLayout and detached in onDestroyView; it is null before the first layout.
     */
    private UserInfoApi userPresenter;

    @Override public boolean isRefreshEnabled() {
        return true;
    }

    @Override public int getLayoutId() {
        return R.layout.frag_user;
    }

    @Override public void initLayout(View view) {
        // Must run first, because refreshWeaponHint and updateActivityCenter below use bound
        // fields.
        ButterKnife.bind(this, view);

        refreshWeaponHint();

        userPresenter = new UserInfoApi();
        userPresenter.setView(this);

        // Starts the fetch directly and sets the success state at once instead of waiting for the
        // response.
        onLoadingStarted();
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        updateActivityCenter();
    }

    /**
     * Reads the activity center config from App on each call. When the center is closed, the row
     * and its divider are hidden together so no stray divider is left.
     */
    private void updateActivityCenter() {
        ActivityCenter activityCenter = App.getInstance().getAppConfig().getActivityCenter();
        if (activityCenter.isOpen()) {
            mActivityCenter.setVisibility(View.VISIBLE);
            mActivityCenterDivider.setVisibility(View.VISIBLE);
            mActivityCenter.setDesc(activityCenter.describe);
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().build();
            // The icon is loaded asynchronously only when a URL is present;
            // ActivityCenterImageListener is given this fragment and the config entry.
            if (!TextUtils.isEmpty(activityCenter.icon)) {
                ImageLoader.getInstance().loadImage(activityCenter.icon, imageOptions, new ActivityCenterImageListener(this, activityCenter));
            }
        } else {
            mActivityCenter.setVisibility(View.GONE);
            mActivityCenterDivider.setVisibility(View.GONE);
        }
    }

    @Override public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override public void onLoadingStarted() {
        super.onLoadingStarted();
        // Guards against calls made before initLayout has created the presenter.
        if (userPresenter != null) {
            // Passes -1 as the request parameter; onUserInfoFailed receives the user id back as
            // requestParam.
            userPresenter.fetchUserInfo(getContext(), App.getInstance().getUserInfo().userInfo.uId, UserInfo.FLAG_ALL);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (userPresenter != null) {
            userPresenter.detachView();
        }
    }

    /**
     * The flag is read from the "sp_data" preferences under "show_weapon_hot_label" and defaults
     * to true when absent, so a fresh install sets -1 on the weapon row; once the flag is false,
     * the row gets 0. onVisible calls this again so later changes to the flag appear.
     */
    private void refreshWeaponHint() {
        if(SpUtils.getBoolean(getContext(), "sp_data", "show_weapon_hot_label", true)){
            mWeaponWarehouse.setNumber(-1);
        }else{
            mWeaponWarehouse.setNumber(0);
        }
    }

    @OnClick({R.id.user_user_layout, R.id.user_post_layout, R.id.user_attention_layout,
            R.id.user_fans_layout, R.id.user_score, R.id.user_weapon_warehouse, R.id.user_message,
            R.id.user_favorite, R.id.user_activity_center, R.id.user_invite_friend, R.id.user_feedback, R.id.user_setting
    }) void onClick(View view) {
        // Only the first four branches treat guests differently: the header opens the login page
        // directly, while the post, attention and fans rows show a login dialog instead.
        switch (view.getId()) {
            case R.id.user_user_layout:
                if (UserUtils.isGuest()) {
                    LoginRegisterActivity.launchPage(host, LoginRegisterActivity.LOGIN);
                } else {
                    UserInfoActivity.start(getContext(), App.getInstance().getUserInfo().userInfo.uId);
                }
                break;
            case R.id.user_post_layout:
                if (UserUtils.isGuest()) {
                    UserUtils.buildLoginDialog(host);
                } else {
                    UserInfoActivity.start(getContext(), App.getInstance().getUserInfo().userInfo.uId);
                }
                break;
            case R.id.user_attention_layout:
                if (UserUtils.isGuest()) {
                    UserUtils.buildLoginDialog(host);
                } else {
                    // The attention row passes 0 as the last argument and the fans row passes 1.
                    AttentionFansActivity.start(getContext(), App.getInstance().getUserInfo().userInfo.uId, App.getInstance().getUserInfo().userInfo.uName, 0);
                }
                break;
            case R.id.user_fans_layout:
                if (UserUtils.isGuest()) {
                    UserUtils.buildLoginDialog(host);
                } else {
                    AttentionFansActivity.start(getContext(), App.getInstance().getUserInfo().userInfo.uId, App.getInstance().getUserInfo().userInfo.uName, 1);
                    // Opening the fans list clears the new-fans count. Posting the shared
                    // RedPointNum again as a sticky event replaces the earlier sticky copy, so
                    // onRedPointChange redraws the fans badge as 0.
                    App.getInstance().getRedPointNum().newFansNum = 0;
                    EventBus.getDefault().postSticky(App.getInstance().getRedPointNum());
                }
                break;
            case R.id.user_score:
                ScoreActivity.launch(getContext());
                break;
            case R.id.user_weapon_warehouse:
                startActivity(new Intent(getContext(), WeaponListActivity.class));
                break;
            case R.id.user_message:
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
                break;
            case R.id.user_favorite:
                FavoriteActivity.start(host);
                break;
            case R.id.user_activity_center:
                // The config is read again at click time, so a changed URL applies without a
                // rebind; an empty URL makes the click do nothing.
                ActivityCenter center = App.getInstance().getAppConfig().getActivityCenter();
                if (!TextUtils.isEmpty(center.url)) {
                    WebViewActivity.start(host, "", center.url);
                }
                break;
            case R.id.user_invite_friend:
                InviteFriendActivity.start(host);
                break;
            case R.id.user_feedback:
                // Offers two options with ids 0 and 1; the choice goes to FeedbackChooserListener.
                new BottomGridOptionDialog.Builder<>(getContext())
                        .addItem(0, R.drawable.ic_poor_reputation, R.string.poor_reputation)
                        .addItem(1, R.drawable.ic_good_reputation, R.string.good_reputation)
                        .setCancelable(true)
                        .setListener(new FeedbackChooserListener(this))
                        .show();
                break;
            case R.id.user_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    /**
     * Only stops the refresh indicator and reports the error; the last bound data stays on screen.
     */
    @Override public void onUserInfoFailed(long requestParam, int code, String message, String firstErrorDesc) {
        finishRefreshing();
        ErrorProcessor.showError(getContext(), code, message, firstErrorDesc);
    }

    @Override public void onUserInfoLoaded(UserInfo userInfo) {
        finishRefreshing();
        // The result is cached first, so later rebinds from App show the same data.
        App.getInstance().setUserInfo(userInfo);
        bindUserInfo(userInfo);
    }

    /**
     * Rebinds from the App cache instead of fetching again, so returning to the page shows any
     * update made while it was hidden.
     */
    @Override public void onVisible() {
        super.onVisible();
        bindUserInfo(App.getInstance().getUserInfo());
        refreshWeaponHint();
    }

    /**
     * Both subscribers ignore the event's contents and rebind from the App cache.
     */
    @Subscribe public void onLoginSuccess(SessionEvent event) {
        bindUserInfo(App.getInstance().getUserInfo());
    }

    @Subscribe public void onUpdateMyInfo(FlagHolder holder) {
        bindUserInfo(App.getInstance().getUserInfo());
    }

    /**
     * The counters and the score, weapon and invite rows are set from the top-level object. Name,
     * description and avatar are set only when the nested userInfo is non-null; otherwise they
     * keep their previous values.
     */
    private void bindUserInfo(UserInfo userInfo) {
        mPostNumber.setText(String.valueOf(userInfo.postsNum));
        mAttentionNumber.setText(String.valueOf(userInfo.followNum));
        mFansNumber.setText(String.valueOf(userInfo.fansNum));

        if (userInfo.userInfo != null) {
            if (UserUtils.isGuest()) {
                mName.setText(R.string.not_logged_in);
                // Guests see the "guideInMe" text from the JSON stored under "guest_guide_msg"; if
                // that JSON is missing or the field is empty, the description is hidden.
                JSONObject guestGuide = JsonUtils.toJsonObject(SpUtils.getString(App.getInstance(), "sp_data", "guest_guide_msg"));
                if (guestGuide != null && !TextUtils.isEmpty(guestGuide.optString("guideInMe"))) {
                    mDesc.setText(guestGuide.optString("guideInMe"));
                    mDesc.setVisibility(View.VISIBLE);
                } else {
                    mDesc.setVisibility(View.GONE);
                }
            } else {
                mName.setText(userInfo.userInfo.uName);
                mDesc.setText(userInfo.userInfo.signature);
                mDesc.setVisibility(!TextUtils.isEmpty(userInfo.userInfo.signature) ? View.VISIBLE : View.GONE);
            }

            if (!UserUtils.isGuest()) {
                ImageLoader.getInstance().displayImage(userInfo.userInfo.uImg, mAvatar, ImageUtils.AVATAR_LARGE_OPTIONS);
            } else {
                // Guests always get the bundled default avatar instead of a loaded URL.
                mAvatar.setImageResource(R.drawable.ic_default_avatar_large);
            }

            mAvatar.setShowMark(UserUtils.isMerchant(userInfo));

        }

        // A description appears only for a positive value: point 120 shows the formatted score
        // text, while point 0 clears it with null.
        if (userInfo.point > 0) {
            mScore.setDesc(getResources().getString(R.string.score_desc, userInfo.point));
        } else {
            mScore.setDesc(null);
        }

        if (!TextUtils.isEmpty(userInfo.weaponsRate)) {
            mWeaponWarehouse.setDesc(getResources().getString(R.string.weapon_desc, userInfo.weaponsRate));
        } else {
            mWeaponWarehouse.setDesc(null);
        }

        if (userInfo.invNum > 0) {
            mInviteFriend.setDesc(getResources().getString(R.string.invite_user_desc, userInfo.invNum));
        } else {
            mInviteFriend.setDesc(null);
        }
    }

    /**
     * This subscription is sticky, so the most recent RedPointNum posted before registration is
     * delivered as well; the message row and the fans badge take their counts from it.
     */
    @Subscribe(sticky = true) public void onRedPointChange(RedPointNum redPointNum) {
        mMessage.setNumber(redPointNum.unReadSysMsgNum);
        mFansNumberPoint.setNum(redPointNum.newFansNum);
    }

    /**
     * Any AppConfig event reapplies the activity center row from App's stored config, not from the
     * event object.
     */
    @Subscribe public void onAppConfigChange(AppConfig appConfig) {
        updateActivityCenter();
    }
}
