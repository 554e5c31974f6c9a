/*
 * Base for keyword search screens that switch between a saved-history list and a result list. The
 * keyword comes from the arguments in initLayout or from the saved state in onSetup, and
 * keywordChanged records whether it differs from the previous keyword. A changed keyword puts the
 * screen into the loading state. onLoadingStarted then runs the subclass's onSearch for a
 * non-empty keyword, or shows the history for an empty one. History is loaded under getHistoryKey
 * when the view is built and saved back when the view is destroyed.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.adapter.SearchHistoryAdapter;
import com.valnovan.android.fenjile.common.presenter.SearchRepository;
import com.valnovan.android.fenjile.common.util.SearchHistory;
import com.valnovan.android.fenjile.common.view.DataListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public abstract class SearchFragment<T> extends BaseFragment implements DataListView<T> {
    @Bind(R.id.data_list)
    ListView mSingleList;
    @Bind(R.id.history_list)
    ListView mHistoryList;
    @Bind(R.id.history_list_empty)
    TextView mHisEmpty;
    public SearchRepository presenter;
    public String keyword = "";
    /**
     * Set when a restored or tapped keyword differs from the previous one, and cleared when
     * onLoadingStarted starts its search. While it is set, initLayout and onResume enter the
     * loading state instead of showing history.
     */
    public boolean keywordChanged = false;
    public TextView footerView;
    public SearchHistoryAdapter adapter;
    /**
     * The one history list shared by the adapter, saveHistory, ClearHistoryListener and the save
     * in onDestroyView, so changes made to it in place are what gets saved.
     */
    public List<String> history;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_list;
    }

    /**
     * Compares against the trimmed new key: for example, keyword "abc" and newKey " abc " give
     * false. newKey must not be null.
     */
    public boolean isKeywordChanged(String newKey) {
        return !TextUtils.equals(keyword, newKey.trim());
    }

    public abstract void onSearch(String keyword);

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        // Takes the keyword from the arguments, trimmed, and sets keywordChanged if it differs
        // from the current keyword.
        restoreKeyword(getArguments());
        presenter = new SearchRepository();
        presenter.setView(this);
        history = SearchHistory.loadHistory(getHistoryKey());
        adapter = new SearchHistoryAdapter(getContext(),history);
        mHistoryList.setEmptyView(mHisEmpty);
        // The footer is added as non-selectable before setAdapter, as older Android versions
        // require; showHistory later fills in its text and tap action.
        mHistoryList.addFooterView(createFooterView(), null, false);
        mHistoryList.setAdapter(adapter);
        adapter.setOnKeywordClickListener(new KeywordListener(this));
        if (keywordChanged) {
            setLoadState(StateProvider.ViewStatus.LOADING);
        } else {
            setLoadState(StateProvider.ViewStatus.SUCCESS);
            showHistory();
        }
    }

    public static Bundle newKeywordBundle(String keyword){
        Bundle bundle2 = new Bundle();
        bundle2.putString("keyword",keyword);
        return bundle2;
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        restoreKeyword(savedInstanceState);
    }

    private void restoreKeyword(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            // A missing key reads as the empty string, so a bundle without a keyword clears it:
            // for example, "abc" becomes "" and keywordChanged is set.
            String newKeyword = savedInstanceState.getString("keyword","").trim();
            keywordChanged = !TextUtils.equals(keyword,newKeyword);
            keyword = newKeyword;
        }

    }
    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
        }else{
            // The views may already be unbound when loading starts, so each one is checked for
            // null.
            if(mSingleList!=null) {
                mSingleList.setVisibility(View.VISIBLE);
            }
            if(mHistoryList!=null){
                mHistoryList.setVisibility(View.GONE);
            }
            if(mHisEmpty!=null){
                mHisEmpty.setVisibility(View.GONE);
            }
            // Cleared before onSearch so that onResume does not start loading again for the same
            // keyword.
            keywordChanged = false;
            onSearch(keyword);
        }
    }

    public void saveHistory(String keyword2){
        SearchHistory.addToHistory(history,keyword2);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter!=null){
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        // Setting the footer to null makes createFooterView build a fresh one for the next view,
        // since the old one belongs to the destroyed list.
        footerView = null;
        SearchHistory.saveHistory(getHistoryKey(), history);
    }

    @Override
    public void onError(int code, String title, String msg) {
        setLoadState(StateProvider.ViewStatus.ERROR);
        ErrorProcessor.showError(getContext(),code,title,msg);
    }

    @Override
    public void onEmpty() {
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewCreated) {
            if (keywordChanged) {
                setLoadState(StateProvider.ViewStatus.LOADING);
            } else if (TextUtils.isEmpty(keyword)) {
                showHistory();
            } else {
                mSingleList.setVisibility(View.VISIBLE);
                mHistoryList.setVisibility(View.GONE);
                mHisEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built once per view and reused, so showHistory can change its text after the footer is added.
     */
    private TextView createFooterView() {
        if (footerView == null) {
            footerView = new TextView(getContext());
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(50.0F)));
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
            footerView.setTextSize(14);
            footerView.setBackgroundResource(R.drawable.bg_list_footer);
        }
        return footerView;
    }

    private void showHistory() {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        mSingleList.setVisibility(View.GONE);
        mHistoryList.setVisibility(View.VISIBLE);
        mHisEmpty.setVisibility(View.GONE);
        adapter.setData(history);

        // With no history, the footer keeps its current text and does nothing when tapped.
        if (adapter.getCount() == 0) {
            footerView.setOnClickListener(null);
        } else {
            // footer shows a clear icon followed by the "clear history" text
            int size = (int) (footerView.getTextSize() * 1.25);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_clear_selector);
            // The icon side is 1.25 times the footer text size in pixels: for example, 42 px text
            // gives 52.5, truncated to 52 px.
            drawable.setBounds(0, 0, size, size);
            SpannableStringBuilder spb = new SpannableStringBuilder("  ");
            // The image replaces the first of the two spaces, and the second space separates the
            // icon from the text.
            spb.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(ResourceUtils.getString(R.string.search_history_clear));
            footerView.setText(spb);
            footerView.setOnClickListener(new ClearHistoryListener(this));
        }
    }

    public abstract String getHistoryKey();
}
