/*
 * Drives the market screen: a pager of index cards on top, and below it a sortable theme list that
 * scrolls horizontally under a header row that doubles as the sort control. A MarketIndexPresenter
 * created in initLayout loads data and answers through showIndexes, showThemes and onError. Its
 * subscription follows visibility through onVisible and onNoLongerVisible. Header and help-icon
 * taps become sort-field changes sent to the presenter, whose reply refills the list and redraws
 * the arrow icons. Vertical scrolling of the root view and onShow publish NavIndexShowEvent on the
 * EventBus, and showIndexes publishes NavIndexValueEvent with the matching index.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.base.TabPagerAdapter;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.main.event.NavIndexShowEvent;
import com.valnovan.android.fenjile.main.event.NavIndexValueEvent;
import com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity;
import com.valnovan.android.fenjile.quotation.market.adapter.ThemeListAdapter;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeSortField;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.quotation.market.presenter.MarketIndexPresenter;
import com.valnovan.android.fenjile.quotation.market.callback.ThemeView;
import com.valnovan.android.fenjile.quotation.market.widget.HorizontalScrollableNoScrollListView;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the HelpTextView.HelpListener for the three HelpTextView headers and as the ThemeView
 * the presenter calls back into.
 */
public class MarketMainFragment extends BaseFragment implements HelpTextView.HelpListener,ThemeView {

    @Bind(R.id.index_view_pager)
    ViewPager mIndexViewPager;
    @Bind(R.id.theme_list)
    HorizontalScrollableNoScrollListView mThemeList;
    @Bind(R.id.theme_title_name)
    TextView mThemeTitleName;
    @Bind(R.id.theme_title_top_stk_change)
    TextView mThemeTitleTopStkChange;
    @Bind(R.id.theme_title_top_stk_lever)
    HelpTextView mThemeTitleTopStkLever;
    @Bind(R.id.theme_title_top_stk_premium)
    HelpTextView mThemeTitleTopStkPremium;
    @Bind(R.id.theme_title_top_stk_merged_premium)
    HelpTextView mThemeTitleTopStkMergedPremium;
    @Bind(R.id.theme_title_top_stk_turnover)
    TextView mThemeTitleTopStkTurnover;
    @Bind(R.id.theme_list_title_scroll)
    ObservableHorizontalScrollView mThemeListTitleScroll;
    @Bind(R.id.theme_title_arrow)
    ImageView mThemeTitleArrow;
    @Bind(R.id.root_scroll_view)
    NestedScrollView mRootScrollView;
    @Bind(R.id.title_list)
    FrameLayout mTitleList;

    @Bind(R.id.title_holder)
    FrameLayout mTitleHolder;
    @Bind(R.id.root_view)
    FrameLayout mRootView;
    @Bind(R.id.index_arrow)
    View mIndexArrow;

    /**
     * Cached by getDividerView; built once and then reused as is.
     */
    private View dividerView;

    private MarketIndexPresenter presenter;
    private ThemeListAdapter themeAdapter;
    /**
     * Set only when a matching asset id is found and never reset, so a later list without that id
     * republishes the previous value, or null if none was ever found.
     */
    Index shanghaiIndex;

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_main;
    }

    public View getDividerView(){
        if(dividerView==null){
            dividerView = new View(getContext());
            dividerView.setBackgroundColor(ResourceUtils.getColor(R.color.dividerThirdBg));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(0.5f));
            if(mTitleList!=null) {
                layoutParams.topMargin = mTitleList.getMeasuredHeight();
            }
            dividerView.setLayoutParams(layoutParams);
        }
        return dividerView;
    }

    @Override
    public void initLayout(View view) {
        // Must come first, because every later statement here dereferences a bound field.
        ButterKnife.bind(this, view);
        presenter = new MarketIndexPresenter();
        presenter.setView(this);
        // The adapter starts with no data; showThemes fills it through setData.
        themeAdapter = new ThemeListAdapter(getContext(),null);
        mThemeList.setAdapter(themeAdapter);
        mThemeListTitleScroll.setOnScrollListener(new ThemeListScrollListener(this));

        mThemeList.setOnHorizontalScrollListener(new ThemeTitleScrollSync(this));

        mThemeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // A null item from the adapter is ignored; otherwise the theme's id and name open
                // ThemeDetailActivity.
                Theme theme = themeAdapter.getItem(position);
                if(theme!=null){
                    ThemeDetailActivity.launch(getContext(), theme.id, theme.name);
                }
            }
        });



        mIndexViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRootScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //主Scroll滚动
                int indexH = mIndexViewPager.getMeasuredHeight();
                // Shows the nav index once the page has scrolled 40% of the index pager's height.
                // With a height of 500, scrollY 150 gives 0.3 and hides it, while 250 gives 0.5
                // and shows it. If the pager is unmeasured (height 0), the float division yields
                // NaN or infinity, the comparison is false, and the show branch runs.
                if((float)scrollY/(float)indexH<0.4){
                    // App.mNavShow is shared state; checking it first means an event is posted
                    // only when visibility actually flips, not on every scroll step.
                    if( App.mNavShow){
                        App.mNavShow = false;
                        EventBus.getDefault().post(new NavIndexShowEvent(false, true));
                    }
                }else {
                    if(!App.mNavShow){
                        App.mNavShow = true;
                        EventBus.getDefault().post(new NavIndexShowEvent(true, true));
                    }
                }

            }
        });

        mThemeTitleTopStkLever.setHelpClickListener(this);
        mThemeTitleTopStkPremium.setHelpClickListener(this);
        mThemeTitleTopStkMergedPremium.setHelpClickListener(this);

        // Stays in the loading state until showIndexes sets SUCCESS or onError sets ERROR.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    /**
     * Hides the nav index when the root view is scrolled less than half the pager height. Unlike
     * the scroll listener, it posts with false as the second flag and leaves App.mNavShow
     * unchanged.
     */
    public void postIndexCollapseEvent(){
        int indexH = 0;
        if(mRootScrollView!=null&&mIndexViewPager!=null){
            //主Scroll滚动
            indexH = mIndexViewPager.getMeasuredHeight();
            // Integer halving truncates, for example a measured height of 301 gives a threshold of
            // 150.
            indexH = indexH/2;
            if((float)mRootScrollView.getScrollY()<indexH){
                EventBus.getDefault().post(new NavIndexShowEvent(false, false));
            }
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadingStarted() {
        // presenter exists only after initLayout, so a load request before that does nothing.
        if(presenter!=null){
            presenter.loadIndexes(getContext());
        }
    }

    @Override
    public void onHelpTextClick(View v) {
        BaseActivity ba = null;
        // Help dialogs need BaseActivity.showAlert; for any other host context the tap is dropped.
        if(v.getContext() instanceof BaseActivity){
            ba = (BaseActivity) v.getContext();
        }

        if(ba!=null){
            Resources resources = getResources();
            switch (v.getId()){
                case R.id.theme_title_top_stk_lever:
                    ba.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_price_lever)));
                    break;
                case R.id.theme_title_top_stk_premium:
                    ba.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_b_premium)));
                    break;
                case R.id.theme_title_top_stk_merged_premium:
                    // The merged-premium help joins two strings with three HTML line breaks
                    // between them into one dialog.
                    ba.showAlert(HtmlUtils.fromHtml(resources.getString(R.string.help_combine_price) + "<br><br><br>" + resources.getString(R.string.help_combine_premium)));
                    break;
                default:break;
            }
        }
    }

    @Override
    public void onHelpIconClick(View v) {
        // Tapping the help icon of a HelpTextView header changes the sort, the same as tapping a
        // plain header, while tapping its text opens help.
        dispatchSortClick(v);
    }

    @OnClick({R.id.theme_title_name,
            R.id.theme_title_top_stk_change,
            R.id.theme_title_top_stk_turnover})
    public void onClick(View v) {
        dispatchSortClick(v);
    }

    /**
     * Maps each header id to a ThemeSortField, with the name header sorting by THEME_CHANGE.
     * Unknown ids and calls made before the presenter exists are ignored; the visual update comes
     * later through showThemes.
     */
    private void dispatchSortClick(View v){
        if(presenter!=null){
            switch (v.getId()){
                case R.id.theme_title_name:
                    presenter.changeSortType(ThemeSortField.THEME_CHANGE);
                    break;
                case R.id.theme_title_top_stk_change:
                    presenter.changeSortType(ThemeSortField.FUND_B_CHANGE);
                    break;
                case R.id.theme_title_top_stk_lever:
                    presenter.changeSortType(ThemeSortField.FUND_B_LEVER);
                    break;
                case R.id.theme_title_top_stk_premium:
                    presenter.changeSortType(ThemeSortField.FUND_B_PREMIUM);
                    break;
                case R.id.theme_title_top_stk_merged_premium:
                    presenter.changeSortType(ThemeSortField.FUND_B_MERGED_PREMIUM);
                    break;
                case R.id.theme_title_top_stk_turnover:
                    presenter.changeSortType(ThemeSortField.FUND_B_TURNOVER);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void showIndexes(long expiredTime, List<Index> indices) {
        // Any result, even an empty list, counts as a successful load.
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        // Stops at the first index whose assetId equals that literal; if none matches,
        // shanghaiIndex keeps its earlier value.
        for(Index i : indices){
            if(TextUtils.equals(i.assetId, "000001.IDX.SH")){
                shanghaiIndex = i;
                break;
            }
        }

        // Posted on every call, so a null value reaches subscribers if no match has ever been
        // seen.
        EventBus.getDefault().post(new NavIndexValueEvent(shanghaiIndex));

        // Pads the caller's list in place with nulls up to six entries so the get calls below
        // cannot go out of bounds. For example, four indexes gain two nulls, and the second card
        // shows indexes 3 and 4 with one empty slot. The list must therefore be mutable, and
        // entries past the sixth are never shown.
        for(int i=indices.size();i<6;i++){
            indices.add(null);
        }

        TabPagerAdapter adapter = (TabPagerAdapter)mIndexViewPager.getAdapter();

        // Pages are built only on the first delivery; later deliveries reuse the existing
        // fragments and only pass them new arguments.
        if(adapter==null||adapter.getCount()==0){
            List<Fragment> pagers = new ArrayList<>();
            pagers.add(IndexFragment.newInstance(indices.get(0), indices.get(1), indices.get(2)));
            // After padding, the size is at least six, so this holds and two pages are created.
            if(indices.size()>3){
                pagers.add(IndexFragment.newInstance(indices.get(3), indices.get(4), indices.get(5)));
            }

            TabPagerAdapter newAdapter = new TabPagerAdapter(getChildFragmentManager(),pagers);
            mIndexViewPager.setAdapter(newAdapter);

            // The slide guide runs once per install: the preference defaults to true and is set to
            // false before the demo starts. Showing page 1 and returning to page 0 after 1000 ms
            // hints that the pager can be swiped.
            if(newAdapter.getCount()==2&&SpUtils.getBoolean(host,"sp_data","index_slide_guide",true)){
                //引导
                SpUtils.putBoolean(host,"sp_data","index_slide_guide",false);
                final ViewPager pager = mIndexViewPager;
                pager.setCurrentItem(1);
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // the pager itself: the field is cleared when the screen is left within the second
                        pager.setCurrentItem(0);
                    }
                },1000);
            }

        }else {
            ((IndexFragment)adapter.getItem(0)).onSetup(IndexFragment.buildArguments(indices.get(0), indices.get(1), indices.get(2)));
            // Refreshes the second card only if the adapter actually has a second page.
            if(indices.size()>3&&adapter.getCount()>1){
                ((IndexFragment)adapter.getItem(1)).onSetup(IndexFragment.buildArguments(indices.get(3), indices.get(4), indices.get(5)));
            }
        }


    }

    @Override
    public void showThemes(List<Theme> themes, ThemeSortField sortField, SortDirection sortDirection,boolean clampScroll) {

        // Data is replaced before the indicator changes, so list content and header arrow come
        // from the same presenter reply.
        themeAdapter.setData(themes);
        switch (sortField){
            case THEME_CHANGE:
                updateSortIndicator(mThemeTitleName, sortDirection);
                break;
            case FUND_B_CHANGE:
                updateSortIndicator(mThemeTitleTopStkChange, sortDirection);
                break;
            case FUND_B_LEVER:
                updateSortIndicator(mThemeTitleTopStkLever, sortDirection);
                break;
            case FUND_B_PREMIUM:
                updateSortIndicator(mThemeTitleTopStkPremium, sortDirection);
                break;
            case FUND_B_MERGED_PREMIUM:
                updateSortIndicator(mThemeTitleTopStkMergedPremium, sortDirection);
                break;
            case FUND_B_TURNOVER:
                updateSortIndicator(mThemeTitleTopStkTurnover, sortDirection);
                break;
            default:break;
        }
        // clampScroll comes from the presenter. Integer.MAX_VALUE is a far-right target given to
        // both the header and the list so they land at the same position.
        if(clampScroll){
            ResourceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mThemeListTitleScroll.scrollTo(Integer.MAX_VALUE,0);
                    mThemeList.setHorizontalScrollPosition(Integer.MAX_VALUE);
                }
            });
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, String errorExtra) {
        // The error is shown before the view switches to the ERROR state.
        ErrorProcessor.showError(getContext(), errorCode, errorMessage, errorExtra);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @SuppressWarnings("deprecation")
    private void updateSortIndicator(TextView textView,SortDirection sortDirection){
        // Every sortable header is reset to the empty icon first, so only the current sort column
        // shows an arrow.
        mThemeTitleName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mThemeTitleTopStkChange.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mThemeTitleTopStkLever.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mThemeTitleTopStkPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mThemeTitleTopStkMergedPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        mThemeTitleTopStkTurnover.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.sort_empty), null);
        // Only UP gives the up arrow; any other direction, including null, gives the down arrow.
        if(sortDirection== SortDirection.UP){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_up), null);
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.ic_sort_down), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter!=null){
            // Detaches the presenter so later replies are not delivered to this fragment's
            // destroyed views.
            presenter.detachView();
        }
    }

    /**
     * Subscriptions are active only while the fragment is visible and are dropped in onNoLongerVisible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if(presenter!=null){
            presenter.subscribe(getContext());
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if(presenter!=null){
            presenter.unsubscribe(getContext());
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the screen is shown, the nav index is collapsed again if the page is near the
        // top.
        postIndexCollapseEvent();
    }


}
