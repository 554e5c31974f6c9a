/*
 * Shows a user's follow list and fan list under two tabs, switching between two fragments that
 * share one container and are created on first use. The launching intent carries the user id, name
 * and starting tab. initLayout reads them and finishes at once when the id is not positive;
 * otherwise it adds the two tabs with the chosen one selected. showAttentionFragment and
 * showFansFragment each hide whatever fragment exists, then add or re-show their own, so both stay
 * attached and keep their state after the first visit.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.user.fragment.FansFragment;
import com.valnovan.android.fenjile.user.fragment.FollowListFragment;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.Logger;

public class AttentionFansActivity extends BaseActivity {
    FollowListFragment attentionFragment;
    FansFragment fansFragment;

    TabLayout tabLayout;
    /**
     * -1 marks "no user" until initLayout overwrites it from the intent, which treats any value of
     * 0 or below as invalid.
     */
    long userId = -1;
    String userName;

    public static void start(Context context, long userId, String userName, int tab) {
        Intent intent = new Intent(context, AttentionFansActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_fans;
    }

    @Override
    public void initLayout(View content) {
        tabLayout = (TabLayout) content.findViewById(R.id.attention_fans_tab);
        userId = getIntent().getLongExtra("user_id", -1);
        userName = getIntent().getStringExtra("user_name");
        int tab = getIntent().getIntExtra("tab", 0);

        // The title is set before the id check, so it is applied even when the screen finishes
        // right away.
        setTitle(userName);
        if (userId <= 0) {
            Logger.error("AttentionFansActivity", "Invalid user id:" + userId);
            finish();
        } else {

            // Any tab index other than 0 or 1 falls back to 0; for example, a caller passing 2
            // opens on the follow tab.
            tab = tab == 0 || tab == 1 ? tab : 0;
            // The listener is attached before the tabs are added because adding a tab with the
            // selected flag set fires onTabSelected, and that is what shows the first fragment.
            tabLayout.setOnTabSelectedListener(new AttentionFansTabListener(this));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.attention), tab == 0);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.fans), tab == 1);

            setLoadState(ViewStatus.SUCCESS);

        }
    }

    final void showAttentionFragment() {
        // Hiding runs in its own transaction, committed before the show or add transaction. Both
        // use commitAllowingStateLoss, so switching tabs after state has been saved does not
        // throw.
        hideFragments();
        if (attentionFragment == null) {
            attentionFragment = FollowListFragment.newInstance(userId);
            fragmentManager.beginTransaction().add(R.id.attention_fans_container, attentionFragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(attentionFragment).commitAllowingStateLoss();
        }
        // Visibility hints are set by hand because these fragments are shown and hidden rather
        // than paged; hideFragments clears the hint on the other fragment.
        attentionFragment.setUserVisibleHint(true);
    }

    final void showFansFragment() {
        hideFragments();
        if (fansFragment == null) {
            fansFragment = FansFragment.newInstance(userId);
            fragmentManager.beginTransaction().add(R.id.attention_fans_container, fansFragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(fansFragment).commitAllowingStateLoss();
        }
        fansFragment.setUserVisibleHint(true);
    }

    private void hideFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (attentionFragment != null) {
            transaction.hide(attentionFragment);
            attentionFragment.setUserVisibleHint(false);
        }

        if (fansFragment != null) {
            transaction.hide(fansFragment);
            fansFragment.setUserVisibleHint(false);
        }

        transaction.commitAllowingStateLoss();
    }
}
