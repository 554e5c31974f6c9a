/*
 * Post search screen built on SearchFragment: a query goes to the shared presenter's post search,
 * the adapter takes the same keyword, and each loaded result replaces the list contents.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.valnovan.android.fenjile.common.adapter.PostAdapter;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class SearchPostFragment extends SearchFragment<Post> {

    private PostAdapter postAdapter;

    /**
     * The keyword is stored in the arguments Bundle under "keyword", so it survives fragment
     * recreation.
     */
    public static SearchPostFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchPostFragment fragment = new SearchPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLayout(View v) {
        // The adapter is built empty before super.initLayout and is attached to the list only
        // after that call returns.
        postAdapter = new PostAdapter(getContext(), null);
        super.initLayout(v);
        mSingleList.setAdapter(postAdapter);
    }

    @Override
    public void onSearch(String latString) {
        presenter.searchPosts(getContext(), latString);
        postAdapter.setKeyword(latString);
    }

    @Override
    public String getHistoryKey() {
        // This key differs from the user search key, so the two search histories are stored apart.
        return "search_post_history";
    }

    @Override
    public void onDataLoaded(List<Post> list) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        postAdapter.setData(list);
        // Jumps back to the first row so each new result set starts at the top.
        mSingleList.setSelection(0);
    }

}
