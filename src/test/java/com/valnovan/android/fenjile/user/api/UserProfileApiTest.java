/*
 * Calls UserIconApi and UserInfoApi directly, with Screen as their view and no activity. It checks
 * that an avatar URL saved through one comes back in the user info loaded through the other.
 * Screen records each callback into fields that the waits poll. Each wait also ends on a non-zero
 * error code, so a failed call ends the wait early and the assertion after it reports the failure.
 */
package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.model.Score;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.view.GenderView;
import com.valnovan.android.fenjile.user.view.NicknameView;
import com.valnovan.android.fenjile.user.view.ScoreView;
import com.valnovan.android.fenjile.user.view.SignatureView;
import com.valnovan.android.fenjile.user.view.TradeCommRateView;
import com.valnovan.android.fenjile.user.view.UserIconView;
import com.valnovan.android.fenjile.user.view.UserInfoView;
import com.valnovan.android.stubserver.StubServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's avatar is saved and read back with the user info.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileApiTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Before
    public void signIn() {
        // Takes the stub member's session straight from the stub server, skipping the login
        // screen.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
    }

    /** Records every profile callback: a save, an error code, the user info, the points. */
    static final class Screen implements NicknameView, SignatureView, GenderView, UserIconView, TradeCommRateView,
            UserInfoView, ScoreView {
        /**
         * Counts saves; onSaved and onGenderSet both add to it.
         */
        int saved;
        /**
         * Stays 0 until an error callback stores its code, so any non-zero value means some call
         * failed.
         */
        int errorCode;
        /**
         * Only the small icon URL is kept; the big one passed to onIconSet is not stored.
         */
        String icon;
        String commRate;
        UserInfo userInfo;
        Score score;

        @Override public void onSaved() {
            saved++;
        }

        @Override public void onGenderSet() {
            saved++;
        }

        @Override public void onIconSet(String bigUserIcon, String smallUserIcon) {
            icon = smallUserIcon;
        }

        @Override public void onTradeCommRateSaved(String tradeCommRate) {
            commRate = tradeCommRate;
        }

        @Override public void onError(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void onSetIconError(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void onTradeCommRateFailed(int code, String title, String message) {
            errorCode = code;
        }

        @Override public void onUserInfoLoaded(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override public void onUserInfoFailed(long userId, int code, String title, String message) {
            errorCode = code;
        }

        @Override public void onScoreLoaded(Score score) {
            this.score = score;
        }

        /**
         * Loading callbacks are ignored; the test checks only the results.
         */
        @Override public void showLoading(boolean cancelable) {
        }

        @Override public void hideLoading() {
        }
    }

    @Test
    public void theNewAvatarIsReadBack() throws Exception {
        final Screen screen = new Screen();
        UserIconApi icon = new UserIconApi();
        icon.setView(screen);
        icon.setUserIcon(App.getInstance(), "https://127.0.0.1:9014/uploads/1");
        // Ends on either the icon callback or an error.
        Screens.await(() -> screen.icon != null || screen.errorCode != 0);
        assertEquals("https://127.0.0.1:9014/uploads/1", screen.icon);

        UserInfoApi info = new UserInfoApi();
        info.setView(screen);
        // Fetches the user info, with the arguments 0 and -1, under the session set before the
        // test.
        info.fetchUserInfo(App.getInstance(), 0, -1);
        Screens.await(() -> screen.userInfo != null || screen.errorCode != 0);
        assertEquals("https://127.0.0.1:9014/uploads/1", screen.userInfo.userInfo.uImg);
    }
}
