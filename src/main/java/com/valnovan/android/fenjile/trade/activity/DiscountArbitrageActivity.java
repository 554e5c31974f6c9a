/*
 * Shows the steps of one strategy transaction as tabs, each tab opening a detail fragment in one
 * shared container. The transaction id comes from the intent; the presenter loads its steps, and
 * showStrategyResult sets the subtitle and builds the tabs, selecting the current step.
 * showSubTrans and showResultFragment add fragments or reuse them by tag, and showFragment hides
 * every other tracked fragment so only one is visible. The presenter is detached in onDestroy.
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
import com.valnovan.android.fenjile.trade.fragment.DiscountFragment;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult.SubTrans;
import com.valnovan.android.fenjile.trade.presenter.StrategyTransPresenter;
import com.valnovan.android.fenjile.trade.view.StrategyResultView;
import com.valnovan.android.libui.SingleSelectionLinearLayout;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscountArbitrageActivity extends BaseActivity implements StrategyResultView {

	private static final String EXTRA_STG_TRANS_ID = "extra_stg_trans_id";
	private StrategyTransPresenter presenter;
	private long stgTransId;
	/**
	 * Step fragments added or found so far; showFragment hides every one of them except the
	 * fragment being shown.
	 */
	private List<DiscountFragment> fragments = new ArrayList<>();
	/**
	 * Null until the result fragment is first found or created.
	 */
	private ArbitrageResultFragment resultFragment;

	@Bind(R.id.discount_arbitrage_tab_layout)
	SingleSelectionLinearLayout mTabLayout;

	public static void start(Context context, long stgTransId) {
		Intent it = new Intent(context, DiscountArbitrageActivity.class);
		it.putExtra(EXTRA_STG_TRANS_ID, stgTransId);
		context.startActivity(it);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_discount_arbitrage;
	}

	@Override
	public void initLayout(View contentView) {
		ButterKnife.bind(this);
		// Becomes -1 when the extra is missing, and that value is passed unchanged to the
		// presenter.
		stgTransId = getIntent().getLongExtra(EXTRA_STG_TRANS_ID, -1);
		presenter = new StrategyTransPresenter();
		presenter.setView(this);

		setLoadState(StateProvider.ViewStatus.LOADING);
	}

	@Override
	public void onLoadingStarted() {
		presenter.loadStrategySubTrans(activity, stgTransId);
	}

	final void showResultFragment(SubTrans topStep) {
		if (resultFragment == null) {
			// After recreation the field is null but the fragment may already be restored under
			// this tag, so looking it up first avoids adding a second copy.
			resultFragment = (ArbitrageResultFragment) fragmentManager.findFragmentByTag("result_fragment_tag");
		}
		if (resultFragment == null) {
			resultFragment = ArbitrageResultFragment.newInstance(true, stgTransId, topStep);
			fragmentManager.beginTransaction().add(R.id.discount_arbitrage_detail_container, resultFragment,
					"result_fragment_tag").commit();
		}
		showFragment(resultFragment);
	}

	/**
	 * 展示折价套利详细界面,每个折价套利的步骤会有一个详细界面
	 */
	public void showSubTrans(SubTrans step) {
		// The step id doubles as the fragment tag, so each step gets at most one fragment; for
		// example, subTransId 42 uses tag "42".
		String subTransId = String.valueOf(step.subTransId);
		DiscountFragment fragment = (DiscountFragment) fragmentManager.findFragmentByTag(subTransId);
		if (fragment == null) {
			// The first argument is true only when the presenter reports the market "SZ".
			fragment = DiscountFragment.newInstance(
					TextUtils.equals(presenter.getRelMkt(), "SZ"), stgTransId, step);
			fragmentManager.beginTransaction().add(R.id.discount_arbitrage_detail_container, fragment, subTransId)
					.commit();
			// Every step fragment is tracked, including ones restored by tag, so showFragment can
			// hide it.
			fragments.add(fragment);
		} else if (!fragments.contains(fragment)) {
			fragments.add(fragment);
		}

		showFragment(fragment);
	}

	/**
	 * 展示指定的fragment.
	 * 
	 * @param fragment
	 *            fragment
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The result fragment is hidden unless it is the one being shown.
		if (resultFragment != null && resultFragment != fragment) {
			transaction.hide(resultFragment);
		}
		if (!CollectionUtils.isEmpty(fragments)) {
			for (DiscountFragment f : fragments) {
				if (f != fragment) {
					transaction.hide(f);
				}
			}
		}
		// All hides and the show go into a single transaction and one commit.
		transaction.show(fragment).commit();
	}

	@Override
	public void onError(int errorCode, String errorMsg, String traceId) {
		ErrorProcessor.showError(activity, errorCode, errorMsg, traceId);
		setLoadState(StateProvider.ViewStatus.ERROR);
	}

	@Override
	public void showStrategyResult(StrategyTransResult result) {
		setLoadState(StateProvider.ViewStatus.SUCCESS);

		// display title
		navBar.setSubTitle(result.stgDesc);

		// display tabs
		setupTabs(result.subTrans);
	}

	/**
	 * 展示折价套利的多标签.
	 * 
	 * @param subTrans
	 *            subTrans
	 */
	private void setupTabs(List<SubTrans> subTrans) {
		// A null or empty step list adds no tabs and selects nothing.
		if (CollectionUtils.isEmpty(subTrans)) {
			return;
		}
		View current = null;
		int tabCount = subTrans.size();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) LayoutInflater.from(activity).inflate(
					R.layout.view_arbitrage_tab, mTabLayout, false);
			// Default selection example: with three steps and none flagged "Y", i=0 keeps current
			// null because tabCount is not 1, i=1 is a middle tab, and i=2 sets current to the
			// last tab. Any tab flagged "Y" overrides that default, and the last flagged tab wins.
			if (i == 0) {
				tab.setBackgroundResource(R.drawable.bg_arbitrage_first_step_selector);
				if (tabCount == 1) {
					current = tab;
				}
			} else if (i == tabCount - 1) {
				tab.setBackgroundResource(R.drawable.bg_arbitrage_last_step_selector);
				if (current == null) {
					current = tab;
				}
			} else {
				tab.setBackgroundResource(R.drawable.bg_arbitrage_middle_step_selector);
			}
			SubTrans info = subTrans.get(i);
			tab.setText(info.desc);
			tab.setTag(info);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
			// Width 0 with weight 1 splits the row evenly among all tabs.
			lp.width = 0;
			lp.weight = 1;
			lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			mTabLayout.addView(tab, lp);
			if (TextUtils.equals(info.isCurrent, "Y")) {
				current = tab;
			}
		}

		mTabLayout.setOnSelectListener(new DiscountArbitrageTabListener(this));
		// Selecting after the listener is set shows the matching step's fragment immediately. With
		// one step and none flagged, that single tab is selected.
		mTabLayout.select(current, true);
	}

	@Override
	public boolean requiresGuosenLogin() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is only created in initLayout, hence the null check.
		if (presenter != null) {
			presenter.detachView();
		}
	}
}
