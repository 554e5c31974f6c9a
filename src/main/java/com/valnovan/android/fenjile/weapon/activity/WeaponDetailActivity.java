/*
 * Shows one weapon's details and lets the user unlock or renew it. start passes the weapon code as
 * the "code" extra. initLayout reads the code, creates a detail presenter and an exchange
 * presenter with this activity as their view, and sets the loading state; onLoadingStarted then
 * requests the details. onResult fills the text views, picks the icon, switcher child and click
 * listener from the status, and loads detailUrl into an embedded web fragment. Unlock outcomes
 * arrive through onError and onMessage, and a successful one reloads the page and sets an OK
 * result for the caller.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.fragment.WebViewFragment;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.weapon.model.WeaponDetailInfo;
import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.fenjile.weapon.api.WeaponDetailService;
import com.valnovan.android.fenjile.weapon.api.WeaponExchangeService;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;
import com.valnovan.android.fenjile.weapon.callback.WeaponActionCallback;
import com.valnovan.android.fenjile.weapon.callback.WeaponDetailCallback;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ToastUtils;

public class WeaponDetailActivity extends BaseActivity implements WeaponDetailCallback, WeaponActionCallback {

    @Bind(R.id.weapon_detail_name) TextView mName;
    @Bind(R.id.weapon_detail_author) TextView mAuthor;
    @Bind(R.id.weapon_detail_desc) TextView mDesc;
    @Bind(R.id.weapon_detail_forward) TextView mForward;
    @Bind(R.id.weapon_detail_point) TextView mPoint;
    @Bind(R.id.weapon_detail_finished) TextView mFinished;
    @Bind(R.id.weapon_detail_action_switcher) ViewSwitcher mActionSwitcher;

    private int weaponCode;

    private WebViewFragment detailFragment;

    WeaponDetailInfo detailInfo;
    WeaponDetailService detailPresenter;
    WeaponExchangeService sessionPresenter;

    // A positive requestCode starts for a result, through the fragment when one is given.
    public static void start(Context context, Fragment fragment, int code, int requestCode) {
        Intent intent = new Intent(context, WeaponDetailActivity.class);
        intent.putExtra("code", code);
        if (requestCode > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot start for a result, so the requestCode is dropped
                // here and no result will come back.
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weapon_detail;
    }

    @Override
    public void initLayout(View content) {
        ButterKnife.bind(this);

        // A missing extra yields -1, which onLoadingStarted still sends to the presenter.
        weaponCode = getIntent().getIntExtra("code", -1);
        detailPresenter = new WeaponDetailService();
        detailPresenter.setView(this);
        sessionPresenter = new WeaponExchangeService();
        sessionPresenter.setView(this);

        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        detailPresenter.requestWeaponDetail(this, weaponCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks cover presenters that were never created.
        if (detailPresenter != null) {
            detailPresenter.detachView();
        }

        if (sessionPresenter != null) {
            sessionPresenter.detachView();
        }
    }

    @Override
    public void onDetailError(int code, String message, String detail) {
        // Load failures use handleErrorCode and switch the page to its error state. Unlock
        // failures in onError only show a message or dialog and leave the load state alone.
        ErrorProcessor.handleErrorCode(this, code, message, detail);
        setLoadState(ViewStatus.ERROR);
    }

    @Override
    public void onResult(WeaponDetailInfo detailInfo) {
        // The success state is set even when detailInfo is null; in that case the views keep their
        // earlier content.
        finishRefreshing();
        setLoadState(ViewStatus.SUCCESS);

        this.detailInfo = detailInfo;
        if (detailInfo != null) {
            mName.setText(detailInfo.name);
            mAuthor.setText(detailInfo.author);
            // The author and useDesc rows collapse with GONE when their text is null or empty.
            mAuthor.setVisibility(TextUtils.isEmpty(detailInfo.author) ? View.GONE : View.VISIBLE);
            mDesc.setText(detailInfo.useDesc);
            mDesc.setVisibility(TextUtils.isEmpty(detailInfo.useDesc) ? View.GONE : View.VISIBLE);
            // mForward and mFinished get the same statusName text.
            mForward.setText(detailInfo.statusName);
            mFinished.setText(detailInfo.statusName);

            int status = detailInfo.status;
            String unit = detailInfo.unit;

            // Statuses 0 and 1 both show switcher child 0 and the point text. They differ in icon
            // and click handler: 0 uses the locked icon with WeaponDetailBuyClickListener, and 1
            // uses the unlocked icon with WeaponDetailSellClickListener.
            if (status == 0) {
                mName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_weapon_locked, 0, 0, 0);
                mActionSwitcher.setDisplayedChild(0);
                mActionSwitcher.setVisibility(View.VISIBLE);
                showPoint(unit, detailInfo.point);
                mForward.setOnClickListener(new WeaponDetailBuyClickListener(this));
            } else if (status == 1) {
                mName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_weapon_unlocked, 0, 0, 0);
                mActionSwitcher.setDisplayedChild(0);
                mActionSwitcher.setVisibility(View.VISIBLE);
                showPoint(unit, detailInfo.point);
                mForward.setOnClickListener(new WeaponDetailSellClickListener(this));
            } else if (status == 2) {
                mName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_weapon_unlocked, 0, 0, 0);
                mActionSwitcher.setDisplayedChild(1);
                mActionSwitcher.setVisibility(View.VISIBLE);
                mPoint.setText(null);
                mForward.setOnClickListener(null);
            } else {
                mName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_weapon_locked, 0, 0, 0);
                mActionSwitcher.setVisibility(View.GONE);
                mForward.setOnClickListener(null);
            }

            // The web fragment is added only once, and later results reload the new detailUrl in
            // that same fragment. commitAllowingStateLoss lets the add go through even after the
            // activity's state has been saved.
            if (detailFragment == null) {
                detailFragment = WebViewFragment.newInstance(detailInfo.detailUrl, false);
                fragmentManager.beginTransaction().add(R.id.weapon_detail_h5_container, detailFragment).commitAllowingStateLoss();
            } else {
                detailFragment.loadUrl(detailInfo.detailUrl);
            }
        }
    }

    /**
     * A null weapon is ignored. A code that isUnlockCode rejects gets an unsupported-weapon dialog
     * instead of the unlock dialog.
     */
    void unlockWeapon(boolean isAgain, WeaponList.Weapon weapon) {
        if (weapon == null) return;

        if (!WeaponUnlockDialog.isUnlockCode(weapon.code)) {
            new DialogBuilder(this).setMessage(R.string.weapon_unsupported).setPositiveButton(R.string.btn_ok, null).show();
            return;
        }

        // Renewals label the action with the weapon_renew string, and first unlocks use the
        // weapon's own statusName.
        String action = isAgain ? getString(R.string.weapon_renew) : weapon.statusName;
        WeaponUnlockDialog.showUnlockDialog(this, weapon, action, new WeaponDetailExchangeListener(this));
    }

    /**
     * Formats the point value by unit code. N fills weapon_unit_never with the point alone. D, W,
     * M and Y fill weapon_unit with the point plus the day, week, month or year string; for
     * example, unit W with point 30 gives weapon_unit formatted with 30 and the week string. Any
     * other unit, including null, leaves mPoint unchanged.
     */
    private void showPoint(String unit, long point) {
        if ("N".equals(unit)) {
            mPoint.setText(getResources().getString(R.string.weapon_unit_never, point));
        } else if ("D".equals(unit)) {
            mPoint.setText(getResources().getString(R.string.weapon_unit, point, getString(R.string.day)));
        } else if ("W".equals(unit)) {
            mPoint.setText(getResources().getString(R.string.weapon_unit, point, getString(R.string.week)));
        } else if ("M".equals(unit)) {
            mPoint.setText(getResources().getString(R.string.weapon_unit, point, getString(R.string.month)));
        } else if ("Y".equals(unit)) {
            mPoint.setText(getResources().getString(R.string.weapon_unit, point, getString(R.string.year)));
        }
    }

    @Override
    public void onError(int errorCode, String message, String errorDetail) {
        // errorDetail becomes the dialog message, and the positive button hands off to
        // WeaponDetailScoreDialogListener. Other codes go to ErrorProcessor.showError.
        if (errorCode == 1501) { //积分不足的时候
            new DialogBuilder(this)
                    .setTitle(R.string.score_insufficient_title)
                    .setMessage(errorDetail)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.get_point, new WeaponDetailScoreDialogListener(this))
                    .show();
        } else {
            ErrorProcessor.showError(this, errorCode, message, errorDetail);
        }
    }

    @Override
    public void onMessage(String message) {
        // An empty or null message shows no toast, but the reload, follow-list refresh and result
        // still happen.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }

        retryLoad();

        UserUtils.loadFollowList(this);

        // WeaponListActivity reloads its list when it receives this OK result with result_unlock
        // true under request code 852.
        Intent result = new Intent();
        result.putExtra("result_unlock", true);
        setResult(RESULT_OK, result);
    }
}
