package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's profile: nickname, signature, gender, avatar and commission rate are saved, and the
 * user info and the points are read back.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileApiTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void signIn() {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
    }

    /** Records every profile callback: a save, an error code, the user info, the points. */
    static final class Screen implements NicknameView, SignatureView, GenderView, UserIconView, TradeCommRateView,
            UserInfoView, ScoreView {
        int saved;
        int errorCode;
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

        @Override public void showLoading(boolean cancelable) {
        }

        @Override public void hideLoading() {
        }
    }

    @Test
    public void theEditedProfileIsReadBack() throws Exception {
        final Screen screen = new Screen();
        NicknameApi nickname = new NicknameApi();
        nickname.setView(screen);
        nickname.setNickname(App.getInstance(), "长线投资人");
        SignatureApi signature = new SignatureApi();
        signature.setView(screen);
        signature.setUserSignature(App.getInstance(), "只做折价套利");
        GenderApi gender = new GenderApi();
        gender.setView(screen);
        gender.setUserGender(App.getInstance(), false);
        UserIconApi icon = new UserIconApi();
        icon.setView(screen);
        icon.setUserIcon(App.getInstance(), "https://127.0.0.1:9014/uploads/1");
        LoginApiTest.await(() -> screen.saved == 3 && screen.icon != null || screen.errorCode != 0);
        assertEquals("https://127.0.0.1:9014/uploads/1", screen.icon);

        UserInfoApi info = new UserInfoApi();
        info.setView(screen);
        info.fetchUserInfo(App.getInstance(), 0, -1);
        LoginApiTest.await(() -> screen.userInfo != null || screen.errorCode != 0);
        assertEquals("长线投资人", screen.userInfo.userInfo.uName);
        assertEquals("只做折价套利", screen.userInfo.userInfo.signature);
        assertEquals(0, screen.userInfo.userInfo.gender);
        assertEquals("https://127.0.0.1:9014/uploads/1", screen.userInfo.userInfo.uImg);
    }

    @Test
    public void aNicknameInUseAndACommissionOutOfRangeAreRefused() throws Exception {
        final Screen screen = new Screen();
        NicknameApi nickname = new NicknameApi();
        nickname.setView(screen);
        nickname.setNickname(App.getInstance(), "分级老司机");
        LoginApiTest.await(() -> screen.errorCode != 0);
        assertEquals(1203, screen.errorCode);

        screen.errorCode = 0;
        TradeCommRateApi rate = new TradeCommRateApi();
        rate.setView(screen);
        rate.setTradeCommRate(App.getInstance(), "5");
        LoginApiTest.await(() -> screen.errorCode != 0 || screen.commRate != null);
        assertEquals(1211, screen.errorCode);
        rate.setTradeCommRate(App.getInstance(), "0.25");
        LoginApiTest.await(() -> screen.commRate != null);
        assertEquals("0.25", screen.commRate);
    }

    @Test
    public void thePointsAndTheWaysToEarnThem() throws Exception {
        final Screen screen = new Screen();
        PointOptionRequest request = new PointOptionRequest();
        request.setView(screen);
        request.fetchPointOptions(App.getInstance());
        LoginApiTest.await(() -> screen.score != null || screen.errorCode != 0);

        assertEquals(1000, screen.score.point);
        Score.ScoreItem register = screen.score.data.get(0);
        assertEquals("注册", register.name);
        assertEquals(1, register.status);
        // a task not done yet can be opened, as a web page
        Score.ScoreItem comment = screen.score.data.get(3);
        assertEquals(2, comment.status);
        assertTrue(comment.isUrlTypeH5());
    }
}
