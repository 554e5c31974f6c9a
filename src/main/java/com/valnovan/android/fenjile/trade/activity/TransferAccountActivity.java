/*
 * Shows a three-tab transfer screen only after two loads finish, one after the other: first the
 * bank list, then the balance sum, whose fetchBal is kept as the amount that can be transferred
 * out. Both results are stored in fields and handed to the transfer fragments when those are first
 * created. showBalanceSum builds the tabs once, installs TransferAccountTabListener with this
 * activity, and selects the starting tab. showFragment keeps a single fragment visible by hiding
 * the one shown before. If either load fails, the error is shown and the page switches to its
 * error state.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.trade.fragment.TransferAccountInFragment;
import com.valnovan.android.fenjile.trade.fragment.TransferAccountOutFragment;
import com.valnovan.android.fenjile.trade.fragment.TransferAccountRecordFragment;
import com.valnovan.android.fenjile.trade.model.BalanceSum;
import com.valnovan.android.fenjile.trade.model.BankInfo;
import com.valnovan.android.fenjile.trade.presenter.FundParamPresenter;
import com.valnovan.android.fenjile.trade.presenter.TradeBalanceSumPresenter;
import com.valnovan.android.fenjile.trade.view.BalanceSumView;
import com.valnovan.android.fenjile.trade.view.BankInfoView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;

import java.util.List;

/**
 * Bank transfers: money in, money out and the transfer history, one tab each. The banks and the
 * amount that can be taken out are loaded first.
 */
public class TransferAccountActivity extends BaseActivity implements BankInfoView, BalanceSumView {
    /**
     * Package-visible so the generated binder can assign it; null after unbind.
     */
    @Bind(R.id.transfer_account_tab_layout)
    TabLayout mTabLayout;

    private FundParamPresenter bankPresenter;
    private TradeBalanceSumPresenter balanceSumPresenter;
    /**
     * banks and fetchBalance are filled by the two loads. The transfer fragments are built from
     * them, so they only hold real data once both loads have succeeded.
     */
    private List<BankInfo> banks;
    private double fetchBalance;
    /**
     * The fragment last passed to showFragment; it is hidden when a different one is chosen.
     */
    private Fragment currentFragment;
    /**
     * Tab index read from the launch intent, 0 if absent; an index with no tab falls back to the
     * first tab in showBalanceSum.
     */
    private int initialTab;

    /**
     * @param tab 0 transfer in, 1 transfer out, 2 transfer history
     */
    public static void start(Context context, int tab) {
        // The index travels as the "tab" extra and is read back in initLayout.
        Intent intent = new Intent(context, TransferAccountActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public boolean requiresUserLogin() {
        return true;
    }

    @Override
    public boolean requiresGuosenLogin() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_account;
    }

    @Override
    public void initLayout(View contentView) {
        // Binding comes first, so mTabLayout is set before the load callbacks use it.
        ButterKnife.bind(this);
        setTitle(R.string.btn_transfer_accounts);
        initialTab = getIntent().getIntExtra("tab", 0);
        bankPresenter = new FundParamPresenter();
        bankPresenter.setView(this);
        balanceSumPresenter = new TradeBalanceSumPresenter();
        balanceSumPresenter.setView(this);
        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        // The banks come first; the amount that can be taken out is loaded once they are known.
        bankPresenter.loadFundTransParam(this);
    }

    @Override
    public void showBanks(List<BankInfo> banks) {
        // The balance load starts only here, so a failed bank load never reaches it.
        this.banks = banks;
        balanceSumPresenter.loadBalanceSum(this);
    }

    @Override
    public void onError(int code, String title, String message) {
        // Shared by both loads; onBalanceSumError delegates here.
        ErrorProcessor.showError(this, code, title, message);
        setLoadState(ViewStatus.ERROR);
    }

    @Override
    public void showBalanceSum(BalanceSum balanceSum) {
        fetchBalance = balanceSum.fetchBal;
        setLoadState(ViewStatus.SUCCESS);
        // Tabs are added only once. A later call only updates fetchBalance, and a transfer-out
        // fragment that already exists is reused by tag with the amount it was built with.
        if (mTabLayout.getTabCount() == 0) {
            // Passing false adds without selecting, so no tab is selected before the listener is
            // set.
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.transfer_account_btn_in), false);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.transfer_account_btn_out), false);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.transfer_account_check_record), false);
            mTabLayout.setOnTabSelectedListener(new TransferAccountTabListener(this));
            // getTabAt gives null for an index outside the three tabs, for example 5, and the
            // first tab is used instead. Selecting after the listener is set means the listener
            // hears about the starting choice.
            TabLayout.Tab tab = mTabLayout.getTabAt(initialTab);
            (tab != null ? tab : mTabLayout.getTabAt(0)).select();
        }
    }

    @Override
    public void onBalanceSumError(int code, String title, String message) {
        onError(code, title, message);
    }

    final void showTransferIn() {
        // Each show method looks up its fragment by tag first, so a fragment the manager already
        // holds is reused rather than added a second time.
        Fragment fragment = fragmentManager.findFragmentByTag("transfer_in");
        showFragment(fragment != null ? fragment : TransferAccountInFragment.newInstance(banks), "transfer_in");
    }

    final void showTransferOut() {
        Fragment fragment = fragmentManager.findFragmentByTag("transfer_out");
        showFragment(fragment != null ? fragment : TransferAccountOutFragment.newInstance(banks, fetchBalance), "transfer_out");
    }

    final void showTransferHistory() {
        Fragment fragment = fragmentManager.findFragmentByTag("transfer_history");
        showFragment(fragment != null ? fragment : new TransferAccountRecordFragment(), "transfer_history");
    }

    /**
     * Hides the tab shown before and shows (adding it the first time) the one chosen.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Choosing the fragment already shown does not hide it; it is simply shown again.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        // Added only once, under the tag that findFragmentByTag looks up later.
        if (!fragment.isAdded()) {
            transaction.add(R.id.transfer_account_container, fragment, tag);
        }
        // commitAllowingStateLoss lets the commit run even after the state was saved, at the cost
        // that the change may be lost in that case.
        transaction.show(fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are created in initLayout, so they can be null if that method never ran.
        if (bankPresenter != null) {
            bankPresenter.detachView();
        }
        if (balanceSumPresenter != null) {
            balanceSumPresenter.detachView();
        }
    }
}
