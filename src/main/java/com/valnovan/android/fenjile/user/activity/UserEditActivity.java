/*
 * Shows the current user's avatar, nickname, signature and gender from the user info cached in
 * App, and sends taps on each row to its own screen or to photo options. A chosen photo comes back
 * through onActivityResult to UploadHelper, which reports to this activity as the ImageUploadView.
 * onImageUploaded passes the address to UserIconApi, and onIconSet writes the small and big icon
 * addresses into the cached user info and shows the small one. ButterKnife binding in initLayout
 * must run before bindUserInfo, which is why onResume checks the avatar field first.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.util.UploadHelper;
import com.valnovan.android.fenjile.common.view.ImageUploadView;
import com.valnovan.android.fenjile.common.widget.SettingItem;
import com.valnovan.android.fenjile.user.api.UserIconApi;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.view.UserIconView;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.state.StateProvider;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the current user's profile: the avatar is chosen, cropped and uploaded here, the nickname,
 * signature and gender each on their own screen.
 */
public class UserEditActivity extends BaseActivity implements UserIconView, ImageUploadView {

    /**
     * These bound fields are package-private because the generated UserEditActivity$$ViewBinder
     * assigns them directly and sets them back to null in unbind.
     */
    @Bind(R.id.user_edit_avatar)
    CircleImageView mAvatar;
    @Bind(R.id.user_edit_nickname)
    SettingItem mNickname;
    @Bind(R.id.user_edit_signature)
    SettingItem mSignature;
    @Bind(R.id.user_edit_gender)
    SettingItem mGender;

    private UserIconApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initLayout(View contentView) {
        // Binds against the activity's own content view; every later use of the four fields
        // depends on this having run.
        ButterKnife.bind(this);
        presenter = new UserIconApi();
        presenter.setView(this);
        // No fetch is needed, since the data comes from the cached user info.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Rebinds on every return, since the other edit screens change the cached user info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAvatar != null) {
            // Reads the info again each time, so edits saved on the nickname, signature or gender
            // screens appear on return.
            bindUserInfo(App.getInstance().getUserInfo().userInfo);
        }
    }

    private void bindUserInfo(UserInfo.BaseUserInfo userInfo) {
        ImageLoader.getInstance().displayImage(userInfo.uImg, mAvatar, ImageUtils.AVATAR_LARGE_OPTIONS);
        mNickname.setDesc(userInfo.uName);
        mSignature.setDesc(userInfo.signature);
        // 1 is male and 0 female; any other value shows nothing.
        if (userInfo.gender == 1) {
            mGender.setDesc(getString(R.string.gender_male));
        } else if (userInfo.gender == 0) {
            mGender.setDesc(getString(R.string.gender_female));
        } else {
            // Null clears the row, so a gender value other than 0 or 1 never leaves an older label
            // behind.
            mGender.setDesc(null);
        }
    }

    @OnClick({R.id.user_edit_avatar_layout, R.id.user_edit_nickname, R.id.user_edit_signature, R.id.user_edit_gender})
    public void onClick(View view) {
        // An id outside the four bound ones falls through and does nothing.
        switch (view.getId()) {
            case R.id.user_edit_avatar_layout:
                // The photo picked from these options returns through onActivityResult below.
                UploadHelper.showPhotoOptions(this);
                break;
            case R.id.user_edit_nickname:
                startActivity(new Intent(this, SetNicknameActivity.class));
                break;
            case R.id.user_edit_signature:
                startActivity(new Intent(this, SetSignatureActivity.class));
                break;
            case R.id.user_edit_gender:
                startActivity(new Intent(this, SetGenderActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen photo is cropped and uploaded; this activity gets the upload's results.
        UploadHelper.onActivityResult(this, requestCode, resultCode, data, this);
        // The upload helper sees the result before the base class does.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The cropped photo, shown while it uploads.
     */
    @Override
    public void onUploadStarted(String resultUrl) {
        ImageLoader.getInstance().displayImage(resultUrl, mAvatar, ImageUtils.AVATAR_LARGE_NO_CACHE_OPTIONS);
    }

    /**
     * The uploaded photo's address, which becomes the avatar.
     */
    @Override
    public void onImageUploaded(String resultUrl) {
        // The outcome arrives in onIconSet or onSetIconError.
        presenter.setUserIcon(this, resultUrl);
    }

    @Override
    public void onError(int resCode, String errMsg, String response) {
        ErrorProcessor.showError(this, resCode, errMsg, response);
    }

    @Override
    public void onIconSet(String bigUserIcon, String smallUserIcon) {
        App app = App.getInstance();
        // The small icon goes into uImg, the field that bindUserInfo shows on the next resume.
        app.getUserInfo().userInfo.uImg = smallUserIcon;
        app.getUserInfo().userInfo.bigImg = bigUserIcon;
        // The cached object was changed in place, and the same object is handed back to App
        // through setUserInfo.
        app.setUserInfo(app.getUserInfo());
        // Replaces the cropped preview shown by onUploadStarted with the server's small icon.
        ImageLoader.getInstance().displayImage(smallUserIcon, mAvatar, ImageUtils.AVATAR_LARGE_OPTIONS);
    }

    @Override
    public void onSetIconError(int code, String title, String message) {
        ErrorProcessor.showError(this, code, title, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initLayout never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
