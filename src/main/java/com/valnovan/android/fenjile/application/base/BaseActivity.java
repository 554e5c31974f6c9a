/*
 * Base activity that layers shared page behaviour over the library base activity: EventBus
 * registration from onCreate to onDestroy, login gating, an action bar that stacks a nav bar under
 * a help overlay, load-state views, back handling for MaskTextView overlays, a loading dialog and
 * queued score popups. onCreate may finish the page or open the Guosen trade login. onInitData
 * then sets activity and fragmentManager and builds the action bar. Help mode lives in inHelpMode,
 * which the enter and exit methods, onPause and the overlay's close button all use. Score popups
 * share scoreShowing and pendingScores with HideScoreRunnable and ScoreOutAnimListener.
 */
package com.valnovan.android.fenjile.application.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.dialog.ProgressDialogCompat;
import com.valnovan.android.fenjile.common.event.ContextHolder;
import com.valnovan.android.fenjile.common.event.KeyValueHolder;
import com.valnovan.android.fenjile.common.util.AnimationEndAdapter;
import com.valnovan.android.fenjile.common.util.ExtendedPageLifecycle;
import com.valnovan.android.fenjile.common.widget.BaseNavBar;
import com.valnovan.android.fenjile.common.widget.FullPageEmptyView;
import com.valnovan.android.fenjile.common.widget.GifLoadingView;
import com.valnovan.android.fenjile.common.widget.HelpBarView;
import com.valnovan.android.fenjile.common.widget.MaskTextView;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.main.activity.SplashActivity;
import com.valnovan.android.fenjile.main.ads.SplashAdHelper;
import com.valnovan.android.fenjile.user.event.DialogEvent;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Activity基类
 */

public abstract class BaseActivity extends com.valnovan.android.libui.base.BaseActivity
        implements DialogInterface.OnDismissListener, LoadingView, ExtendedPageLifecycle,
        BaseNavBar.NavBarListener {
    /**
     * Self reference set in onInitData; it stays null until that runs.
     */
    public BaseActivity activity;
    public FragmentManager fragmentManager;
    /**
     * True while the help overlay is open or opening; each enter and exit method checks it first,
     * so repeated calls do nothing.
     */
    public boolean inHelpMode = false;

    public BaseNavBar navBar;
    /**
     * Created in onInitData only when an action bar exists; otherwise it stays null, and the help
     * methods fall back or skip it.
     */
    HelpBarView helpOverlay;

    /**
     * Scores that arrive while a popup is visible wait here in arrival order; ScoreOutAnimListener
     * shows the head once the current popup's out-animation ends.
     */
    List<KeyValueHolder> pendingScores = new ArrayList<>();
    boolean scoreShowing = false;

    public ProgressDialog loadingDialog;
    /**
     * When true, an EMPTY load state picks a random empty icon; setEmptyIcon(…, false) turns that
     * off.
     */
    public boolean autoShowEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A guest opening a page that needs a user account is sent to the login dialog, and this
        // page closes at once; the zero animations stop it from visibly sliding in and out.
        if (requiresUserLogin() && UserUtils.isGuest()) {
            UserUtils.buildLoginDialog(App.currentActivity);
            overridePendingTransition(0, 0);
            finish();
        } else if (requiresGuosenLogin() && !GuosenSessionManager.getInstance().isLoggedIn()) {
            // the tag identifies this activity in the resulting LoginEvent
            GuosenSessionManager.getInstance().openTradePage(activity, "BaseActivity" + hashCode());
        }
    }

    /**
     * Reports true under the same condition that makes onCreate open the trade login;
     * onGSLoginEvent later calls initLayout when that login succeeds.
     */
    @Override
    public boolean isDeferLayout() {
        return requiresGuosenLogin() && !GuosenSessionManager.getInstance().isLoggedIn();
    }

    @Subscribe
    public void onGSLoginEvent(LoginEvent event) {
        // Only events tagged for this instance count, so other pages waiting on the same login
        // ignore them; a failed login closes the page.
        if (TextUtils.equals(event.tag, "BaseActivity" + hashCode())) {
            if (event.success) {
                initLayout(refreshHelper.contentView.successView);
            } else {
                finish();
            }
        }
    }

    /**
     * Subclasses return true to require a Guosen trade session before their layout is built.
     */
    public boolean requiresGuosenLogin() {
        return false;
    }

    /**
     * Subclasses return true to require a non-guest user; guests are redirected in onCreate.
     */
    public boolean requiresUserLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        BasePresenter.autoDetachPresenters(this);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        activity = this;
        fragmentManager = getSupportFragmentManager();
        // Pull and refreshing GIFs for the refresh header, loaded from drawable resources.
        setHeaderDrawables(pl.droidsonroids.gif.GifDrawable.createFromResource(getResources(), R.drawable.refresh_pull),
                pl.droidsonroids.gif.GifDrawable.createFromResource(getResources(), R.drawable.refresh_refreshing));

        // Zero means no toolbar; a subclass returns a view id to have that Toolbar installed as
        // the support action bar.
        if (getToolbarId() != 0) {
            Toolbar toolbar = (Toolbar) findViewById(getToolbarId());
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }

        // Skipped when there is no action bar, which leaves navBar and helpOverlay null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
            helpOverlay = new HelpBarView(this);
            helpOverlay.setOnCloseListener(new HelpBarView.OnCloseListener() {
                @Override
                public void onClose(View v) {
                    BaseActivity.this.onExit();
                    BaseActivity.this.dismissAllOverlays();
                }
            });
            // The FrameLayout holds the nav view and then the help overlay, both full size, so the
            // overlay is drawn on top of the nav view.
            FrameLayout layout = new FrameLayout(this);
            View customNav = getCustomNavView();
            // A subclass's custom nav view replaces BaseNavBar, and in that case navBar stays
            // null.
            if (customNav == null) {
                navBar = new BaseNavBar(this);
                navBar.setListener(this);
                customNav = navBar;
                navBar.setTitle(getTitle());
            }
            layout.addView(customNav, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            layout.addView(helpOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The ActionBar is hosted in a Toolbar, so the custom view's parent is cast to
            // Toolbar; the zero insets let the custom view span the full width.
            getSupportActionBar().setCustomView(layout, new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT));
            ((Toolbar) getSupportActionBar().getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
        }

    }

    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the default nav bar title in step with setTitle; custom nav views are not updated.
        if (navBar != null) {
            navBar.setTitle(title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back from the background, the splash ad shows again over this page.
        if (App.getInstance().isBackFromBackground() && SplashAdHelper.shouldShowSplash(this)) {
            SplashActivity.start(this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same check, so a subclass
        // that turns it off must do so for both calls.
        if (shouldTrackPage()) {
            com.umeng.analytics.MobclickAgent.onPageStart(getPageName());
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    public boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldTrackPage()) {
            com.umeng.analytics.MobclickAgent.onPageEnd(getPageName());
        }
        com.umeng.analytics.MobclickAgent.onPause(this);
        // Leaving the page always closes help mode; onExit does nothing when help mode is off.
        onExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home button closes the page and reports the item as handled.
            case android.R.id.home:
                result = true;
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public int getRefreshColor() {
        return ResourceUtils.getColor(R.color.colorAccent);
    }

    @Override
    public View getLoadingView() {
        GifLoadingView view = new GifLoadingView(this);
        view.setGifDrawable(R.drawable.gif_loading);
        return view;
    }

    @Override
    public View getErrorView() {
        return new FullPageEmptyView(this, R.string.fail_get_data_with_reload, R.drawable.ic_error_big);
    }

    @Override
    public View getEmptyView() {
        return new FullPageEmptyView(this);

    }

    @Override
    public void setLoadState(StateProvider.ViewStatus state) {
        // The random icon is set before super, so it is already in place when the empty view is
        // shown.
        if (state == StateProvider.ViewStatus.EMPTY && autoShowEmpty) {
            showEmptyState();
        }
        super.setLoadState(state);
    }

    public void showMessageRes(int id) {
        showMessage(getString(id));
    }

    public void showMessage(CharSequence message) {
        // Only TextView and FullPageEmptyView empty views take the text; any other view type is
        // left as is.
        if (refreshHelper.contentView.emptyView instanceof TextView) {
            ((TextView) refreshHelper.contentView.emptyView).setText(message);
        } else if (refreshHelper.contentView.emptyView instanceof FullPageEmptyView) {
            ((FullPageEmptyView) refreshHelper.contentView.emptyView).setText(message);
        }
    }

    /**
     * Changes the icon only on a FullPageEmptyView, but autoShow is always stored.
     */
    public void setEmptyIcon(int resId, boolean autoShow) {
        autoShowEmpty = autoShow;
        if (refreshHelper.contentView.emptyView instanceof FullPageEmptyView) {
            ((FullPageEmptyView) refreshHelper.contentView.emptyView).setIcon(resId);
        }
    }

    public void showEmptyState() {
        // nextBoolean chooses between the two icons about half the time each; passing true keeps
        // autoShowEmpty on.
        setEmptyIcon(new Random().nextBoolean() ? R.drawable.ic_empty_one_big : R.drawable.ic_empty_two_big, true);
    }

    @Override
    public void onLoadingStarted() {

    }

    /**
     * Reloads when either loading or refresh is enabled and does nothing when both are off.
     */
    public void retryLoad() {
        if (isLoadEnabled()) {
            refreshHelper.reload();
        } else if (isRefreshEnabled()) {
            refreshHelper.reload();
        }
    }

    public View getCustomNavView() {
        return null;
    }

    /**
     * Subclasses return true to take over the back key completely; then onBackPressed neither
     * dismisses overlays nor finishes.
     */
    public boolean interceptsBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!interceptsBack()) {
            if (!dismissTopOverlay()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Dismisses the first overlay that can be removed with the back key, if any.
     */
    public boolean dismissTopOverlay() {
        // The decor view's children are searched before the content container's, each in child
        // index order. The first MaskTextView with removeOnBack set is dismissed, and only one is
        // dismissed per call.
        boolean result = false;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        int c = decorView.getChildCount();
        for (int i = 0; i < c; i++) {
            View v = decorView.getChildAt(i);
            if (v instanceof MaskTextView) {
                if (((MaskTextView) v).getRemoveOnBack()) {
                    ((MaskTextView) v).dismiss();
                    return true;
                }
            }
        }
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        c = container.getChildCount();
        for (int i = 0; i < c; i++) {
            View v = container.getChildAt(i);
            if (v instanceof MaskTextView) {
                if (((MaskTextView) v).getRemoveOnBack()) {
                    ((MaskTextView) v).dismiss();
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Unlike dismissTopOverlay, this ignores the removeOnBack flag and dismisses every
     * MaskTextView child of both containers.
     */
    public void dismissAllOverlays() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        int c = decorView.getChildCount();
        for (int i = 0; i < c; i++) {
            View v = decorView.getChildAt(i);
            if (v instanceof MaskTextView) {
                ((MaskTextView) v).dismiss();
            }
        }
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        c = container.getChildCount();
        for (int i = 0; i < c; i++) {
            View v = container.getChildAt(i);
            if (v instanceof MaskTextView) {
                ((MaskTextView) v).dismiss();
            }
        }
    }

    @Override
    public void onLeftClick(ImageView view) {
        // The nav bar's left button goes through onBackPressed, so it follows interceptsBack and
        // overlay dismissal as well.
        onBackPressed();
    }

    @Override
    public void onRightBtnOneClick(ImageView view) {

    }

    @Override
    public void onRightBtnTwoClick(ImageView view) {

    }

    @Override
    public void onRightTextClick(TextView view) {

    }

    @Override
    public void onLeftTabClick(RadioButton view) {

    }

    @Override
    public void onRightTabClick(RadioButton view) {

    }

    @Subscribe
    public void onEventMainThread(View view) {

    }

    /**
     * Opens help with a circular reveal centred on the source view when possible; a null, not yet
     * laid out or off-overlay source falls back to onEnter.
     */
    public void enterHelpMode(View source) {
        if (!inHelpMode) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "open_help", App.getInstance().getUserInfo().userInfo.uName);
            if (source != null && helpOverlay != null && ViewCompat.isLaidOut(source)) {
                int[] sourceLoc = new int[2];
                int[] overlayLoc = new int[2];
                source.getLocationInWindow(sourceLoc);
                helpOverlay.getLocationInWindow(overlayLoc);
                // Centre of the source in overlay coordinates: a 40 px wide source at window x 300
                // over an overlay at x 0 gives originX = 300 - 0 + 20 = 320.
                int originX = (sourceLoc[0] - overlayLoc[0] + source.getWidth() / 2);
                int originY = (sourceLoc[1] - overlayLoc[1] + source.getHeight() / 2);
                // Bounds are inclusive, so a centre exactly on the overlay edge still counts as
                // inside.
                if (originX >= 0 && originX <= helpOverlay.getWidth()
                        && originY >= 0 && originY <= helpOverlay.getHeight()) {
                    inHelpMode = true;
                    AppUtils.recycleViews(refreshHelper.contentView);
                    helpOverlay.openFrom(originX, originY,
                            new AnimationEndAdapter() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The overlay only takes clicks once the open animation ends;
                                    // the close paths turn this off again at their end.
                                    helpOverlay.setClickable(true);
                                }
                            });
                } else {
                    onEnter();
                }

            } else {
                onEnter();
            }
        }
    }

    @Override
    public void onEnter() {
        // The event is logged before the inHelpMode check, so it is logged even when help mode is
        // already on.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "open_help", App.getInstance().getUserInfo().userInfo.uName);
        if (!inHelpMode) {
            inHelpMode = true;
            // Entering help calls recycleViews on the content view, and every exit path calls
            // pauseViews on it.
            AppUtils.recycleViews(refreshHelper.contentView);
            if (helpOverlay != null) {
                helpOverlay.open(new AnimationEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        helpOverlay.setClickable(true);
                    }
                });
            }
        }
    }

    /**
     * Mirror of enterHelpMode: closes the overlay toward the source's centre, worked out the same
     * way, and otherwise falls back to onExit.
     */
    public void exitHelpMode(View source) {
        if (inHelpMode) {
            if (source != null && helpOverlay != null && ViewCompat.isLaidOut(source)) {
                int[] sourceLoc = new int[2];
                int[] overlayLoc = new int[2];
                source.getLocationInWindow(sourceLoc);
                helpOverlay.getLocationInWindow(overlayLoc);
                int originX = (sourceLoc[0] - overlayLoc[0] + source.getWidth() / 2);
                int originY = (sourceLoc[1] - overlayLoc[1] + source.getHeight() / 2);
                if (originX >= 0 && originX <= helpOverlay.getWidth()
                        && originY >= 0 && originY <= helpOverlay.getHeight()) {
                    inHelpMode = false;
                    AppUtils.pauseViews(refreshHelper.contentView);
                    helpOverlay.closeTo(originX, originY,
                            new AnimationEndAdapter() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    helpOverlay.setClickable(false);
                                }
                            });
                } else {
                    onExit();
                }
            } else {
                onExit();
            }
        }
    }

    @Override
    public void onExit() {
        if (inHelpMode) {
            inHelpMode = false;
            // helpOverlay may be null here; onEnter can turn help mode on without one, and it
            // does not create one.
            if (helpOverlay != null) {
                helpOverlay.close(new AnimationEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        helpOverlay.setClickable(false);
                    }
                });
            }
            AppUtils.pauseViews(refreshHelper.contentView);
        }
    }

    public void showAlert(CharSequence message) {
        showAlertDialog(null, message, true);
    }

    /**
     * Shown as a MaskTextView that closes on touch, masks the action bar and can be removed with
     * back, so dismissTopOverlay finds it; showAlert passes a null title.
     */
    public void showAlertDialog(CharSequence title, CharSequence message, boolean bottomVisible) {
        MaskTextView alert = new MaskTextView(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setCloseOnTouch(true);
        alert.setActionBarMasked(true);
        alert.setRemoveOnBack(true);
        alert.setBottomBarShown(bottomVisible);
        alert.show(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, once per gesture. The event always goes on to super, so the
        // touch still reaches its target after the keyboard is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                EventBus.getDefault().post(new ContextHolder(this));
                ResourceUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false when nothing has focus or the focused view is not an EditText. Otherwise it
     * compares the touch with the view's on-screen box, edges inclusive: a field at (0,100) sized
     * 300×50 spans y 100 to 150, so a touch at y 160 counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getMeasuredHeight();
            int right = left + v.getMeasuredWidth();
            if (event.getX() >= left && event.getX() <= right && event.getY() >= top && event.getY() <= bottom) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        // A call while a dialog is showing, or while the activity is finishing, does nothing.
        // Otherwise a new dialog replaces the old reference. cancelable covers both the back key
        // and touches outside the dialog.
        if (!isFinishing() && (loadingDialog == null || !loadingDialog.isShowing())) {
            loadingDialog = new ProgressDialogCompat(this);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setMessage(ResourceUtils.getString(R.string.loading_msg));
            // Dismissals report to onDismiss, an empty hook that subclasses can override.
            loadingDialog.setOnDismissListener(this);
            loadingDialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Subscribe
    public void onFirstScoreEvent(DialogEvent event) {
        // Only dialog events keyed with this instance's hash code are handled, and an empty
        // message shows nothing.
        if (TextUtils.equals(event.key, String.valueOf(hashCode()))) {
            if (!TextUtils.isEmpty(event.message)) {
                UserUtils.showRewardDialog(activity, event.title, event.message);
            }
        }
    }

    @Subscribe
    public void onScoreEvent(KeyValueHolder score) {
        showScorePopup(score);
    }

    public void showScorePopup(KeyValueHolder data) {
        // Scores that arrive while another activity is current are dropped, not queued.
        if(App.currentActivity == this) {
            if (scoreShowing) {
                pendingScores.add(data);
            } else {
                // Removes this item when it was the queue head passed back by
                // ScoreOutAnimListener; for a fresh score that is not queued, nothing is removed.
                pendingScores.remove(data);
                scoreShowing = true;
                View scoreView = LayoutInflater.from(this).inflate(R.layout.layout_new_score, null);
                TextView scoreFromText = (TextView) ResourceUtils.findViewById(scoreView, R.id.score_from);
                TextView scoreValueText = (TextView) ResourceUtils.findViewById(scoreView, R.id.score_value);
                scoreFromText.setText(data.key);
                scoreValueText.setText(data.value);
                ViewGroup container = (ViewGroup) getWindow().findViewById(android.R.id.content);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                // A 50 dp bottom margin is used only in MainActivity; other pages place the popup
                // flush with the bottom-right corner.
                params.bottomMargin = activity instanceof MainActivity ? ResourceUtils.dpToPx(50.0F) : 0;
                container.addView(scoreView, params);
                scoreView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.score_in));
                // After 2000 ms, HideScoreRunnable calls hideScorePopup with this view.
                scoreView.postDelayed(new HideScoreRunnable(this, scoreView), 2000);
            }
        }
    }

    void hideScorePopup(View scoreView) {
        // When the activity is finishing, no out-animation runs, so the view is not removed and
        // scoreShowing stays true.
        if (scoreView != null && !isFinishing()) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.score_out);
            anim.setAnimationListener(new ScoreOutAnimListener(this, scoreView));
            scoreView.startAnimation(anim);
        }
    }

}
