/*
 * Hosts the main screen: a bottom menu of four tabs, a custom navigation bar, an optional
 * full-screen ad drawer and a fund filter panel. Tab content shares one container. Every show
 * method first hides all tab fragments in one transaction, then either adds its fragment on first
 * use under a fixed tag or shows the kept instance. Those tags let onInitData find the fragments
 * again after the activity is recreated, while tabIndex is saved in onSaveInstanceState and
 * restored through the show_tab extra. EventBus handlers update the navigation bar, badge counts,
 * the trade screen after a login, the fund filter and the ad drawer.
 */
package com.valnovan.android.fenjile.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.model.RedPointNum;
import com.valnovan.android.fenjile.common.util.UrlRouter;
import com.valnovan.android.fenjile.community.fragment.CommunityFragment;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.fragment.GSLoginFragment;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.main.ads.SplashAdHelper;
import com.valnovan.android.fenjile.main.event.NavIndexShowEvent;
import com.valnovan.android.fenjile.main.event.NavIndexValueEvent;
import com.valnovan.android.fenjile.main.event.SplashAdUpdateEvent;
import com.valnovan.android.fenjile.main.splash.SplashFragment;
import com.valnovan.android.fenjile.main.widget.MainMenu;
import com.valnovan.android.fenjile.main.widget.MainNavBar;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailHolder;
import com.valnovan.android.fenjile.quotation.market.fragment.FundFilterFragment;
import com.valnovan.android.fenjile.quotation.market.fragment.MarketFragment;
import com.valnovan.android.fenjile.quotation.optional.fragment.OptionalFragment;
import com.valnovan.android.fenjile.trade.fragment.TradeMainFragment;
import com.valnovan.android.fenjile.trade.fragment.TradeUnbindFragment;
import com.valnovan.android.fenjile.user.event.DialogEvent;
import com.valnovan.android.fenjile.user.helper.ScoreGuide;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.fragment.UserFragment;
import com.valnovan.android.fenjile.utils.network.SocketClient;
import com.valnovan.android.libui.SingleSelectionLinearLayout;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity  {

    /**
     * Bound by ButterKnife.bind in initLayout; the fields stay package-private so the binder class
     * in this package can assign them.
     */
    @Bind(R.id.menu_layout) SingleSelectionLinearLayout mMenuLayout;
    @Bind({R.id.menu_quotation}) MainMenu mMenuQuotation;
    @Bind(R.id.menu_trade) MainMenu mMenuTrade;
    @Bind(R.id.menu_community) MainMenu mMenuCommunity;
    @Bind(R.id.menu_me) MainMenu mMenuMe;

    @Bind(R.id.main_drawer_container) View mDrawerContainer;
    @Bind(R.id.main_ad_handle) View mAdHandle;
    @Bind(R.id.main_drawer_layout) DrawerLayout mDrawerLayout;
    /**
     * Null until onInitData finds it by tag or setupDrawer creates it; setupDrawer always leaves
     * it non-null, which onSplashAdUpdate relies on.
     */
    SplashFragment splashFragment;

    MainNavBar mainNavBar;

    /**
     * Each tab fragment stays null until its show method first adds it or onInitData finds it by
     * tag.
     */
    private MarketFragment marketFragment;
    private OptionalFragment optionalFragment;
    private TradeUnbindFragment tradeUnbindFragment;
    private TradeMainFragment tradeMainFragment;

    private GSLoginFragment gsLoginFragment;
    private CommunityFragment communityFragment;
    private UserFragment userFragment;
    /**
     * Created in initLayout, and again on demand in onEventMainThread. It is added to
     * fund_filter_holder, not the tab container, so hideAllFragments leaves it alone.
     */
    private FundFilterFragment fundFilterFragment;

    /**
     * Time in milliseconds of the last back press that only showed the exit toast; starting at 0
     * makes the first press always toast.
     */
    private long lastBackPressTime = 0L;
    /**
     * Current bottom tab, 0 to 3 as mapped in selectMenu; saved in onSaveInstanceState.
     */
    int tabIndex = 0;

    /**
     * The jump_url extra is handled by handleJumpUrl, from initLayout on a fresh start or from
     * onNewIntent when delivered to a running instance.
     */
    public static void startWithJumpUrl(Context context, String jumpUrl){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jump_url", jumpUrl);
        context.startActivity(intent);
    }

    /**
     * Sets the show_ad_handle extra that initLayout reads; it only has an effect when valid splash
     * ads exist, since the handle is shown inside setupDrawer.
     */
    public static void startWithAdHandle(Context context, boolean showHandle){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_ad_handle", showHandle);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle extra) {
        super.onInitData(extra);
        // Each opening of the main screen has the push channel that its exit closes.
        SocketClient.connect(getApplicationContext());

        // A non-null extra carries state: fragments are found again by the tags the show methods
        // used, so later show calls reuse them instead of adding duplicates over the restored
        // ones.
        if (extra!=null){
            marketFragment = (MarketFragment) getSupportFragmentManager().findFragmentByTag("tag_market_frag");
            communityFragment = (CommunityFragment) getSupportFragmentManager().findFragmentByTag("tag_community_frag");
            optionalFragment = (OptionalFragment) getSupportFragmentManager().findFragmentByTag("tag_optional_frag");
            tradeUnbindFragment = (TradeUnbindFragment) getSupportFragmentManager().findFragmentByTag("tag_trade_unbind_frag");
            tradeMainFragment = (TradeMainFragment) getSupportFragmentManager().findFragmentByTag("tag_trade_main_frag");
            gsLoginFragment = (GSLoginFragment) getSupportFragmentManager().findFragmentByTag("tag_gs_login_frag");
            userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("tag_user_frag");
            splashFragment = (SplashFragment) getSupportFragmentManager().findFragmentByTag("tag_splash_frag");
            // Copying the saved tab into show_tab lets initLayout's read of that extra select the
            // same tab; with no saved value it falls back to 0.
            tabIndex = extra.getInt("key_tab_index", 0);
            getIntent().putExtra("show_tab", tabIndex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back from the extra bundle in onInitData.
        outState.putInt("key_tab_index", tabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getToolbarId() {
        return R.id.main_toolbar;
    }

    @Override
    public View getCustomNavView() {
        // Built here and kept in mainNavBar, which the show methods, event handlers, onResume and
        // onPause all use.
        mainNavBar = new MainNavBar(this);
        mainNavBar.setTabLabels(ResourceUtils.getString(R.string.tab_market), ResourceUtils.getString(R.string.tab_optional));

        // Starts on the left tab, which setTabLabels above labels as the market tab.
        mainNavBar.selectTab(R.id.nav_tab_left);
        mainNavBar.setListener(new MainNavListener(this));
        return mainNavBar;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so handleJumpUrl reads this intent's jump_url, not the one that
        // started the activity.
        setIntent(intent);
        // Defaulting to tabIndex means an intent without show_tab, such as one from
        // startWithJumpUrl, leaves the tab alone and only the jump runs.
        int showTab = intent.getIntExtra("show_tab", tabIndex);
        if (showTab != tabIndex){
            tabIndex = showTab;
            selectMenu(tabIndex);
        }

        handleJumpUrl();
    }

    private void selectMenu(int tab) {
        // Maps tab index to menu id: 0 quotation, 1 trade, 2 community, 3 me; any other value
        // selects nothing.
        switch (tab){
            case 0: mMenuLayout.select(R.id.menu_quotation, true); break;
            case 1: mMenuLayout.select(R.id.menu_trade, true); break;
            case 2: mMenuLayout.select(R.id.menu_community, true); break;
            case 3: mMenuLayout.select(R.id.menu_me, true); break;
        }

    }

    private void handleJumpUrl() {
        String jumpUrl = getIntent().getStringExtra("jump_url");
        // Null or empty URLs are ignored, and so is a URL that UrlRouter cannot resolve to an
        // Intent.
        if (!TextUtils.isEmpty(jumpUrl)){
            Intent jumpIntent = UrlRouter.resolveIntent(activity, jumpUrl);
            if (jumpIntent != null){
                startActivity(jumpIntent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initLayout(View root) {
        // Must run before any use of the @Bind fields below, which are null until bound.
        ButterKnife.bind(this);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        boolean showSplash = SplashAdHelper.hasValidAds(this);
        boolean showAdHandle = getIntent().getBooleanExtra("show_ad_handle",false);

        // Without valid ads the drawer is locked closed and cannot be swiped open;
        // onSplashAdUpdate can unlock it later.
        if (showSplash){
            setupDrawer(showAdHandle);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        mMenuLayout.setOnSelectListener(new MainTabSelectionListener(this));
        // A fresh launch with no show_tab opens tab 0; after recreation, onInitData has already
        // put the saved index in this extra.
        tabIndex = getIntent().getIntExtra("show_tab", 0);
        selectMenu(tabIndex);

        fundFilterFragment = new FundFilterFragment();
        handleJumpUrl();
    }

    private void setupDrawer(boolean showAdHandle) {
        // Widening the container to the screen width makes the opened drawer cover the whole
        // screen.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mDrawerContainer.getLayoutParams();
        params.width = ResourceUtils.getScreenWidth(this);
        mDrawerContainer.setLayoutParams(params);

        if (showAdHandle){
            mAdHandle.setVisibility(View.VISIBLE);
            showAdHandleDelayed();
        }

        // A splash fragment restored by onInitData is kept rather than replaced in the container.
        if (splashFragment == null){
            splashFragment = SplashFragment.newInstance(false);
            splashFragment.setListener(new MainAdListener(this));
            getSupportFragmentManager().beginTransaction().replace(R.id.main_drawer_container, splashFragment, "tag_splash_frag").commitAllowingStateLoss();
        }
        mDrawerLayout.addDrawerListener(new DrawerListener(this));
    }

    void showAdHandleDelayed(){
        // Posts AdHideTask to run 2000 ms later, but only while the handle's translationX is
        // exactly 0.
        if (mAdHandle.getTranslationX() == 0){
            mAdHandle.postDelayed(new AdHideTask(this), 2000);
        }
    }

    void hideAllFragments(){
        if (activity != null){
            activity.onExit();
        }
        // Hides every tab fragment that exists and clears its user-visible hint in one
        // transaction, so the show method that follows leaves one visible. tradeMainFragment is
        // hidden without touching its hint.
        FragmentTransaction tx = fragmentManager.beginTransaction();
        if (marketFragment != null){
            tx.hide(marketFragment);
            marketFragment.setUserVisibleHint(false);
        }
        if (optionalFragment != null){
            tx.hide(optionalFragment);
            optionalFragment.setUserVisibleHint(false);
        }
        if (tradeUnbindFragment != null){
            tx.hide(tradeUnbindFragment);
            tradeUnbindFragment.setUserVisibleHint(false);
        }
        if (tradeMainFragment != null){
            tx.hide(tradeMainFragment);
        }
        if (gsLoginFragment != null){
            tx.hide(gsLoginFragment);
            gsLoginFragment.setUserVisibleHint(false);
        }
        if (userFragment != null){
            tx.hide(userFragment);
            userFragment.setUserVisibleHint(false);
        }
        if (communityFragment != null){
            tx.hide(communityFragment);
            communityFragment.setUserVisibleHint(false);
        }
        // commitAllowingStateLoss does not throw if state was already saved, though such a change
        // may be lost on restore.
        tx.commitAllowingStateLoss();
    }

    /**
     * Same pattern in every show method: hide all, add on first use under the tag onInitData looks
     * up, otherwise show the kept instance, then mark it visible.
     */
    void showMarketFragment() {
        hideAllFragments();
        if (marketFragment == null){
            marketFragment = new MarketFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, marketFragment, "tag_market_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(marketFragment).commitAllowingStateLoss();
        }
        marketFragment.setUserVisibleHint(true);
    }

    void showOptionalFragment() {
        hideAllFragments();
        if (optionalFragment == null){
            optionalFragment = new OptionalFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, optionalFragment, "tag_optional_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(optionalFragment).commitAllowingStateLoss();
        }
        optionalFragment.setUserVisibleHint(true);
    }

    /**
     * Trade tab when the account is not bound; the nav bar switches to the trade title first.
     */
    void showTradeUnbindFragment() {
        mainNavBar.showTradeTitle();
        hideAllFragments();
        if (tradeUnbindFragment == null){
            tradeUnbindFragment = new TradeUnbindFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, tradeUnbindFragment, "tag_trade_unbind_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(tradeUnbindFragment).commitAllowingStateLoss();
        }
        tradeUnbindFragment.setUserVisibleHint(true);
    }

    /**
     * Trade tab when the account is bound but not logged in, as chosen in onGSLoginSuccess.
     */
    void showGSLoginFragment() {
        mainNavBar.showLoginTab();
        hideAllFragments();
        if (gsLoginFragment == null){
            gsLoginFragment = new GSLoginFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, gsLoginFragment, "tag_gs_login_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(gsLoginFragment).commitAllowingStateLoss();
            gsLoginFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Trade tab once bound and logged in; unlike the other show methods, it never sets the
     * user-visible hint.
     */
    void showTradeMainFragment() {
        mainNavBar.showTradeTab();
        hideAllFragments();
        if (tradeMainFragment == null){
            tradeMainFragment = new TradeMainFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, tradeMainFragment, "tag_trade_main_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(tradeMainFragment).commitAllowingStateLoss();
        }

    }

    void showUserFragment() {
        hideAllFragments();
        if (userFragment == null){
            userFragment = new UserFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, userFragment, "tag_user_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(userFragment).commitAllowingStateLoss();
        }
        userFragment.setUserVisibleHint(true);
    }

    void showCommunityFragment() {
        hideAllFragments();
        if (communityFragment == null){
            communityFragment = new CommunityFragment();
            fragmentManager.beginTransaction().add(R.id.main_view_holder, communityFragment, "tag_community_frag").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(communityFragment).commitAllowingStateLoss();
        }
        communityFragment.setUserVisibleHint(true);
    }

    /**
     * With the default thread mode, this and the next handler run on the posting thread, so these
     * events must be posted from the main thread because they update nav bar views.
     */
    @Subscribe
    public void onNavIndexValueEvent(NavIndexValueEvent event){
        mainNavBar.setIndexValue(event.index);
    }

    @Subscribe
    public void onNavIndexShowEvent(NavIndexShowEvent event){
        mainNavBar.switchTabs(event.leftTabVisible, event.rightTabVisible);
    }

    /**
     * Despite its name, this handler uses the default thread mode. A selected holder opens the
     * filter panel once, and executePendingTransactions finishes the add before onSetup receives
     * the position and detail. A deselected holder removes the panel, and repeat events in the
     * same state do nothing.
     */
    @Subscribe
    public void onEventMainThread(FundDetailHolder event) {
        if (fundFilterFragment == null) fundFilterFragment = new FundFilterFragment();
        if (event.selected && !fundFilterFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fund_filter_holder, fundFilterFragment, "filter").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            fundFilterFragment.onSetup(FundFilterFragment.toArguments(event.position, event.detail));
        } else if (!event.selected && fundFilterFragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fundFilterFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a top overlay if dismissTopOverlay reports one, then the fund filter,
        // and only then counts toward exit.
        if (!dismissTopOverlay()){
            if (fundFilterFragment != null && fundFilterFragment.isAdded()) {
                fragmentManager.beginTransaction().remove(fundFilterFragment).commitAllowingStateLoss();
                return;
            }

            // Two presses within 1500 ms exit. A press at 10000 ms toasts; one at 11200 ms (gap
            // 1200) disconnects the socket and finishes. One at 12000 ms instead (gap 2000) would
            // toast again and restart the window.
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime <= 1500L) {
                SocketClient.disconnect(this);
                finish();
            } else {
                lastBackPressTime = now;
                ToastUtils.show(this, getString(R.string.exit_app_tips));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScoreGuide.showScoreGuide();
        // Paired with unsubscribeQuotes in onPause; both need mainNavBar to have been built by
        // getCustomNavView.
        mainNavBar.resumeQuotes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainNavBar.unsubscribeQuotes();
    }

    @Override
    public boolean shouldTrackPage() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Guosen logged-in flag whenever this activity is destroyed, including
        // recreation after a configuration change.
        GuosenSessionManager.getInstance().setLoggedIn(false);
    }

    @Subscribe
    public void onGSLoginSuccess(LoginEvent event){
        Logger.debug("MainActivity", event.tag);

        if(tabIndex == 1){ // 当前处于交易状态.
            // Picks the trade fragment from session state: unbound shows TradeUnbindFragment,
            // bound but logged out shows login, otherwise the trade main screen. On other tabs the
            // event is ignored.
            if(!GuosenSessionManager.getInstance().isBound()) {
                showTradeUnbindFragment();
            }else if(!(GuosenSessionManager.getInstance().isLoggedIn())){
                showGSLoginFragment();
            }else {
                showTradeMainFragment();
            }
        }

    }

    /**
     * Sticky, so an event posted before registration is still delivered. Only events keyed
     * MainActivity with a non-empty message are handled here, and removing the sticky copy stops
     * the reward dialog from showing again on a later registration.
     */
    @Override
    @Subscribe(sticky = true)
    public void onFirstScoreEvent(DialogEvent event) {
        super.onFirstScoreEvent(event);
        if (TextUtils.equals(event.key, "MainActivity") && !TextUtils.isEmpty(event.message)) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
            UserUtils.showRewardDialog(activity, event.title, event.message);
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Sticky, so the latest counts arrive as soon as this subscribes. The trade badge uses
     * tradeMsgNum, the me badge new fans and unread system messages, and the community menu
     * followed posts, comments and likes. The nav bar's community count uses only comments and
     * likes.
     */
    @Subscribe(sticky = true)
    public void onRedPointEvent(RedPointNum event) {
        mainNavBar.setTradeMsgNum(event.tradeMsgNum);
        mainNavBar.setCommunityMsgNum(RedPointNum.count(event.commentNum, event.likeNum));
        mMenuTrade.setNum(RedPointNum.count(event.tradeMsgNum));
        mMenuMe.setNum(RedPointNum.count(event.newFansNum, event.unReadSysMsgNum));
        mMenuCommunity.setNum(RedPointNum.count(event.newPostOfAttentionNum, event.commentNum, event.likeNum));
    }

    /**
     * A null splashFragment means setupDrawer never ran. Once ads are valid, the drawer is
     * unlocked and set up without the ad handle; while they are not, nothing happens. An existing
     * splash fragment just reloads its ad.
     */
    @Subscribe
    public void onSplashAdUpdate(SplashAdUpdateEvent event){
        if (splashFragment == null){
            if (SplashAdHelper.hasValidAds(this)){
                // lock mode 3: undefined, so the drawer is usable again
                mDrawerLayout.setDrawerLockMode(3);
                setupDrawer(false);
            }
        } else {
            splashFragment.reloadAd();
        }
    }
}
