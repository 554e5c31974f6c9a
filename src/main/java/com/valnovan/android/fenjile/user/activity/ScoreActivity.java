/*
 * Shows the user's score, with the total in a list header and the entries in the list rows, under
 * a custom navigation bar. initLayout builds the list with an empty adapter, creates a
 * PointOptionRequest presenter with this activity as its view, and enters the loading state.
 * onLoadingStarted asks the presenter for the data. The result comes back through onScoreLoaded or
 * onError, which end the refresh and set the success or error state.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.adapter.ScoreAdapter;
import com.valnovan.android.fenjile.user.api.PointOptionRequest;
import com.valnovan.android.fenjile.user.model.Score;
import com.valnovan.android.fenjile.user.view.ScoreView;
import com.valnovan.android.fenjile.user.widget.ScoreHeaderView;
import com.valnovan.android.fenjile.user.widget.ScoreNavBar;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

public class ScoreActivity extends BaseActivity implements ScoreView {

    private ScoreNavBar contentView;
    private ListView listView;
    private ScoreAdapter adapter;
    private ScoreHeaderView headerView;
    private PointOptionRequest presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ScoreActivity.class));
    }

    /**
     * Returns true so that getCustomNavView supplies the navigation bar.
     */
    public boolean useCustomNavView() {
        return true;
    }

    @Override
    public View getCustomNavView() {
        // Built on the first call only; later calls return the same bar with its back listener
        // already set.
        if (contentView == null) {
            contentView = new ScoreNavBar(this);
            contentView.setListener(new ScoreBackListener(this));
        }
        return contentView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public void initLayout(View contentView) {
        // From Lollipop on, the status bar takes the accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ResourceUtils.getColor(R.color.colorAccent));
        listView = ButterKnife.findById(this, android.R.id.list);
        headerView = new ScoreHeaderView(this);
        // The header holds the total score; the false argument makes it not selectable, so taps on
        // it are not list clicks.
        listView.addHeaderView(headerView, null, false);
        // Starts with null data; rows appear when onScoreLoaded passes score.data.
        adapter = new ScoreAdapter(this, null);
        listView.setAdapter(adapter);

        presenter = new PointOptionRequest();
        presenter.setView(this);

        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    /**
     * The null check covers a call made before initLayout has created the presenter.
     */
    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if (presenter != null) {
            presenter.fetchPointOptions(this);
        }
    }

    /**
     * Detaching stops the presenter from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * The refresh is ended before the error state is set.
     */
    @Override
    public void onError(int errCode, String errMsg, String rid) {
        finishRefreshing();
        ErrorProcessor.showError(this, errCode, errMsg, rid);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    /**
     * Fills the header with score.point and the rows with score.data, then shows the content.
     */
    @Override
    public void onScoreLoaded(Score score) {
        finishRefreshing();
        headerView.setScore(score.point);
        adapter.setData(score.data);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }
}
