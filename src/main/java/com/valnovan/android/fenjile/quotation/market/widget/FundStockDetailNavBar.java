/*
 * A title bar for a fund or stock detail screen, made of ten views inflated from a layout and
 * bound by ButterKnife. Callers fill the title, subtitle, company, status, remaining text and
 * market label through setters. Empty text hides the subtitle, company and remaining views.
 * Changes to the company, status or remaining text post a refresh of the right buttons once the
 * bar has been laid out. Clicks on the back button and the two right buttons are passed on to an
 * optional NavListener.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.AssetUtils;

public class FundStockDetailNavBar extends FrameLayout {
    @Bind(R.id.nav_back)
    ImageView mNavBack;
    @Bind(R.id.nav_title)
    TextView mNavTitle;
    @Bind(R.id.nav_title_right)
    TextView mNavTitleRight;
    @Bind(R.id.nav_sub_title)
    TextView mNavSubTitle;
    @Bind(R.id.nav_market)
    TextView mMarket;
    @Bind(R.id.nav_co)
    TextView mNavCo;
    @Bind(R.id.nav_status)
    TextView mNavStatus;
    @Bind(R.id.nav_remain)
    TextView mNavRemain;
    @Bind(R.id.nav_right_btn_two)
    ImageView mNavRightBtnTwo;
    @Bind(R.id.nav_right_btn_one)
    ImageView mNavRightBtnOne;

    public FundStockDetailNavBar(Context context) {
        super(context);
        init();
    }

    public FundStockDetailNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks up
     * the child ids and throws if one is absent.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_fund_stock_detail_nav_bar, this);
        ButterKnife.bind(this);

        setBackgroundResource(R.drawable.bg_action_bar);
    }

    public void setTitle(CharSequence title) {
        if (mNavTitle != null) {
            mNavTitle.setText(title);
        }
    }

    public void setTitleRight(CharSequence title){
        if(mNavTitleRight!=null){
            mNavTitleRight.setText(title);
        }
    }

    public void setSubTitle(CharSequence subTitle){
        if (mNavSubTitle != null) {
            mNavSubTitle.setText(subTitle);
            // An empty or null subtitle hides the view entirely (GONE) rather than leaving a blank
            // gap in the layout.
            mNavSubTitle.setVisibility(TextUtils.isEmpty(subTitle)?GONE:VISIBLE);
        }
    }

    public void setCoCompany(CharSequence company){
        if (mNavCo != null) {
            mNavCo.setText(company);
            mNavCo.setVisibility(TextUtils.isEmpty(company)?GONE:VISIBLE);
        }
        refreshRightButtons();
    }

    public void setStatus(int status){
        if (mNavStatus != null) {
            // Only status 3 shows the stock_status_suspend text. Every other value clears the text
            // and hides the view.
            if (status == 3) {
                mNavStatus.setText(R.string.stock_status_suspend);
                mNavStatus.setVisibility(VISIBLE);
            }else{
                mNavStatus.setText(null);
                mNavStatus.setVisibility(GONE);
            }
        }
        refreshRightButtons();
    }

    public void setRemain(CharSequence remain){
        if (mNavRemain != null) {
            mNavRemain.setText(remain);
            mNavRemain.setVisibility(TextUtils.isEmpty(remain)?GONE:VISIBLE);
        }
        refreshRightButtons();
    }

    public void setMarketLabel(String assetId){
        // The market prefix is tested against Shanghai first and then Shenzhen. If an asset id
        // matches neither, the label is hidden.
        if (AssetUtils.isShanghaiMarket(AssetUtils.toMarketPrefix(assetId))) {
            mMarket.setText(R.string.market_label_sh);
            mMarket.setVisibility(VISIBLE);
        }else if(AssetUtils.isShenzhenMarket(AssetUtils.toMarketPrefix(assetId))){
            mMarket.setText(R.string.market_label_sz);
            mMarket.setVisibility(VISIBLE);
        }else {
            mMarket.setVisibility(GONE);
        }
    }

    public void setRightOneVisible(boolean visible){
        if(mNavRightBtnOne!=null){
            mNavRightBtnOne.setVisibility(visible?VISIBLE:GONE);
        }
    }

    public void setRightTwoVisible(boolean visible){
        if(mNavRightBtnTwo!=null){
            mNavRightBtnTwo.setVisibility(visible?VISIBLE:GONE);
        }
    }
    
    /**
     * Nothing is posted until the second right button has been laid out, so setter calls made
     * before the first layout do not refresh the buttons. Posting defers the updater until after
     * the current layout pass has finished.
     */
    public void refreshRightButtons(){
        if(mNavRightBtnTwo!=null&& ViewCompat.isLaidOut(mNavRightBtnTwo)){
            mNavRightBtnTwo.post(new NavRightBtnTwoVisibilityUpdater(this));
        }
    }

    private NavListener navListener;
    public void setNavListener(NavListener listener){
        navListener = listener;
    }

    /**
     * The Rect is reused on each getVisibleRight call so that no new object is allocated.
     */
    private Rect visibleRect = new Rect();
    /**
     * Returns the right edge of v in screen coordinates. For a null view or one that is not
     * VISIBLE it returns 0; for example, a visible view whose global rect spans 40 to 120 returns
     * 120.
     */
    int getVisibleRight(View v){
        int right = 0;
        if(v!=null && v.getVisibility()==VISIBLE){
            v.getGlobalVisibleRect(visibleRect);
            right = visibleRect.right;
        }
        return right;
    }

    /**
     * Each click handler forwards the view to the listener. With no listener set, clicks are
     * ignored.
     */
    @OnClick(R.id.nav_back)
    public void onBack(View v){
        if(navListener!=null){
            navListener.onBack2(v);
        }
    }

    @OnClick(R.id.nav_right_btn_two)
    public void onRightTwo(View v){
        if(navListener!=null){
            navListener.onRightTwo2(v);
        }
    }

    @OnClick(R.id.nav_right_btn_one)
    public void onRightOne(View v){
        if(navListener!=null){
            navListener.onRightOne2(v);
        }
    }
    
    
    /**
     * The owning screen implements this interface to react to the three buttons the bar exposes.
     */
    public interface NavListener{
        public void onBack2(View v);
        public void onRightTwo2(View v);
        public void onRightOne2(View v);
    }

}
