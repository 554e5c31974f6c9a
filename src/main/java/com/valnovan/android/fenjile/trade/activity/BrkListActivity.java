/*
 * Shows a list of brokers to a logged-in user and closes once a login succeeds. initLayout binds
 * views, reads the optional login tag, wires the presenter, adapter and click listeners, then
 * enters the loading state. onLoadingStarted asks the presenter for brokers, and showBrokers,
 * showLoading or onError then set the final view state. Pressing back posts a failed LoginEvent
 * that carries the tag.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.trade.adapter.BrokerAdapter;
import com.valnovan.android.fenjile.trade.model.BrkInfo;
import com.valnovan.android.fenjile.trade.presenter.BrkListPresenter;
import com.valnovan.android.fenjile.trade.view.BrkInfoView;
import com.valnovan.android.libui.state.StateProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class BrkListActivity extends BaseActivity implements BrkInfoView {

	@Bind(R.id.brk_list)
	ListView mListView;
	@Bind(R.id.brk_list_open_account)
	View mOpenAccount;

	private BrokerAdapter adapter;
	BrkListPresenter presenter;

	String  loginTag ;

	/**
	 * The extra is only put for a non-empty tag, so initLayout reads null when the caller passed
	 * null or "".
	 */
	public static void start(Context context, String extraLoginTag) {
		Intent it = new Intent(context, BrkListActivity.class);
		if(!TextUtils.isEmpty(extraLoginTag)) {
			it.putExtra("login_tag", extraLoginTag);
		}
		context.startActivity(it);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_brk_list;
	}

	@Override
	public void initLayout(View contentView) {
		// Binding must come first; mListView and mOpenAccount stay null until it runs.
		ButterKnife.bind(this);

		loginTag = getIntent().getStringExtra("login_tag");

		presenter = new BrkListPresenter();
		presenter.setView(this);

		mListView.setFooterDividersEnabled(true);
		// The adapter starts without data; showBrokers fills it once the presenter delivers.
		adapter = new BrokerAdapter(this, null);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new BrkItemClickListener(this));
		mOpenAccount.setOnClickListener(new BrokerAccountClickListener(this));

		setLoadState(StateProvider.ViewStatus.LOADING);
	}

	@Override
	public void onLoadingStarted() {
		presenter.loadBrks(this);
	}

	@Override
	public boolean requiresUserLogin() {
		return true;
	}

	@Subscribe
	public void onGSLoginSuccess(LoginEvent event) {
		if (event.success ) {
			finish();
		}
	}

	@Override
	public boolean interceptsBack() {
		//广播通知取消
		EventBus.getDefault().post(new LoginEvent(loginTag, false));
		return super.interceptsBack();
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public void showBrokers(List<BrkInfo> result) {
		setLoadState(StateProvider.ViewStatus.SUCCESS);
		adapter.setData(result);
	}

	@Override
	public void showLoading() {
		setLoadState(StateProvider.ViewStatus.EMPTY);
	}

	@Override
	public void onError(int errorCode, String errorMsg, String traceId) {
		// The error is shown to the user first, then the view switches to the error state.
		ErrorProcessor.showError(this, errorCode, errorMsg, traceId);
		setLoadState(StateProvider.ViewStatus.ERROR);
	}
}
