/*
 * Shows recommended users in a horizontal list and hides itself when that list is empty. The first
 * setData call inflates the layout, binds views and wires a FollowPresenter and two click
 * listeners. A follow tap goes through the presenter, and on success the followed user is dropped
 * from the adapter and from the held list.
 */
package com.valnovan.android.fenjile.community.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.community.adapter.PopularUserAdapter;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.user.api.FollowPresenter;
import com.valnovan.android.fenjile.user.view.FollowCallback;

import java.util.List;

public class PopularUserView extends LinearLayout implements FollowCallback {

    @Bind(R.id.popular_user_list)RecyclerView mRecyclerView;
    PopularUserAdapter adapter;
    FollowPresenter presenter;

    private List<RecommendedAttention> attentions;
    /**
     * Set once initViews has run; until the first setData call, adapter, presenter and
     * mRecyclerView are null.
     */
    private boolean initialized = false;

    public PopularUserView(Context context) {
        super(context);
    }

    public PopularUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_popular_user, this);
        ButterKnife.bind(this);
        presenter = new FollowPresenter();
        presenter.setView(this);

        // The adapter is created with null items; setData supplies the list afterwards.
        adapter = new PopularUserAdapter(getContext(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnAttentionClickListener(new PopularAttentionClickListener(this));
        adapter.setOnItemClickListener(new PopularUserInfoClickListener(this));
    }

    /**
     * The caller's list object is kept, not copied, so onFollowSucceeded later clears and refills
     * that same list.
     */
    public void setData(List<RecommendedAttention> attentions){
        ensureInitialized();
        this.attentions = attentions;
        adapter.setItems(this.attentions);
        updateVisibility();
    }

    private void ensureInitialized() {
        if(!initialized) {
            initViews();
            initialized = true;
        }
    }

    /**
     * Visibility is decided from the adapter's count rather than the held list, so removals made
     * through removeAttention take effect.
     */
    private void updateVisibility(){
        if(adapter.getItemCount() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFollowSucceeded(long followUid, int isFollow) {
        adapter.removeAttention(followUid);
        // The adapter's remaining items are copied back into the held list. This is skipped when
        // setData never ran or the adapter has no items list.
        if(attentions != null && adapter.getItems() != null){
            attentions.clear();
            attentions.addAll(adapter.getItems());
        }
        updateVisibility();
    }

    @Override
    public void onAttentionError(long followUid, int isFollow, String msg, String uiMsg) {
        ErrorProcessor.showError(getContext(), isFollow, msg, uiMsg);
    }

    /**
     * Unfollow outcomes get no handling here; the listener wired in initViews only calls follow.
     */
    @Override
    public void onUnfollowSucceeded(long followUid, int isFollow) {
    }

    @Override
    public void onUnfollowError(long followUid, int isFollow, String msg, String uiMsg) {
    }

    /**
     * Loading UI is delegated to the context when it is a BaseActivity; any other context shows
     * nothing.
     */
    @Override
    public void hideLoading() {
        if(getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideLoading();
        }
    }

    @Override
    public void showLoading(boolean visible) {
        if(getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showLoading(visible);
        }
    }

    /**
     * Re-registers with the presenter after a reattach, undoing detachView. The null check covers
     * attaching before setData has run.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(presenter != null){
            presenter.setView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(presenter != null){
            presenter.detachView();
        }
    }

}
