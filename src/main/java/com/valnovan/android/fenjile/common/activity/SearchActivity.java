/*
 * Runs the search screen: a search field in the custom navigation bar and up to three result
 * fragments (assets, posts, users) sharing one container, switched by tabs. Each fragment is
 * created on first show and afterwards only hidden and shown, and mCurrentFragment points at the
 * visible one. updateKeyword passes a new query to the existing fragments, and two EventBus
 * subscribers set the query text or take focus off the field.
 */
package com.valnovan.android.fenjile.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.event.EmptyHolder;
import com.valnovan.android.fenjile.common.event.TextHolder;
import com.valnovan.android.fenjile.common.fragment.OptionalSearchFragment;
import com.valnovan.android.fenjile.common.fragment.SearchFragment;
import com.valnovan.android.fenjile.common.fragment.SearchPostFragment;
import com.valnovan.android.fenjile.common.fragment.SearchUserFragment;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Search.
 */
public class SearchActivity extends BaseActivity {

  /**
   * Extra key for the search target read in initLayout.
   */
  private static final String TARGET = "search_target";

  public static void start(Context context, int target, int requestCode) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra(TARGET, target);
    // A result is requested only for a positive request code from an Activity context; a code of 0
    // or a non-Activity context starts the screen with no result.
    if (requestCode > 0 && context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, requestCode);
    } else {
      context.startActivity(intent);
    }
  }

  /**
   * Reads the "choose_asset" extra of a result intent as a BaseAsset; a null intent gives null.
   */
  public static BaseAsset getChosenAsset(Intent data) {
    if (data != null) {
      return (BaseAsset) data.getSerializableExtra("choose_asset");
    }
    return null;
  }

  /**
   * Filled by the generated view binder when initLayout calls ButterKnife.bind.
   */
  @Bind(R.id.search_tab_layout)
  TabLayout mSearchTabLayout;
  @Bind(R.id.search_divider)
  View mDividerView;
  private OptionalSearchFragment mAssetFragment;
  private SearchPostFragment mPostFragment;
  private SearchUserFragment mUserFragment;
  /**
   * Points at whichever fragment a show method made visible last.
   */
  SearchFragment mCurrentFragment;
  /**
   * Passed to each fragment only when that fragment is created.
   */
  String mKeyword;
  private int mSearchTarget;
  /**
   * Set in getCustomNavView and used by every show method, so that method must run before
   * initLayout.
   */
  private SearchView mSearchView;

  @Override public int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override public View getCustomNavView() {
    View view = LayoutInflater.from(this).inflate(R.layout.layout_search_nav, null);
    mSearchView = (SearchView) ResourceUtils.findViewById(view, R.id.search_view);
    ResourceUtils.findViewById(view, R.id.search_back).setOnClickListener(new BackClickListener(this));
    // search_src_text is the inner text field of the support SearchView; it gets 14 sp text,
    // custom colors and a leading search icon with 5 dp padding.
    EditText editText = (EditText) mSearchView.findViewById(R.id.search_src_text);
    editText.setTextColor(ResourceUtils.getColor(R.color.textColorPrimary));
    editText.setTextSize(14);
    editText.setHintTextColor(ResourceUtils.getColor(R.color.textColorQuartus));
    editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_flag, 0, 0, 0);
    editText.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
    editText.requestFocus();
    // Set listener.
    mSearchView.setOnQueryTextListener(new SearchQueryListener(this, editText));
    return view;
  }

  @Override public void initLayout(View rootView) {
    ButterKnife.bind(this);
    // 0: asset, 1: post, 2: user, 3: asset only, without tabs.
    mSearchTarget = getIntent().getIntExtra(TARGET, 0);
    // Target 3 hides the tabs and the divider and opens the asset fragment with search off.
    if (mSearchTarget == 3) {
      mSearchTabLayout.setVisibility(View.GONE);
      mDividerView.setVisibility(View.GONE);
      showAssetFragment(false);
    } else {
      mSearchTabLayout.setTabMode(TabLayout.MODE_FIXED);
      mSearchTabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
      // Add tab.
      mSearchTabLayout.addTab(
          mSearchTabLayout.newTab()
              .setText(R.string.search_asset), mSearchTarget == 0);
      mSearchTabLayout.addTab(
          mSearchTabLayout.newTab().setText(R.string.search_post), mSearchTarget == 1);
      mSearchTabLayout.addTab(
          mSearchTabLayout.newTab().setText(R.string.search_user), mSearchTarget == 2);
      // Any target outside 0 to 3 adds the tabs but shows no fragment.
      switch (mSearchTarget) {
        case 1:
          showPostFragment();
          break;
        case 0:
          showAssetFragment(true);
          break;
        case 2:
          showUserFragment();
          break;
      }
    }
    // The activity has no data of its own, so it reports success at once.
    setLoadState(StateProvider.ViewStatus.SUCCESS);
  }

  /**
   * The search flag only matters when the fragment is first created; later calls just show the
   * existing one.
   */
  void showAssetFragment(boolean search) {
    hideAllFragments();
    mSearchView.setQueryHint(ResourceUtils.getString(R.string.search_asset_hint));
    if (mAssetFragment == null) {
      mAssetFragment = OptionalSearchFragment.newInstance(mKeyword, search);
      fragmentManager
          .beginTransaction()
          .add(R.id.search_fragment_holder, mAssetFragment)
          .commit();
    } else {
      fragmentManager
          .beginTransaction()
          .show(mAssetFragment)
          .commit();
    }
    // hideAllFragments cleared every hint, so only the fragment just shown has it set to true.
    mAssetFragment.setUserVisibleHint(true);
    mCurrentFragment = mAssetFragment;
  }

  /**
   * Same steps as showAssetFragment, for posts, with the keyword as the only creation argument.
   */
  final void showPostFragment() {
    hideAllFragments();
    mSearchView.setQueryHint(ResourceUtils.getString(R.string.search_post_hint));
    if (mPostFragment == null) {
      mPostFragment = SearchPostFragment.newInstance(mKeyword);
      fragmentManager
          .beginTransaction()
          .add(R.id.search_fragment_holder, mPostFragment)
          .commit();
    } else {
      fragmentManager
          .beginTransaction()
          .show(mPostFragment)
          .commit();
    }
    mPostFragment.setUserVisibleHint(true);
    mCurrentFragment = mPostFragment;
  }

  /**
   * Same steps, for users.
   */
  final void showUserFragment() {
    hideAllFragments();
    mSearchView.setQueryHint(ResourceUtils.getString(R.string.search_user_hint));
    if (mUserFragment == null) {
      mUserFragment = SearchUserFragment.newInstance(mKeyword);
      fragmentManager
          .beginTransaction()
          .add(R.id.search_fragment_holder, mUserFragment)
          .commit();
    } else {
      fragmentManager
          .beginTransaction()
          .show(mUserFragment)
          .commit();
    }
    mUserFragment.setUserVisibleHint(true);
    mCurrentFragment = mUserFragment;
  }

  /**
   * All hides share one transaction, committed before the caller's show transaction, so the hides
   * are applied first.
   */
  private void hideAllFragments() {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (mAssetFragment != null) {
      transaction.hide(mAssetFragment);
      mAssetFragment.setUserVisibleHint(false);
    }
    if (mPostFragment != null) {
      transaction.hide(mPostFragment);
      mPostFragment.setUserVisibleHint(false);
    }
    if (mUserFragment != null) {
      transaction.hide(mUserFragment);
      mUserFragment.setUserVisibleHint(false);
    }
    transaction.commit();
  }

  /**
   * Keyword changed, need to notify the fragments.
   *
   * @param newKeyword the new keyword
   */
  void updateKeyword(String newKeyword) {
    // Only fragments that report a changed keyword are set up again, and only the one on the
    // selected tab goes to loading; target 3 has no tabs, so the target check stands in for the
    // tab position.
    if (mAssetFragment != null && mAssetFragment.isKeywordChanged(newKeyword)) {
      mAssetFragment.onSetup(SearchFragment.newKeywordBundle(newKeyword));
      if (mSearchTabLayout.getSelectedTabPosition() == 0 || mSearchTarget == 3) {
        mAssetFragment.setLoadState(StateProvider.ViewStatus.LOADING);
      }
    }
    if (mPostFragment != null && mPostFragment.isKeywordChanged(newKeyword)) {
      mPostFragment.onSetup(SearchFragment.newKeywordBundle(newKeyword));
      if (mSearchTabLayout.getSelectedTabPosition() == 1) {
        mPostFragment.setLoadState(StateProvider.ViewStatus.LOADING);
      }
    }
    if (mUserFragment != null && mUserFragment.isKeywordChanged(newKeyword)) {
      mUserFragment.onSetup(SearchFragment.newKeywordBundle(newKeyword));
      if (mSearchTabLayout.getSelectedTabPosition() == 2) {
        mUserFragment.setLoadState(StateProvider.ViewStatus.LOADING);
      }
    }
  }

  Runnable mFocusRunnable = new SearchRunner(this);

  /**
   * Shows the posted text in the search field without submitting it.
   */
  @Subscribe public void onKeywordChange(TextHolder holder) {
    mSearchView.setQuery(holder.text, false);
  }

  /**
   * Moves focus off the search field onto the tab layout, which is then made focusable in touch
   * mode.
   */
  @Subscribe public void onRemoveFocus(EmptyHolder holder) {
    mSearchView.clearFocus();
    mSearchTabLayout.requestFocus();
    mSearchTabLayout.setFocusableInTouchMode(true);
  }
}
