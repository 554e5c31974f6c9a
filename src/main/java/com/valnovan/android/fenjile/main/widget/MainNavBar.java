/*
 * A top navigation bar whose layout switches between market, trade, login, me and community modes,
 * each choosing title or tabs, right-side text or image buttons and message holders. In market
 * mode a ViewSwitcher's second child shows the quote for asset 000001.IDX.SH.
 * QuotationPushPresenter delivers quotes to showQuotation, which updates the shared Index and
 * redraws it through setIndexValue. SocketPresenter handles push subscriptions keyed by this
 * view's hashCode. The refreshOnShow and subscribed flags decide when subscribing and
 * unsubscribing happen. Clicks reach onClick and are passed to a NavListener or open message
 * screens.
 */
package com.valnovan.android.fenjile.main.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.common.model.StockModel;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.RedPoint;
import com.valnovan.android.fenjile.quotation.market.callback.QuotationView;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.quotation.market.presenter.QuotationPushPresenter;
import com.valnovan.android.fenjile.quotation.market.presenter.SocketPresenter;
import com.valnovan.android.fenjile.trade.activity.TradeMsgActivity;
import com.valnovan.android.fenjile.user.activity.CommentMessageActivity;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.Collections;
import java.util.List;

/**
 * 主导航栏
 */
public class MainNavBar extends FrameLayout implements QuotationView {

    @Bind(R.id.nav_switcher)
    ViewSwitcher mNavSwitcher;

    @Bind(R.id.nav_tab_left)
    RadioButton mNavTabLeft;

    @Bind(R.id.nav_tab_right)
    RadioButton mNavTabRight;

    @Bind(R.id.nav_tab_group)
    RadioGroup mNavTabGroup;

    @Bind(R.id.nav_right_btn_two)
    ImageView mNavRightBtnTwo;

    @Bind(R.id.nav_right_btn_one)
    ImageView mNavRightBtnOne;

    @Bind(R.id.nav_title)
    TextView mNavTitle;

    @Bind(R.id.index_sh_value)
    TextView mIndexShValue;

    @Bind(R.id.index_sh_change_pct)
    TextView mIndexShChangePct;

    @Bind(R.id.nav_right_txt)
    TextView mNavRightTxt;

    @Bind(R.id.trade_msg_red_point)
    RedPoint mTradeMsgRedPoint;

    @Bind(R.id.trade_msg_holder)
    FrameLayout mTradeMsgHolder;

    @Bind(R.id.community_msg_red_point)
    RedPoint mCommunityMsgRedPoint;

    @Bind(R.id.community_msg_holder)
    View mCommunityMsgHolder;

    /**
     * Created in initView with this bar as its view, and detached in onDetachedFromWindow.
     */
    private QuotationPushPresenter quoteSubscriber;
    private SocketPresenter pushSubscriber = new SocketPresenter();
    /**
     * Passed as-is to fetchQuotes together with assetIds.
     */
    private static final int[] fieldCodes = new int[] {0, 2, 10};
    private List<Short> pushTypes = Collections.singletonList((short) 33);
    private List<String> assetIds = Collections.singletonList("000001.IDX.SH");
    /**
     * Checked and cleared by unsubscribeQuotes, so its body only runs while this flag is true.
     */
    boolean subscribed = false;
    /**
     * Set by switchTabs, and required by subscribeQuotes before any push subscription is made.
     */
    private boolean refreshOnShow = false;

    @OnClick({R.id.nav_right_btn_two, R.id.nav_right_txt, R.id.trade_msg_holder, R.id.community_msg_holder})
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.nav_right_btn_two:
                    listener.onImageClick(mNavRightBtnTwo);
                    break;
                case R.id.nav_right_txt:
                    listener.onTextClick(mNavRightTxt);
                    break;
                case R.id.trade_msg_holder:
                    getContext().startActivity(new Intent(getContext(), TradeMsgActivity.class));
                    break;
                case R.id.community_msg_holder:

                    // Opens the comment message screen with 0 as its second argument.
                    CommentMessageActivity.start(getContext(), 0);
                    break;

            }
        }
    }

    public interface NavListener {
        void onImageClick(ImageView imageView);

        void onTextClick(TextView textView);

        void onTabClick(RadioButton radioButton);

        void onTabSelected(RadioButton radioButton);
    }

    NavListener listener;

    public void setListener(NavListener listener) {
        this.listener = listener;
    }

    Index index;
    NoOpListener quoteCallback;

    /**
     * Both constructors run the same initView, so inflation, binding and presenter setup are
     * identical for code-created and XML-inflated bars.
     */
    public MainNavBar(Context context) {
        super(context);
        initView();

    }

    public MainNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Detaches both presenters when the bar leaves the window, so they stop delivering to this
     * view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (quoteSubscriber != null) {
            quoteSubscriber.detachView();
        }
        if (pushSubscriber != null) {
            pushSubscriber.detachView();
        }
    }

    /**
     * quoteCallback is created before inflation. Tab and switcher listeners are attached only
     * after ButterKnife.bind has filled the fields.
     */
    private void initView() {
        quoteCallback = new IndexResponseHandler(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_nav_bar, this);
        ButterKnife.bind(this);
        mNavTabGroup.setOnCheckedChangeListener(new NavTabCheckedListener(this));
        mNavSwitcher.setOnClickListener(new NavTipClickListener(this));
        quoteSubscriber = new QuotationPushPresenter();
        quoteSubscriber.setView(this);
    }

    /**
     * An empty title only hides the title and leaves the tab group as it was. A non-empty title
     * also hides the tabs, so the title and tabs are never visible together after this call.
     */
    public void setTitle(CharSequence title) {
        mNavTitle.setText(title);
        if (TextUtils.isEmpty(title)) {
            mNavTitle.setVisibility(View.GONE);
        } else {
            mNavTitle.setVisibility(View.VISIBLE);
            mNavTabGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of setTitle: it shows the tab group and hides the title, whatever the labels
     * are.
     */
    public void setTabLabels(CharSequence left, CharSequence right) {
        mNavTabLeft.setText(left);
        mNavTabRight.setText(right);
        mNavTitle.setVisibility(View.GONE);
        mNavTabGroup.setVisibility(View.VISIBLE);
    }

    public void selectTab(int tabId) {
        mNavTabGroup.check(tabId);
    }

    public int getTabCheckedId() {
        return mNavTabGroup.getCheckedRadioButtonId();
    }

    public void showTradeTab() {
        mNavSwitcher.setVisibility(GONE);
        mCommunityMsgHolder.setVisibility(GONE);
        mTradeMsgHolder.setVisibility(VISIBLE);
        // A non-empty right text also hides both image buttons inside setRightTextButton.
        setRightTextButton(ResourceUtils.getString(R.string.btn_transfer_accounts));
        setTitle(ResourceUtils.getString(R.string.title_trade));
        unsubscribeQuotes();

    }

    /**
     * Like showTradeTitle but with the login title: all right-side controls and holders are
     * hidden, and quote updates are stopped.
     */
    public void showLoginTab() {
        mNavSwitcher.setVisibility(GONE);
        mTradeMsgHolder.setVisibility(GONE);
        mCommunityMsgHolder.setVisibility(GONE);
        setRightTextButton("");
        mNavRightBtnOne.setVisibility(GONE);
        mNavRightBtnTwo.setVisibility(GONE);
        setTitle(ResourceUtils.getString(R.string.trade_account_login_title));
        unsubscribeQuotes();

    }

    public void showTradeTitle() {
        mNavSwitcher.setVisibility(GONE);
        mTradeMsgHolder.setVisibility(GONE);
        mCommunityMsgHolder.setVisibility(GONE);
        setRightTextButton("");
        mNavRightBtnOne.setVisibility(GONE);
        mNavRightBtnTwo.setVisibility(GONE);
        setTitle(ResourceUtils.getString(R.string.title_trade));
        unsubscribeQuotes();
    }

    /**
     * The only mode that shows the switcher and calls subscribeQuotes. That call still subscribes
     * only if refreshOnShow is set and the switcher's second child is showing.
     */
    public void showMarketTab() {
        mNavSwitcher.setVisibility(VISIBLE);
        mTradeMsgHolder.setVisibility(GONE);
        mCommunityMsgHolder.setVisibility(GONE);
        setTabLabels(ResourceUtils.getString(R.string.tab_market), ResourceUtils.getString(R.string.tab_optional));
        setRightButtonImages(R.drawable.ic_search_selector, R.drawable.ic_help_selector);
        // Each mode that shows the search button installs its own click listener, replacing the
        // previous one.
        mNavRightBtnOne.setOnClickListener(new NavSearchClickListener(this));
        subscribeQuotes();
    }

    public void showMeTab() {
        mNavSwitcher.setVisibility(GONE);
        mTradeMsgHolder.setVisibility(GONE);
        mCommunityMsgHolder.setVisibility(GONE);
        // Passing -1 as the second resource hides the second image button.
        setRightButtonImages(R.drawable.ic_search_selector, -1);
        setTitle(ResourceUtils.getString(R.string.menu_me));
        unsubscribeQuotes();
        mNavRightBtnOne.setOnClickListener(new NavUserSearchClickListener(this));
    }

    public void showCommunityTab() {
        mNavSwitcher.setVisibility(GONE);
        mTradeMsgHolder.setVisibility(GONE);
        mCommunityMsgHolder.setVisibility(VISIBLE);
        setRightButtonImages(R.drawable.ic_search_selector, -1);
        setTitle(ResourceUtils.getString(R.string.menu_community));
        mNavRightBtnOne.setOnClickListener(new NavPostSearchClickListener(this));

        unsubscribeQuotes();
    }

    /**
     * An empty or null text hides the text button. A non-empty text shows it and hides both image
     * buttons, so text and images never show together after this call.
     */
    public void setRightTextButton(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mNavRightTxt.setText("");
            mNavRightTxt.setVisibility(View.GONE);
        } else {
            mNavRightTxt.setText(text);
            mNavRightTxt.setVisibility(View.VISIBLE);
            mNavRightBtnTwo.setVisibility(View.GONE);
            mNavRightBtnOne.setVisibility(View.GONE);
        }
    }

    /**
     * Each resource of -1 hides its button. Any other value shows the button with that image and
     * hides the text button. For example, (search, -1) shows only the first button.
     */
    public void setRightButtonImages(int resOne, int resTwo) {
        if (resOne != -1) {
            mNavRightBtnOne.setVisibility(View.VISIBLE);
            mNavRightBtnOne.setImageResource(resOne);
            mNavRightTxt.setVisibility(View.GONE);
        } else {
            mNavRightBtnOne.setVisibility(View.GONE);
        }
        if (resTwo != -1) {
            mNavRightBtnTwo.setVisibility(View.VISIBLE);
            mNavRightBtnTwo.setImageResource(resTwo);
            mNavRightTxt.setVisibility(View.GONE);
        } else {
            mNavRightBtnTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQuotation(QuotationModel quotationModel, int from) {
        if (quotationModel != null && !CollectionUtils.isEmpty(quotationModel.stk)) {
            for (StockModel stockModel : quotationModel.stk) {
                if (TextUtils.equals("000001.IDX.SH", stockModel.assetId)) {
                    // The Index is created lazily with goPage 1 and then reused, so later quotes
                    // only overwrite price and changePct.
                    if (index == null) {
                        index = new Index();
                        index.goPage = 1;
                    }
                    index.price = stockModel.price;
                    index.changePct = NumberUtils.parseDouble(stockModel.changePct);
                    setIndexValue(index);
                    return;
                }
            }
        }
    }

    /**
     * Quote errors are ignored, and the last shown index value stays on screen.
     */
    @Override
    public void onError(int code, String msg, String stk) {

    }

    /**
     * refreshOnShow is stored before the switch because subscribeQuotes reads it. The animations
     * are set on every call, but the child only changes when it differs from the target. Forward
     * from child 0 shows child 1 and subscribes. Forward while already on child 1 does nothing
     * more.
     */
    public void switchTabs(boolean forward, boolean refresh) {
        refreshOnShow = refresh;
        mNavSwitcher.setInAnimation(getContext(), forward ? R.anim.push_up_in : R.anim.push_down_in);
        mNavSwitcher.setOutAnimation(getContext(), forward ? R.anim.push_up_out : R.anim.push_down_out);
        if ((forward && (mNavSwitcher.getDisplayedChild() == 0))
                || (!forward && (mNavSwitcher.getDisplayedChild() == 1))) {
            mNavSwitcher.setDisplayedChild(forward ? 1 : 0);
            if (forward) {
                subscribeQuotes();
            } else {
                unsubscribeQuotes();
            }
        }
    }

    /**
     * Replaces the stored index. The text colour comes from index.change, not changePct, and is
     * applied to both the value and the percentage.
     */
    public void setIndexValue(Index index) {
        this.index = index;
        mIndexShValue.setText(index.price);
        mIndexShChangePct.setText(
                NumberUtils.formatPercentOrNumber(index.changePct, "0.00", true, true));
        int color = NumberUtils.colorForChange(NumberUtils.parseDouble(index.change));
        mIndexShValue.setTextColor(color);
        mIndexShChangePct.setTextColor(color);
    }

    /**
     * The null check covers calls made after unbind has cleared the field.
     */
    public void setTradeMsgNum(int num) {
        if (mTradeMsgRedPoint != null) {
            mTradeMsgRedPoint.setNum(num);
        }
    }

    public void setCommunityMsgNum(int num) {
        if (mCommunityMsgRedPoint != null) {
            mCommunityMsgRedPoint.setNum(num);
        }
    }

    /**
     * Makes a one-off fetch only when the switcher is visible and showing its second child, then
     * tries to subscribe. The subscription also needs refreshOnShow.
     */
    public void resumeQuotes() {
        if (mNavSwitcher != null && mNavSwitcher.getVisibility() == View.VISIBLE && mNavSwitcher.getDisplayedChild() == 1) {
            quoteSubscriber.fetchQuotes(getContext(), assetIds, fieldCodes);
        }
        subscribeQuotes();
    }

    /**
     * Push updates go to a MarketRefreshListener for this bar. The hashCode string identifies the
     * subscription, and unsubscribeQuotes passes the same string.
     */
    public void subscribeQuotes() {
        if (refreshOnShow && mNavSwitcher != null && mNavSwitcher.getVisibility() == View.VISIBLE && mNavSwitcher.getDisplayedChild()
                == 1) {
            pushSubscriber.subscribe(getContext(), pushTypes, assetIds, String.valueOf(hashCode()),
                    new MarketRefreshListener(this));
        }
    }

    public void unsubscribeQuotes() {
        // The flag is cleared before the socket calls, so a repeated call does nothing until
        // subscribed is set to true again.
        if (subscribed) {
            subscribed = false;
            SocketManager.getInstance().removeListener(quoteCallback);
            pushSubscriber.unsubscribe(getContext(), "P", pushTypes, assetIds, String.valueOf(hashCode()));
        }
    }
}
