/*
 * Collects a display name, a password and an optional avatar to finish registering an account,
 * then returns RESULT_OK to the caller on success. The launcher passes a cert code, tag, business
 * source and event id through the intent. initLayout reads them and sets up a RegisterApi
 * presenter with this activity as its view. Avatar picking and upload go through UploadHelper,
 * which reports back through the ImageUploadView callbacks. The uploaded URL is either kept for
 * the registration request or sent to UserIconApi, depending on whether a session exists.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.valnovan.android.fenjile.user.api.RegisterApi;
import com.valnovan.android.fenjile.user.api.UserIconApi;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.view.RegisterView;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteUserInfoActivity extends BaseActivity implements ImageUploadView, RegisterView {
    @Bind(R.id.user_icon)
    CircleImageView mUserIcon;
    @Bind(R.id.name_edit)
    EditText mNameEdit;
    @Bind(R.id.new_pwd_edit)
    EditText mNewPwdEdit;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    /**
     * Created in initLayout with this activity as its view, so register results arrive in
     * onLoginSuccess and onRegisterError.
     */
    private RegisterApi presenter;
    private String certCode;
    /**
     * Set by onImageUploaded only when there is no session or the user is a guest. It stays null
     * if no avatar is uploaded and is passed to register as it is.
     */
    private String avatarUrl;
    private String tag;
    private String busSource;
    private long eventId;

    public static void start(Fragment fragment, String tag, String certCode, String busSource, long eventId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CompleteUserInfoActivity.class);
        intent.putExtra("cert_code", certCode);
        intent.putExtra("event_id", eventId);
        intent.putExtra("tag", tag);
        intent.putExtra("busSrc", busSource);
        // A requestCode of 0 or less starts the screen without a result, so the RESULT_OK from
        // onLoginSuccess reaches the fragment only when a positive code is given.
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    public void initLayout(View content) {
        ButterKnife.bind(this);
        certCode = getIntent().getStringExtra("cert_code");
        eventId = getIntent().getLongExtra("event_id", -1);
        tag = getIntent().getStringExtra("tag");
        busSource = getIntent().getStringExtra("busSrc");
        presenter = new RegisterApi();
        presenter.setView(this);
        // The tag becomes the presenter's dialog key; eventId defaults to -1 when the extra is
        // absent.
        presenter.setDialogKey(tag);
        // On API 21 and above the status bar is made transparent and the root is laid out behind
        // it. The insets listener is attached so the root can respond to the system window insets.
        if (Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(0);
            mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new CompleteUserInfoInsetsListener(this));
        }
        setLoadState(ViewStatus.SUCCESS);
    }

    @OnClick({R.id.upload_user_icon, R.id.user_icon, R.id.btn_finish, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_icon:
            case R.id.upload_user_icon:
                UploadHelper.showPhotoOptions(this);
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_finish:
                // Both inputs are trimmed first, so a name of only spaces counts as empty.
                String name = mNameEdit.getText().toString().trim();
                String newPwd = mNewPwdEdit.getText().toString().trim();
                // The name is checked before the password, so when both are invalid only the name
                // toast appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(this, getString(R.string.wrong_name));
                } else if (UserUtils.isValidPassword(newPwd)) {
                    presenter.register(this, certCode, newPwd, name, avatarUrl, busSource, eventId);
                } else {
                    ToastUtils.show(this, getString(R.string.wrong_new_pwd));
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRegisterError(int code, String url, String desc) {
        ErrorProcessor.showError(this, code, url, desc);
    }

    /**
     * Not called: this screen only registers, it does not check the captcha.
     */
    @Override
    public void onRegisterResult(boolean alreadyRegister, UserInfo.BaseUserInfo userInfo, String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes this activity to UploadHelper as the ImageUploadView callback before the default
        // handling runs.
        UploadHelper.onActivityResult(this, requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUploadStarted(String resultUrl) {
        // The picked image is displayed from the URL as soon as the upload starts, before
        // onImageUploaded is called.
        ImageLoader.getInstance().displayImage(resultUrl, mUserIcon, ImageUtils.AVATAR_LARGE_NO_CACHE_OPTIONS);
    }

    @Override
    public void onImageUploaded(String resultUrl) {
        // With no session id, or a guest user, the URL is kept and sent with the register call.
        // Otherwise it goes straight to UserIconApi to set the account's icon.
        if(TextUtils.isEmpty(App.getInstance().getSessionId()) || UserUtils.isGuest()) {
            this.avatarUrl = resultUrl;
        }else{
            UserIconApi userIconApi = new UserIconApi();
            userIconApi.setUserIcon(this, resultUrl);
        }
    }

    @Override
    public void onError(int resCode, String errMsg, String response) {
        // Upload errors are only logged through ErrorProcessor, whereas register errors are shown
        // to the user.
        ErrorProcessor.logError(this, resCode, errMsg, response);
    }
}
