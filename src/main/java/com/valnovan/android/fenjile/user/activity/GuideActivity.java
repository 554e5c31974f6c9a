/*
 * Steps the user through welcome pages held in two flippers, with images and text advanced
 * together by the enter button. On the last page the button opens login and registration over the
 * guide when there is no session id; otherwise it goes to the main screen and closes the guide.
 * Back always leaves for the main screen. Two bus events, handled in onCloseGuide and
 * dismissGuideLogo, close the guide or fade its logo from outside.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.user.model.CloseGuidePageEvent;
import com.valnovan.android.fenjile.user.model.DismissGuideLogoEvent;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guide_root_view)
    View mRootView;
    @Bind(R.id.welcome_guide_img_flipper)
    ViewFlipper mImgFlipper;
    @Bind(R.id.welcome_guide_text_flipper)
    ViewFlipper mTextFlipper;
    @Bind(R.id.welcome_guide_enter)
    Button mEnterBtn;
    @Bind(R.id.welcome_guide_anim_btn)
    View mAnimBtn;
    @Bind(R.id.welcome_guide_logo)
    View mLogo;
    @Bind(R.id.welcome_guide_last_img)
    View mLastImg;

    /**
     * Loaded once in initLayout and kept running on mAnimBtn until the enter button is pressed on
     * the last page without a session.
     */
    Animation blinkAnimation;


    public static void start2(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @OnClick(R.id.welcome_guide_enter)
    public void onClick() {
        // Only the image flipper's position is checked, so the text flipper must hold the same
        // number of pages to stay aligned. With four pages, indexes 0 to 2 advance and index 3
        // falls through to the exit branches.
        if (mImgFlipper.getDisplayedChild() != mImgFlipper.getChildCount() - 1) {
            // The in-animation is set on both flippers before each showNext.
            mImgFlipper.setInAnimation(this, R.anim.welcome_guide_img_in);
            mTextFlipper.setInAnimation(this, R.anim.welcome_guide_img_in);
            mImgFlipper.showNext();
            mTextFlipper.showNext();
        } else if (TextUtils.isEmpty(App.getInstance().getSessionId())){
            // Without a session the guide stays open under the login screen. Its last image and
            // text fade out, and the blinking view is stopped and hidden.
            ResourceUtils.post(new GuideFullscreenRunnable(this));
            mLastImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcome_guide_fade_out));
            mTextFlipper.startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcome_guide_fade_out));

            LoginRegisterActivity.launchFromGuide(this);

            mAnimBtn.clearAnimation();
            mAnimBtn.setVisibility(View.INVISIBLE);
        }else{
            MainActivity.startWithJumpUrl(this,null);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initLayout(View content) {
        ButterKnife.bind(this);

        // The logo is pushed down by the status bar height. Using += keeps the layout's own top
        // margin; for example, a 40 px margin with a 63 px bar gives 103 px.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLogo.getLayoutParams();
        layoutParams.topMargin += AppUtils.getStatusBarHeight(this);
        mLogo.setLayoutParams(layoutParams);
        setLoadState(ViewStatus.SUCCESS);

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_guide_blink);
        mAnimBtn.startAnimation(blinkAnimation);
    }

    @Override
    public boolean interceptsBack() {
        //从guide返回到主界面时，跳到登录界面
        if (TextUtils.isEmpty(App.getInstance().getSessionId())) {
            // Without a session, the main screen is opened with a jump URL; with one, no URL is
            // passed. Either way the guide finishes and returns true, so back is consumed here.
            MainActivity.startWithJumpUrl(this,"jqiniu://0/.user.activity.LoginRegisterActivity?s_tag=MainActivity");
        }else{
            MainActivity.startWithJumpUrl(this,null);
        }
        finish();
        return true;
    }

    @Subscribe
    public void onCloseGuide(CloseGuidePageEvent event) {
        //事件触发关闭welcome guide界面
        finish();
    }

    @Subscribe
    public void dismissGuideLogo(DismissGuideLogoEvent event) {
        //事件触发关闭welcome guide logo
        if (mLogo != null){
            // The null check covers the event arriving while the views are not bound. The logo
            // fades to fully transparent over 50 ms.
            mLogo.animate().alpha(0f).setDuration(50L).start();
        }
    }
}
