/*
 * Lists weapons under a header bound to the response's point, name, rankDesc and icon, and runs
 * unlocks from the list. initLayout styles the status and navigation bars, attaches the header and
 * adapter with their listeners, creates a list presenter and an exchange presenter, and sets the
 * loading state. onLoadingStarted requests the list, and onResult fills the header and adapter. A
 * login event, an unlock message, or an unlock result from the detail screen each call retryLoad.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.user.event.SessionEvent;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.weapon.adapter.WeaponAdapter;
import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.fenjile.weapon.api.WeaponExchangeService;
import com.valnovan.android.fenjile.weapon.api.WeaponListService;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;
import com.valnovan.android.fenjile.weapon.callback.WeaponActionCallback;
import com.valnovan.android.fenjile.weapon.callback.WeaponListCallback;
import com.valnovan.android.fenjile.weapon.widget.WeaponListHeader;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;
import com.valnovan.android.utils.ToastUtils;

public class WeaponListActivity extends BaseActivity implements WeaponListCallback, WeaponActionCallback {

    private ListView listView;
    private WeaponListHeader listHeader;

    private WeaponAdapter weaponAdapter;
    private WeaponListService listPresenter;

    WeaponExchangeService sessionPresenter;

    @Override
    public boolean isLoadEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weapon_list;
    }

    @Override
    public void initLayout(View content) {

        // 调整状态条颜色
        if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ResourceUtils.getColor(R.color.colorAccent));
        }

        if (navBar != null) {
            navBar.setNavBackgroundColor(ResourceUtils.getColor(R.color.colorAccent));
            navBar.setTitleColor(Color.WHITE);
            // 调整返回箭头
            Drawable drawable = ContextCompat.getDrawable(this,  R.drawable.ic_back_normal);
            // mutate gives this drawable its own state, so tinting it white does not tint other
            // uses of the same resource.
            drawable.mutate();
            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, Color.WHITE);
            navBar.setNavLeftDrawable(wrapped);
        }

        listView = (ListView) ButterKnife.findById(this, android.R.id.list);

        listHeader = new WeaponListHeader(this);
        // The header is added before setAdapter, which older ListView versions require. It is also
        // not selectable, and it takes position 0, so item positions start at 1.
        listView.addHeaderView(listHeader, null, false);
        weaponAdapter = new WeaponAdapter(this, null);
        listView.setAdapter(weaponAdapter);
        // Only guests get a header click listener; onLoginSuccess removes it.
        if (UserUtils.isGuest()) {
            listHeader.setOnClickListener(new WeaponListLoginClickListener(this));
        }

        weaponAdapter.setListener(new WeaponListItemActionListener(this));
        listView.setOnItemClickListener(new WeaponListItemClickListener(this));

        listPresenter = new WeaponListService();
        listPresenter.setView(this);

        sessionPresenter = new WeaponExchangeService();
        sessionPresenter.setView(this);

        setLoadState(ViewStatus.LOADING);

        // Opening this screen writes show_weapon_hot_label as false under sp_data.
        SpUtils.putBoolean(this, "sp_data", "show_weapon_hot_label", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when all of these hold: request code 852, RESULT_OK, and result_unlock
        // true, as WeaponDetailActivity.onMessage sets. A back press alone returns RESULT_CANCELED
        // and leaves the list as it is.
        if (requestCode == 852 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("result_unlock", false)) {
            retryLoad();
        }
    }

    void unlockWeapon(boolean isAgain, WeaponList.Weapon weapon) {
        // A null weapon is ignored. Renewals use the weapon_renew label and first unlocks use the
        // weapon's statusName, and WeaponListExchangeListener is handed to the dialog.
        if (weapon == null) return;

        String action = isAgain ? getString(R.string.weapon_renew) : weapon.statusName;
        WeaponUnlockDialog.showUnlockDialog(this, weapon, action, new WeaponListExchangeListener(this));
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        if (listPresenter != null) {
            listPresenter.requestWeaponList(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (listPresenter != null) {
            listPresenter.detachView();
        }
    }

    @Override
    public void onListError(int code, String message, String detail) {
        // The refresh indicator stops before the error is shown, and the screen then switches to
        // its error state.
        finishRefreshing();
        ErrorProcessor.showError(this, code, message, detail);
        setLoadState(ViewStatus.ERROR);
    }

    @Override
    public void onResult(WeaponList body) {
        finishRefreshing();
        // body is read without a null check, so the list presenter must deliver a non-null
        // WeaponList.
        listHeader.bindData(body.point, body.name, body.rankDesc, body.icon);
        weaponAdapter.setData(body.data);

        setLoadState(ViewStatus.SUCCESS);
    }

    @Subscribe
    public void onLoginSuccess(SessionEvent event) {
        // Login removes the guest-only header listener and reloads the list and header.
        if (listHeader != null) {
            listHeader.setOnClickListener(null);
        }
        retryLoad();
    }


    @Override
    public void onMessage(String message) {
        // After an unlock message, the list reloads and the follow list refreshes, whether or not
        // a toast was shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }

        retryLoad();
        UserUtils.loadFollowList(this);
    }


    @Override
    public void onError(int errorCode, String message, String errorDetail) {
        // errorDetail becomes the dialog message, and WeaponListScoreDialogListener handles the
        // positive button. Other codes go to ErrorProcessor.showError.
        if (errorCode == 1501) { //积分不足的时候
            new DialogBuilder(this)
                    .setTitle(R.string.score_insufficient_title)
                    .setMessage(errorDetail)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.get_point, new WeaponListScoreDialogListener(this))
                    .show();
        } else {
            ErrorProcessor.showError(this, errorCode, message, errorDetail);
        }
    }
}
