/*
 * Shows the user's commission rate and arbitrage capital, taken from the app's user info, and
 * refreshes both when either edit dialog reports success through onSuccess. The generated binder
 * sends clicks on all six entries to onClick. From there the user can open an edit dialog, start
 * an update check, open a web page, or confirm a logout through SettingLogoutDialogListener. The
 * logout request reports to a SettingActivityCallback wrapping this activity. finishLogout is the
 * package-visible step that clears the local session and moves to the login page.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.application.update.UpdateHelper;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.event.FlagHolder;
import com.valnovan.android.fenjile.common.widget.SettingItem;
import com.valnovan.android.fenjile.user.api.LogoutRequest;
import com.valnovan.android.fenjile.user.helper.AssetAmountDialog;
import com.valnovan.android.fenjile.user.helper.CommissionDialog;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the commission rate and the arbitrage capital the calculators use, the update check,
 * the agreement and about pages, and logging out.
 */
public class SettingActivity extends BaseActivity implements CommissionDialog.Listener, AssetAmountDialog.Listener {

    /**
     * Package-visible, like the two fields below, so the generated binder can assign them; all
     * three are null after unbind.
     */
    @Bind(R.id.setting_commission)
    SettingItem mCommission;
    @Bind(R.id.setting_asset_amount)
    SettingItem mAssetAmount;
    @Bind(R.id.setting_logout)
    Button mLogout;

    /**
     * Its view is a SettingActivityCallback wrapping this activity, not the activity itself.
     */
    LogoutRequest mLogoutPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initLayout(View contentView) {
        // Binding comes first, because the next lines use mLogout and the two rows.
        ButterKnife.bind(this);
        mLogoutPresenter = new LogoutRequest();
        mLogoutPresenter.setView(new SettingActivityCallback(this));
        // A guest has nothing to log out of.
        mLogout.setVisibility(UserUtils.isGuest() ? View.GONE : View.VISIBLE);
        bindValues();
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    private void bindValues() {
        // The user info must not be null here. Its tradeCommRate and abtCap are formatted into the
        // two row descriptions.
        UserInfo userInfo = App.getInstance().getUserInfo();
        mCommission.setDesc(ResourceUtils.getString(R.string.filter_commission_value, userInfo.tradeCommRate));
        mAssetAmount.setDesc(ResourceUtils.getString(R.string.filter_asset_amount_value, userInfo.abtCap));
    }

    /**
     * The generated binder routes the same six ids here; the switch ignores any other id.
     */
    @OnClick({R.id.setting_commission, R.id.setting_asset_amount, R.id.setting_check_update,
            R.id.setting_agreement, R.id.setting_about, R.id.setting_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_commission:
                CommissionDialog.showCommissionDialog(this, this);
                break;
            case R.id.setting_asset_amount:
                AssetAmountDialog.showAssetAmountDialog(this, this);
                break;
            case R.id.setting_check_update:
                // true: the answer is shown even when there is no new version.
                UpdateHelper.getInstance().checkUpdate(true);
                break;
            case R.id.setting_agreement:
                // Both pages open with an empty title and a share=0 query on the address built by
                // UrlHelper.
                WebViewActivity.start(this, "", UrlHelper.buildPort9014Url("/agreement/customer_service?share=0"));
                break;
            case R.id.setting_about:
                WebViewActivity.start(this, "", UrlHelper.buildPort9014Url("/about?share=0"));
                break;
            case R.id.setting_logout:
                new DialogBuilder(this)
                        .setMessage(R.string.confirm_logout)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveButton(R.string.btn_ok, new SettingLogoutDialogListener(this))
                        .show();
                break;
        }
    }

    /**
     * A saved commission rate or capital: the dialogs have already stored it in the user info.
     */
    @Override
    public void onSuccess(String value) {
        // Only the two descriptions are redrawn, from the stored user info.
        bindValues();
    }

    @Override
    public void onFailure(int errorCode, String errorSubCode, String errorMsg) {
        ErrorProcessor.showError(this, errorCode, errorSubCode, errorMsg);
    }

    /**
     * The server has ended the session: nobody is logged in any more. The screens holding the
     * user's data are told to reload, and the login page opens; leaving it registers a guest.
     */
    void finishLogout() {
        // The order matters. Cookies and the session id are cleared, then an empty user info with
        // a non-null base info is installed, and only then is the event posted. That way anything
        // reloading on the event sees the logged-out state.
        AppUtils.clearCookies(this);
        App.getInstance().setSessionId("");
        UserInfo userInfo = new UserInfo();
        userInfo.userInfo = new UserInfo.BaseUserInfo();
        App.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new FlagHolder(true));
        LoginRegisterActivity.launchPage(this, LoginRegisterActivity.LOGIN);
        // finish() after launching login, so going back does not return to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check because the request is only created in initLayout.
        if (mLogoutPresenter != null) {
            mLogoutPresenter.detachView();
        }
    }
}
