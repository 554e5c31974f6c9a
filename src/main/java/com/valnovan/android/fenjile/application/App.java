package com.valnovan.android.fenjile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.config.ShareChannels;
import com.valnovan.android.fenjile.common.model.AppConfig;
import com.valnovan.android.fenjile.common.model.RedPointNum;
import com.valnovan.android.fenjile.common.util.ApiCheckHelper;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.server.ServerSelector;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用入口：启动时初始化图片加载、服务器选择、统计与推送，并保存登录用户、会话与全局状态
 */
public class App extends Application {
    /**
     * Set in onCreate; null before the application object is created.
     */
    private static App instance;

    /**
     * The activity most recently created or resumed; null once it is destroyed.
     */
    public static Activity currentActivity;

    /**
     * Whether the market page's index bar is shown in the nav bar; shared by its fragments.
     */
    public static boolean mNavShow = false;

    private UserInfo userInfo;
    private String sessionId;
    /**
     * Single shared objects: ApiCheckHelper updates their fields in place and posts them on the
     * event bus.
     */
    private final RedPointNum redPointNum = new RedPointNum();
    private final AppConfig appConfig = new AppConfig();
    private final MarketData marketData = new MarketData();
    private String firstActivity;
    private boolean coldStart;
    private int startedActivities;
    private boolean inBackground;
    private boolean backFromBackground;

    /**
     * Option lists of the fund filter: the A fund rate rules and the fund corporations.
     */
    public static class MarketData {
        public List<AFundRate> rateRules;
        public List<FundCrop> funCrops;

        public List<AFundRate> getRateRules() {
            return rateRules;
        }

        /**
         * A copy each time: the filter's grid puts its "all" entry at the front of the list it gets.
         */
        public List<FundCrop> getFunCrops() {
            return funCrops == null ? null : new ArrayList<>(funCrops);
        }
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Host of the app's server, from the system property "fenjile.server.host".
     */
    public static String getServerHost() {
        // The default applies when the property is not set.
        return System.getProperty("fenjile.server.host", "app-server.example");
    }

    /**
     * Host of the push server, from the system property "fenjile.push.host".
     */
    public static String getPushHost() {
        return System.getProperty("fenjile.push.host", "push-server.example");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisers below, so getInstance is not null for anything they run.
        instance = this;
        ResourceUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ShareChannels.init(this);
        // Pages are counted by BaseActivity/BaseFragment through onPageStart/onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);

        // No IP lists are configured, so both channels use the host itself. The broker channel
        // ("guosen", port 8175) is served from the same host.
        ServerSelector.getInstance("app").init(this, getServerHost(), null, null, null, null, true, "", null);
        ServerSelector.getInstance("guosen").init(this, getServerHost(), null, null, null, null, true, "", null);

        sessionId = SpUtils.getString(this, "sp_data", "session_id", "");
        // When nothing usable is saved, a fresh UserInfo stands in, so getUserInfo never returns
        // null after onCreate.
        userInfo = JsonUtils.fromJson(SpUtils.getString(this, "sp_data", "user_info"), UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // Without a login the user is a guest (uType 0), so userInfo.userInfo is never null.
        if (userInfo.userInfo == null) {
            userInfo.userInfo = new UserInfo.BaseUserInfo();
        }

        // Feeds currentActivity, coldStart and the background flags.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Kept across restarts in "sp_data".
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SpUtils.putString(this, "sp_data", "user_info", JsonUtils.toJson(userInfo));
    }

    /**
     * Empty when nobody, not even a guest, is logged in.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        SpUtils.putString(this, "sp_data", "session_id", sessionId);
    }

    public RedPointNum getRedPointNum() {
        return redPointNum;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public MarketData getMarketData() {
        return marketData;
    }

    /**
     * The device's own IPv4 address, sent to the broker as the client's net address; "" when the
     * device has none.
     */
    public String getClientInfo() {
        try {
            // The first 4-byte (IPv4) address that is not loopback wins, so 16-byte IPv6 ones are
            // skipped. Any exception, including a null interface list, gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * True when this process started straight into another screen than the launcher's (from a
     * link or a notification), so a splash opened later has that screen underneath.
     */
    public boolean isColdStart() {
        return coldStart;
    }

    /**
     * True while the screen that brings the app back from the background is being started.
     */
    public boolean isBackFromBackground() {
        return backFromBackground;
    }

    /**
     * Closes the loading dialog of the current screen.
     */
    public void hideLoading() {
        // Does nothing when there is no current screen or it has no loading dialog.
        if (currentActivity instanceof LoadingView) {
            ((LoadingView) currentActivity).hideLoading();
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only the first screen of the process is looked at, so coldStart and the start check
            // are decided once.
            if (firstActivity == null) {
                firstActivity = activity.getClass().getName();
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // Compared by class name; without a launch intent or component it is never a cold
                // start.
                coldStart = launch != null && launch.getComponent() != null
                        && !firstActivity.equals(launch.getComponent().getClassName());
                // the start's check, once, as the first screen opens (ApiCheckHelper)
                ApiCheckHelper.checkApi(App.this);
            }
            // Set on create as well, so the screen is current before it resumes.
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // startedActivities counts screens started and not yet stopped. The flag is true only
            // for the start that takes it from 0 to 1 after a real trip to the background.
            backFromBackground = startedActivities++ == 0 && inBackground;
            inBackground = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        /**
         * The count goes down even during a configuration change, so it stays matched with
         * onActivityStarted. Only the background flag is skipped then, because a rotation stops
         * and restarts the screen.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            // No screen of the app is visible any more: it went to the background.
            if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                inBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the current screen clears it, so a newer screen that resumed earlier stays
            // current.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
