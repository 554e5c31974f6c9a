/*
 * Shows a user's profile: a list header with the avatar, name, signature, follow button and
 * counters, followed by the user's posts in two tabs. initLayout reads the user id from the intent
 * and builds the header. It also builds a MergeAdapter over two post adapters and two load-state
 * holders, and wires up the presenters. onLoadingStarted then requests the profile and the current
 * tab's first page. Results come back through the PostListView, UserInfoView and FollowCallback
 * methods, which use mCurrentTab to choose the adapter to fill and show. mUserInfo caches the last
 * loaded profile for sharing, clicks and follow updates.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.config.ShareChannels;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.activity.ImageBrowserActivity;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.util.LoadStateHolder;
import com.valnovan.android.fenjile.common.util.MergeAdapter;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.common.widget.MarkCircleImageView;
import com.valnovan.android.fenjile.community.adapter.PostListAdapter;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.presenter.PostListPresenter;
import com.valnovan.android.fenjile.community.view.PostListView;
import com.valnovan.android.fenjile.user.api.FollowPresenter;
import com.valnovan.android.fenjile.user.api.UserInfoApi;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.view.FollowCallback;
import com.valnovan.android.fenjile.user.view.UserInfoView;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.share.ShareContent;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements PostListView, FollowCallback, UserInfoView {
    /**
     * Intent extra key for the profile's user id, stored as a long; start writes it and initLayout
     * reads it.
     */
    private static final String EXTRA_USER_ID = "user_id";

    private long mUserId;
    /**
     * Last loaded profile; it is null until onUserInfoLoaded runs, so the share, click and follow
     * handlers check it first.
     */
    private UserInfo mUserInfo;
    /**
     * True when the profile is the logged-in user's own; it hides the follow button and adds the
     * edit icon to the nav bar.
     */
    private boolean mIsSelf;
    private UserInfoApi mAttentionPresenter;
    private PostListPresenter mPostPresenter;
    FollowPresenter mFollowPresenter;

    @Bind(R.id.header_user_info_avatar)
    MarkCircleImageView mAvatar;
    @Bind(R.id.header_user_info_name)
    TextView mName;
    @Bind(R.id.header_user_info_desc)
    TextView mDesc;
    @Bind(R.id.header_user_info_add_attention)
    TextView mAddAttention;
    @Bind(R.id.header_user_info_post_num)
    TextView mPostNum;
    @Bind(R.id.header_user_info_like_num)
    TextView mLikeNum;
    @Bind(R.id.header_user_info_attention_num)
    TextView mAttentionNum;
    @Bind(R.id.header_user_info_fans_num)
    TextView mFansNum;

    @Bind(R.id.header_user_info_tab_container)
    ViewGroup mTabContainer;
    @Bind(R.id.header_user_info_tab_layout)
    View mTabLayout;
    @Bind(R.id.header_user_info_tab)
    TabLayout mTab;

    View mHeaderView;
    ViewGroup mStickyContainer;
    private ListView mListView;
    /**
     * Holds all four child adapters but shows only the one last passed to setActiveAdapter.
     */
    private MergeAdapter mAdapter;
    private PostListAdapter mNewPostAdapter;
    private PostListAdapter mHotPostAdapter;
    /**
     * Load-state rows for the new and hot tabs. They are shown in place of the post adapters while
     * a tab is loading or has no posts.
     */
    private LoadStateHolder mNewPostEmptyAdapter;
    private LoadStateHolder mHotPostEmptyAdapter;

    /**
     * Selected post tab: 0 pairs with request type "PL" and 1 with "PH". Any other value makes the
     * switches in loadTabPosts and onRefresh do nothing.
     */
    int mCurrentTab = 0;

    /**
     * Opens the profile for userId; an id of zero or below makes initLayout log an error and close
     * the screen.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initLayout(View contentView) {
        // -1 is the default when the extra is missing, so a missing id also fails the check below.
        mUserId = getIntent().getLongExtra(EXTRA_USER_ID, -1);
        if (mUserId <= 0) {
            Logger.error("UserInfoActivity", "Invalid user id:" + mUserId);
            finish();
            // Returns before any view or presenter is set up; the null checks in onLoadingStarted
            // and onDestroy cover the presenters left unset here.
            return;
        }

        mListView = (ListView) ButterKnife.findById(contentView, android.R.id.list);
        mStickyContainer = (ViewGroup) ButterKnife.findById(contentView, R.id.user_info_sticky_container);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_user_info, mListView, false);
        // The header is added as a non-selectable list row, so it scrolls with the posts. Binding
        // targets the inflated header because the @Bind fields live there, not in the content
        // view.
        mListView.addHeaderView(mHeaderView, null, false);
        ButterKnife.bind(this, mHeaderView);

        final App app = App.getInstance();
        // Self view is decided by comparing the logged-in user's uId with the requested id.
        mIsSelf = app.getUserInfo().userInfo.uId == mUserId;
        if(mIsSelf) {
            mAddAttention.setVisibility(View.GONE);
        }
        mAttentionPresenter = new UserInfoApi();
        mAttentionPresenter.setView(this);

        mFollowPresenter = new FollowPresenter();
        mFollowPresenter.setView(this);

        // 获取帖子数据
        mPostPresenter = new PostListPresenter();
        mPostPresenter.setView(this);

        if (navBar != null) {
            navBar.setNavBackgroundColor(ResourceUtils.getColor(R.color.colorAccent));
            navBar.setTitleColor(Color.WHITE);

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_normal);
            // mutate gives this screen its own copy of the drawable state, so the white tint does
            // not change the shared back icon used elsewhere.
            upArrow.mutate();
            upArrow = DrawableCompat.wrap(upArrow);
            DrawableCompat.setTint(upArrow, Color.WHITE);
            navBar.setNavLeftDrawable(upArrow);

            if(mIsSelf) {
                navBar.setRightButtonIcons(R.drawable.ic_user_info_share, R.drawable.ic_user_info_edit);
            } else {
                navBar.setRightButtonIcons(R.drawable.ic_user_info_share, -1);
            }
        }

        mNewPostAdapter = new PostListAdapter(activity, null);
        mHotPostAdapter = new PostListAdapter(activity, null);
        mNewPostEmptyAdapter = new LoadStateHolder(activity);
        mNewPostEmptyAdapter.setMessageRes(R.string.user_no_post);
        mHotPostEmptyAdapter = new LoadStateHolder(activity);
        mHotPostEmptyAdapter.setMessageRes(R.string.user_no_post);
        // All four adapters sit in one MergeAdapter, so switching tabs or load states only changes
        // the active child while the ListView keeps a single adapter.
        mAdapter = new MergeAdapter(mNewPostEmptyAdapter, mHotPostEmptyAdapter, mNewPostAdapter, mHotPostAdapter);
        mListView.setAdapter(mAdapter);

        mTab.addTab(mTab.newTab().setText(R.string.tab_new_post));
        mTab.addTab(mTab.newTab().setText(R.string.tab_host_post));
        mTab.setOnTabSelectedListener(new UserInfoTabSelectedListener(this));

        mListView.setOnItemClickListener(new UserInfoItemClickListener(this));
        mListView.setOnScrollListener(new UserInfoScrollListener(this));

        // The page stays in the loading state until onUserInfoLoaded or onUserInfoFailed sets the
        // outcome.
        setLoadState(StateProvider.ViewStatus.LOADING);

    }

    /**
     * Fetches the first page for the current tab. Load-more is turned off and pending post
     * requests are cancelled first, so a late reply for the previous tab cannot fill the adapter
     * chosen by the new mCurrentTab. When isFisrt is true, the tab's holder is shown in the
     * loading state. When it is false, the rows already shown stay visible during the reload.
     */
    void loadTabPosts(boolean isFisrt) {
        setLoadMoreEnabled(false);
        finishLoading();

        mPostPresenter.cancelRequests();

        switch (mCurrentTab) {
            case 0: {
                if (isFisrt) {
                    mNewPostEmptyAdapter.setState(StateProvider.ViewStatus.LOADING);
                    mAdapter.setActiveAdapter(mNewPostEmptyAdapter);
                }
                // Type "PL" goes with tab 0 and "PH" with tab 1, here and in onRefresh.
                mPostPresenter.fetchPostsFirstPage(activity, "PL", mUserId);
                break;
            }
            case 1: {
                if (isFisrt) {
                    mHotPostEmptyAdapter.setState(StateProvider.ViewStatus.LOADING);
                    mAdapter.setActiveAdapter(mHotPostEmptyAdapter);
                }
                mPostPresenter.fetchPostsFirstPage(activity, "PH", mUserId);
                break;
            }
        }
    }

    @Override
    public void onRightBtnOneClick(ImageView view) {
        super.onRightBtnOneClick(view);
        // Sharing needs the loaded profile, so taps made before onUserInfoLoaded do nothing.
        if (mUserInfo == null) {
            return;
        }
        ShareContent shareContent = new ShareContent(0);
        String metaTitle = getString(R.string.share_user_info_title_begin, mUserInfo.userInfo.uName);
        // The subtitle joins only the non-zero counts with single spaces. For example, 3 posts, 0
        // likes and 5 fans gives the post text, one space, and then the fans text.
        StringBuilder metaSubTitle = new StringBuilder();
        if (mUserInfo.postsNum > 0) {
            metaSubTitle.append(getString(R.string.share_user_info_post_count, mUserInfo.postsNum));
        }
        if (mUserInfo.likeNum > 0) {
            if (metaSubTitle.length() > 0) { metaSubTitle.append(" "); }
            metaSubTitle.append(getString(R.string.share_user_info_like_count, mUserInfo.likeNum));
        }
        if (mUserInfo.fansNum > 0) {
            if (metaSubTitle.length() > 0) { metaSubTitle.append(" "); }
            metaSubTitle.append(getString(R.string.share_user_info_fans_count, mUserInfo.fansNum));
        }
        // When every count is zero, the title is just the name string, with no empty brackets.
        if (metaSubTitle.length() != 0) {
            metaTitle += getString(R.string.brackets_format, metaSubTitle.toString());
        }
        String shareUrl = String.format(UrlHelper.buildPort9014Url("/personal_card?userid=%1s"), mUserInfo.userInfo.uId);
        // The share link carries the profile's user id, and UrlHelper adds the source id.
        shareUrl = UrlHelper.appendSrcId(shareUrl);
        shareContent.setUrl(metaTitle)
                .setText(shareUrl)
                .setTag(mUserInfo.userInfo.uImg)
                .setDescription(ResourceUtils.getString(R.string.share_user_info_desc));
        ShareHelper.showShareDialog(this, shareContent, ShareChannels.channels, 9);
    }

    @Override
    public void onRightBtnTwoClick(ImageView view) {
        super.onRightBtnTwoClick(view);
        Intent intent = new Intent(this, UserEditActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // The presenter is null when initLayout returned early for a bad id.
        if(mAttentionPresenter != null) {
            mAttentionPresenter.fetchUserInfo(this, mUserId, UserInfo.FLAG_ALL);
        }
        // false keeps the current rows on screen rather than switching to the loading holder.
        loadTabPosts(false);
    }

    @Override
    public void onRefresh() {
        // Requests the next page of the current tab's posts, using the same type codes as
        // loadTabPosts.
        switch (mCurrentTab) {
            case 0:
                mPostPresenter.fetchNextPosts(activity, "PL", mUserId);
                break;
            case 1:
                mPostPresenter.fetchNextPosts(activity, "PH", mUserId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null checks cover the case where initLayout finished the activity before creating the
        // presenters.
        if(mAttentionPresenter != null) {
            mAttentionPresenter.detachView();
        }
        if(mPostPresenter != null) {
            mPostPresenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the header from the cached profile when the screen comes back to the front; no
        // new request is made here.
        if (mUserInfo != null) {
            bindUserInfo(mUserInfo);
        }
    }

    @OnClick({
            R.id.header_user_info_avatar,
            R.id.header_user_info_add_attention,
            R.id.header_user_info_attention,
            R.id.header_user_info_fans})
    void onClick(View v) {
        int vId = v.getId();
        // mUserInfo is read once into a local, so every check in a branch uses the same object.
        final UserInfo userInfo = mUserInfo;
        switch (vId) {
            case R.id.header_user_info_avatar: {
                if (userInfo != null && userInfo.userInfo != null) {
                    // The large image is preferred, with uImg as the fallback; if both are empty,
                    // the tap does nothing.
                    String url = userInfo.userInfo.bigImg;
                    if (TextUtils.isEmpty(url)) {
                        url = userInfo.userInfo.uImg;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(v.getContext(), ImageBrowserActivity.class);
                        ArrayList<String> imageInfos = new ArrayList<>();
                        imageInfos.add(url);
                        intent.putExtra("extra_images", imageInfos);
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.header_user_info_add_attention: {
                if (userInfo != null && userInfo.userInfo != null) {
                    // isFollow == 1 means the user is already followed, so a confirmation dialog
                    // handled by UserInfoDeleteDialogListener comes first. Any other value sends a
                    // follow request at once.
                    if (userInfo.isFollow == 1) {
                        new DialogBuilder(v.getContext()).setMessage(R.string.confirm_cancel_attention)
                                .setNegativeButton(R.string.btn_cancel, null)
                                .setPositiveButton(R.string.btn_ok, new UserInfoDeleteDialogListener(this, userInfo)).show();
                    } else {
                        mFollowPresenter.follow(this, userInfo.userInfo.uId);
                    }
                }
                break;
            }
            case R.id.header_user_info_attention: {
                // Tab index 0 opens the attention list and the fans branch passes 1; the name is
                // null while no profile is loaded.
                AttentionFansActivity.start(v.getContext(), mUserId,
                        userInfo != null && userInfo.userInfo != null ? userInfo.userInfo.uName : null,
                        0);
                break;
            }
            case R.id.header_user_info_fans: {
                AttentionFansActivity.start(v.getContext(), mUserId,
                        userInfo != null && userInfo.userInfo != null ? userInfo.userInfo.uName : null,
                        1);
                break;
            }
        }
    }

    @Override
    public void onUserInfoFailed(long userId, int status, String msg, String msgTitle) {
        finishRefreshing();
        // A profile already on screen stays shown when a later refresh fails; the error state
        // replaces the page only if it never loaded.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
        ErrorProcessor.showError(this, status, msg, msgTitle);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        mUserInfo = userInfo;
        finishRefreshing();
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        // When the profile is the logged-in user's own, the app-wide user info is replaced with
        // this fresh copy.
        if(UserUtils.isOwnUser(userInfo)) {
            App.getInstance().setUserInfo(userInfo);
        }
        bindUserInfo(userInfo);
    }

    /**
     * Fills the header from userInfo. The avatar, name, gender icon and signature are skipped when
     * userInfo.userInfo is null, but the follow text and the four counters are always set.
     * userInfo itself must not be null.
     */
    public void bindUserInfo(UserInfo userInfo) {
        if (userInfo.userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.userInfo.uImg, mAvatar, ImageUtils.AVATAR_LARGE_OPTIONS);
            mAvatar.setShowMark(UserUtils.isMerchant(userInfo));
            mName.setText(userInfo.userInfo.uName);
            if (userInfo.userInfo.gender == 1) { //男
                mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male, 0);
            } else if (userInfo.userInfo.gender == 0) { // 女
                mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_female, 0);
            } else {
                // Any other gender value removes the icon, so one from an earlier bind does not
                // stay.
                mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            mDesc.setText(userInfo.userInfo.signature);
            // An empty or null signature hides the description line.
            mDesc.setVisibility(TextUtils.isEmpty(userInfo.userInfo.signature) ? View.GONE : View.VISIBLE);
        }
        boolean hasFollow = userInfo.isFollow == 1;
        if (hasFollow) {
            mAddAttention.setText(R.string.delete_attention);
        } else {
            mAddAttention.setText(R.string.add_attention);
        }
        mPostNum.setText(NumberUtils.formatWithCommas(userInfo.postsNum));
        mLikeNum.setText(NumberUtils.formatWithCommas(userInfo.likeNum));
        mAttentionNum.setText(NumberUtils.formatWithCommas(userInfo.followNum));
        mFansNum.setText(NumberUtils.formatWithCommas(userInfo.fansNum));
    }

    @Override
    public void onFollowSucceeded(long infoId, int errno) {
        // Applies only to this profile's id and only after a profile has loaded. The follow state
        // and button text change locally, without fetching the profile again.
        if (mUserInfo != null && mUserInfo.userInfo != null && mUserId == infoId) {
            if (mUserInfo.isFollow != 1) {
                mUserInfo.isFollow = 1;
                mAddAttention.setText(R.string.delete_attention);
            }
        }
    }

    @Override
    public void onAttentionError(long infoId, int status, String msg, String msgTitle) {
        // Errors for other user ids are ignored.
        if (mUserId == infoId) {
            ErrorProcessor.showError(this, status, msg, msgTitle);
        }
    }

    @Override
    public void onUnfollowSucceeded(long infoId, int errno) {
        // Mirrors onFollowSucceeded, setting isFollow to 0 and showing the add-attention text.
        if (mUserInfo != null && mUserInfo.userInfo != null && mUserId == infoId) {
            if (mUserInfo.isFollow != 0) {
                mUserInfo.isFollow = 0;
                mAddAttention.setText(R.string.add_attention);
            }
        }
    }

    @Override
    public void onUnfollowError(long infoId, int status, String msg, String msgTitle) {
        if (mUserId == infoId) {
            ErrorProcessor.showError(this, status, msg, msgTitle);
        }
    }

    @Override
    public void onLoadSucceeded(String type, List<Post> posts) {
        // Results go to the tab selected now, decided by mCurrentTab rather than by type. That
        // tab's holder is marked SUCCESS, and its post adapter takes the holder's place in the
        // list.
        finishRefreshing();
        if (mCurrentTab == 0) {
            mNewPostAdapter.setData(posts);
            mNewPostEmptyAdapter.setState(StateProvider.ViewStatus.SUCCESS);
            mAdapter.setActiveAdapter(mNewPostAdapter);
        } else {
            mHotPostAdapter.setData(posts);
            mHotPostEmptyAdapter.setState(StateProvider.ViewStatus.SUCCESS);
            mAdapter.setActiveAdapter(mHotPostAdapter);
        }
        // Load-more is turned on only after a first page has loaded.
        setLoadMoreEnabled(true);
    }

    @Override
    public void onLoadFailed(String type, int code, String err, String errmsg) {
        finishLoading();
        ErrorProcessor.showError(activity, code, err, errmsg);
        if (mCurrentTab == 0) {
            // The failed tab shows its holder in the EMPTY state, with the no-posts message set in
            // initLayout, next to the error shown above.
            mNewPostEmptyAdapter.setState(StateProvider.ViewStatus.EMPTY);
            mAdapter.setActiveAdapter(mNewPostEmptyAdapter);
        } else {
            mHotPostEmptyAdapter.setState(StateProvider.ViewStatus.EMPTY);
            mAdapter.setActiveAdapter(mHotPostEmptyAdapter);
        }
    }

    @Override
    public void onLoadEmpty(String type) {
        if (mCurrentTab == 0) {
            // Old posts are cleared, so this tab shows no stale rows later. Load-more stays off
            // because there is nothing to page.
            mNewPostAdapter.setData(null);
            mNewPostEmptyAdapter.setState(StateProvider.ViewStatus.EMPTY);
            mAdapter.setActiveAdapter(mNewPostEmptyAdapter);
        } else {
            mHotPostAdapter.setData(null);
            mHotPostEmptyAdapter.setState(StateProvider.ViewStatus.EMPTY);
            mAdapter.setActiveAdapter(mHotPostEmptyAdapter);
        }
        setLoadMoreEnabled(false);
    }

    @Override
    public void onMoreLoaded(String type, List<Post> posts) {
        finishLoading();
        if (mCurrentTab == 0) {
            // Appends the next page to the adapter of the currently selected tab.
            mNewPostAdapter.addData(posts);
        } else {
            mHotPostAdapter.addData(posts);
        }
    }

    @Override
    public void onRefreshFailed(String type, int code, String err, String errmsg) {
        finishLoading();
        ErrorProcessor.showError(activity, code, err, errmsg);
    }

    @Override
    public void onRefreshFinished(String type) {
        finishLoading();
    }
}
