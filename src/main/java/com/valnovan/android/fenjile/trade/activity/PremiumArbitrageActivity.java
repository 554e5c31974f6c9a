/*
 * Shows one premium arbitrage strategy transaction as a row of step tabs, with each step backed by
 * its own fragment in a shared container. initLayout reads the transaction id from the intent and
 * creates the presenter. onLoadingStarted asks the presenter for the sub-transactions, and
 * showStrategyResult sets the subtitle and builds one tab per sub-transaction. Tab selections go
 * to PremiumArbitrageTabListener, which is built with this activity. Fragments are never replaced:
 * showResultFragment and showSubTrans add each one once, find it by tag later, and switch between
 * them through showFragment, which hides every other tracked fragment in the same transaction.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.trade.fragment.ArbitrageResultFragment;
import com.valnovan.android.fenjile.trade.fragment.PremiumFragment;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult.SubTrans;
import com.valnovan.android.fenjile.trade.presenter.StrategyTransPresenter;
import com.valnovan.android.fenjile.trade.view.StrategyResultView;
import com.valnovan.android.libui.SingleSelectionLinearLayout;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PremiumArbitrageActivity extends BaseActivity implements StrategyResultView {
	@Bind(R.id.premium_arbitrage_tab_layout)
	SingleSelectionLinearLayout mTabLayout;

	/**
	 * The id travels as a long extra, and initLayout reads -1 when it is missing.
	 */
	public static void start(Context context, long stgTransId) {
		Intent intent = new Intent(context, PremiumArbitrageActivity.class);
		intent.putExtra("extra_stg_trans_id", stgTransId);
		context.startActivity(intent);
	}

	/** 申报单id */
	private long stgTransId;
	private StrategyTransPresenter presenter;
	private ArbitrageResultFragment resultFragment;
	private List<PremiumFragment> detailFragments = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_premium_arbitrage;
	}

	@Override
	public void initLayout(View contentView) {
		ButterKnife.bind(this);
		stgTransId = getIntent().getLongExtra("extra_stg_trans_id", -1);
		presenter = new StrategyTransPresenter();
		presenter.setView(this);
		setLoadState(ViewStatus.LOADING);
	}

	@Override
	public void onLoadingStarted() {
		presenter.loadStrategySubTrans(activity, stgTransId);
	}

	/**
	 * Looks for the result fragment first in the field, then by its tag in the fragment manager,
	 * and creates it only if both fail, so firstSubTrans is used only on creation.
	 */
	final void showResultFragment(SubTrans firstSubTrans) {
		if (resultFragment == null) {
			resultFragment = (ArbitrageResultFragment) fragmentManager.findFragmentByTag("result_fragment_tag");
			if (resultFragment == null) {
				resultFragment = ArbitrageResultFragment.newInstance(false, stgTransId, firstSubTrans);
				fragmentManager.beginTransaction().add(R.id.premium_arbitrage_detail_container, resultFragment, "result_fragment_tag")
						.commitAllowingStateLoss();
			}
		}
		showFragment(resultFragment);
	}

	public void showSubTrans(SubTrans subTrans) {
		// The tag is the sub-transaction id as text, so id 42 gives tag 42 and each
		// sub-transaction maps to one fragment.
		String fragmentId = String.valueOf(subTrans.subTransId);
		PremiumFragment fragment = (PremiumFragment) fragmentManager.findFragmentByTag(fragmentId);
		if (fragment == null) {
			// The flag is true only when the presenter's relMkt equals SZ exactly;
			// TextUtils.equals gives false for a null relMkt.
			boolean isSzShanghuiSwap = TextUtils.equals(presenter.getRelMkt(), "SZ");
			fragment = PremiumFragment.newInstance(isSzShanghuiSwap, stgTransId, subTrans);
			fragmentManager.beginTransaction().add(R.id.premium_arbitrage_detail_container, fragment, fragmentId).commitAllowingStateLoss();
			// Every detail fragment is tracked, including one found by tag, so showFragment can
			// hide it.
			detailFragments.add(fragment);
		} else if (!detailFragments.contains(fragment)) {
			detailFragments.add(fragment);
		}
		showFragment(fragment);
	}

	/**
	 * All the hides and the final show go into one transaction, so the newly visible fragment
	 * replaces the previous one in a single commit. commitAllowingStateLoss lets this run after
	 * the state has been saved, at the cost that the change may be lost on restore.
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (resultFragment != null && resultFragment != fragment) {
			transaction.hide(resultFragment);
		}
		if (!CollectionUtils.isEmpty(detailFragments)) {
			for (PremiumFragment f : detailFragments) {
				if (f != fragment) {
					transaction.hide(f);
				}
			}
		}
		transaction.show(fragment).commitAllowingStateLoss();
	}

	@Override
	public void onError(int state, String title, String info) {
		ErrorProcessor.showError(activity, state, title, info);
		setLoadState(ViewStatus.ERROR);
	}

	@Override
	public void showStrategyResult(StrategyTransResult result) {
		setLoadState(ViewStatus.SUCCESS);
		navBar.setSubTitle(result.stgDesc);
		showTabs(result.subTrans);
	}

	/**
	 * Builds tabs only for a non-empty list. With a null or empty list, no tabs, listener or
	 * selection are set.
	 */
	private void showTabs(List<SubTrans> subTransList) {
		if (!CollectionUtils.isEmpty(subTransList)) {
			TextView currentTab = null;
			for (int i = 0; i < subTransList.size(); i++) {
				TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_arbitrage_tab,
						mTabLayout, false);
				// With three tabs and only the middle one marked Y, the middle tab becomes current
				// at i 1, and the last tab does not claim it because currentTab is already set.
				if (i == 0) {
					tab.setBackgroundResource(R.drawable.bg_arbitrage_first_step_selector);
					if (subTransList.size() == 1)
						currentTab = tab;
				} else if (i == subTransList.size() - 1) {
					tab.setBackgroundResource(R.drawable.bg_arbitrage_last_step_selector);
					if (currentTab == null)
						currentTab = tab;
				} else {
					tab.setBackgroundResource(R.drawable.bg_arbitrage_middle_step_selector);
				}
				SubTrans subTrans = subTransList.get(i);
				tab.setText(subTrans.desc);
				// The tab carries its SubTrans as its tag, so the view alone identifies the step.
				tab.setTag(subTrans);
				// 增加布局参数
				LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tab.getLayoutParams();
				// Zero width with weight 1 makes all tabs share the row equally.
				p.width = 0;
				p.weight = 1;
				p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				mTabLayout.addView(tab, p);
				// The last tab marked "Y" wins; with none marked, the last tab stays selected, and
				// with one tab, that tab is.
				if (TextUtils.equals(subTrans.isCurrent, "Y")) {
					currentTab = tab;
				}
			}
			mTabLayout.setOnSelectListener(new PremiumArbitrageTabListener(this));
			mTabLayout.select(currentTab, true);
		}
	}

	@Override
	public boolean requiresGuosenLogin() {
		return true;
	}

	/**
	 * The null check covers destruction before initLayout created the presenter.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null)
			presenter.detachView();
	}
}
