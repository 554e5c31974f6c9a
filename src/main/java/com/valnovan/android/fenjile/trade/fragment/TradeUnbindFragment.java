/*
 * Shows a guide ViewPager with a login button and an open-account link. initLayout binds the
 * views, swaps in a scroller with a 500 ms page turn, starts at the middle page and schedules
 * autoSlideTask. onVisible posts that task after 3000 ms and onInvisible removes it, so it runs
 * only while the screen is shown. The two buttons share one click handler that branches on view
 * id.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.adapter.TradeGuidePagerAdapter;
import com.valnovan.android.fenjile.trade.dialog.DurationScroller;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import java.lang.reflect.Field;

/**
 * 从未绑定的状态
 */
public class TradeUnbindFragment extends BaseFragment {

    @Bind(R.id.trade_login)
    Button mTradeLogin;
    @Bind(R.id.trade_open_account)
    TextView mTradeOpenAccount;
    @Bind(R.id.trade_guide_view_pager)
    ViewPager mViewPager;

    boolean autoSlideRunning = false;
    /**
     * Posted by onVisible with a 3000 ms delay and removed by onInvisible.
     */
    Runnable autoSlideTask = new TradeUnbindAutoScroller(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_unbind;
    }

    @Override
    public void initLayout(View root) {
        ButterKnife.bind(this, root);

        // 设置viewpager
        try {
            // 通过反射替换ViewPager的Scroller，以设置翻页时长
            Field field = ViewPager.class.getDeclaredField("mScroller");
            // mScroller is private in ViewPager, so reflection needs setAccessible. If the field
            // cannot be found or set, the exception is printed and the pager keeps its default
            // scroller.
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(getContext());
            // Each page turn takes 500 ms.
            scroller.setDuration(500);
            field.set(mViewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPager.setAdapter(new TradeGuidePagerAdapter());
        // Starts in the middle of the adapter's range, so there are pages on both sides; for
        // example, a count of 9 gives item 4.
        mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() / 2);
        mViewPager.addOnPageChangeListener(new TradeUnbindPageListener(this));
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        // Called here so the first delayed task is posted once the layout is ready.
        onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        ResourceUtils.removeCallbacks(autoSlideTask);
    }

    /**
     * Clears any pending task before posting, so repeated calls restart the 3000 ms delay instead
     * of stacking.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        ResourceUtils.removeCallbacks(autoSlideTask);
        ResourceUtils.postDelayed(autoSlideTask, 3000L);
    }

    @OnClick({R.id.trade_login, R.id.trade_open_account})
    public void onClick(View view) {
        // Login opens the trade page through the session manager; open-account opens the
        // broker_account page in a web view.
        switch (view.getId()) {
            case R.id.trade_login:
                // 登陆交易
                GuosenSessionManager.getInstance().openTradePage(getActivity(), "");
                break;
            case R.id.trade_open_account:
                // 开立交易账号
                WebViewActivity.start(getContext(), "", UrlHelper.buildPort9014Url("/broker_account"));
                break;
        }
    }
}
