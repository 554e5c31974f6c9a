/*
 * Static helpers used across the app: building a device-info JSON object, issuing persisted
 * request and notification counters through SpUtils, walking view trees to notify PageLifecycle
 * children, and assorted text, URL, cookie, settings and animation utilities. The counters and
 * stored objects share the "sp_data" preferences file, while the push code and the device code are
 * read from "sp_data_not_clear". Several helpers fall back to App.getInstance() or
 * App.currentActivity instead of a caller's context. Many methods return null, "" or 0 on bad
 * input instead of throwing, so callers must check results.
 */
package com.valnovan.android.fenjile.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.TintContextWrapper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.PageLifecycle;
import com.valnovan.android.fenjile.utils.channel.ChannelHelper;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Shared ButterKnife actions for ButterKnife.apply over a list of views: DISABLE_ACTION calls
     * setEnabled(false) on each view and ENABLE_ACTION calls setEnabled(true).
     */
    public static final ButterKnife.Action<View> DISABLE_ACTION = new ViewDisabler();
    public static final ButterKnife.Action<View> ENABLE_ACTION = new ViewEnabler();

    /**
     * Builds one JSON object describing the device and the app. Fields are added in order, so if a
     * put throws JSONException the trace is printed and the object comes back holding only the
     * fields added before it.
     */
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            // 设备信息
            deviceInfo.put("deviceCode", getDeviceCode());
            deviceInfo.put("deviceName", "");
            deviceInfo.put("deviceModel", android.os.Build.MODEL);
            // Joins the release name with the SDK level, e.g. release "9" on SDK 28 gives "9(API
            // 28)".
            deviceInfo.put("osVersion", android.os.Build.VERSION.RELEASE + "(API " + android.os.Build.VERSION.SDK_INT + ")");
            deviceInfo.put("deviceType", 1);
            deviceInfo.put("osType", 0);
            // 应用信息
            deviceInfo.put("appId", 1);
            // The app version is a fixed string here, not read from the installed package.
            deviceInfo.put("appVersion", "1.3.001");
            // openCode is "" until a value is stored under "getui_id". The channel comes from
            // ChannelHelper.
            deviceInfo.put("openCode", getOpenCode(context));
            deviceInfo.put("channel", ChannelHelper.getChannel(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * 获得推送的编码
     */
    public static String getOpenCode(Context context) {
        // Reads through the application context, so any Context works. Returns "" when the key has
        // no stored value.
        return SpUtils.getString(context.getApplicationContext(), "sp_data_not_clear",
                "getui_id", "");
    }

    /**
     * 生成请求ID
     */
    public static String generateRequestId() {
        final long time = System.currentTimeMillis();
        // The counter lives in "sp_data" under "request_id" and runs from 1 to 999999: a stored
        // 999998 becomes 999999, and a stored 999999 wraps to 1.
        long saveRequestId = SpUtils.getLong(App.getInstance(), "sp_data", "request_id", 0L);
        long requestId = (saveRequestId <= 999999L - 1L) ? saveRequestId + 1L : 1L;
        SpUtils.putLong(App.getInstance(), "sp_data", "request_id", requestId);
        // %1s prints the whole millisecond time, since a width of 1 only sets a minimum, and %06d
        // zero-pads the counter. So time T with counter 42 yields T followed by "000042".
        return String.format(Locale.getDefault(), "%1s%06d", time, requestId);
    }

    public static int nextNotificationId() {
        // Uses the same read-increment-write steps in "sp_data" under "notification_id". IDs run
        // from 1 up to Integer.MAX_VALUE - 1: once that value is stored, the +1 gives MAX_VALUE,
        // which the check turns back into 1.
        int saveId = SpUtils.getInt(App.getInstance(), "sp_data",
                "notification_id", 0) + 1;
        if (saveId > Integer.MAX_VALUE - 1) saveId = 1;
        SpUtils.putInt(App.getInstance(), "sp_data",
                "notification_id", saveId);
        return saveId;
    }

    /**
     * 针对不同系统版本移除ViewTreeObserver的GlobalLayoutListener
     *
     * @param view     view
     * @param listener listener
     */
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {// 安卓4.1版本
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            //noinspection deprecation
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Recursively walks the tree and calls onEnter on each PageLifecycle view. The children of a
     * PageLifecycle view are not visited, and a null container is ignored.
     */
    public static void recycleViews(ViewGroup container) {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof PageLifecycle) {
                ((PageLifecycle) child).onEnter();
            } else if (child instanceof ViewGroup) {
                recycleViews((ViewGroup) child);
            }
        }
    }

    /**
     * Mirrors recycleViews but calls onExit, with the same rule of not descending into
     * PageLifecycle views. There is no null check here, so container must not be null.
     */
    public static void pauseViews(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof PageLifecycle) {
                ((PageLifecycle) view).onExit();
            } else if (view instanceof ViewGroup) {
                pauseViews((ViewGroup) view);
            }
        }
    }

    /**
     * 根据开始位置跟结束位置用星号*替换替换中间的字符串
     *
     * @param source string
     * @param start  压缩后字符串前部保留个数
     * @param end    压缩后字符串后部保留个数
     * @param stars  压缩后字符串*号个数
     */
    public static String maskString(String source, int start, int end, int stars) {
        // Null or empty source yields "", and a source shorter than start + end comes back
        // unchanged. Otherwise the middle is replaced by exactly stars asterisks, however many
        // characters it removes, e.g. "13812345678" with start 3, end 4 and stars 4 gives
        // "138****5678".
        if (TextUtils.isEmpty(source)) {
            source = "";
        } else if (source.length() < (start + end)) {
            return source;
        } else {
            String starString = "";
            for (int i = 0; i < stars; i++) {
                starString += "*";
            }
            String prefixString = source.substring(0, start);
            String suffixString = source.substring(source.length() - end, source.length());
            source = prefixString + starString + suffixString;
        }
        return source;
    }

    /**
     * Stores value as a JSON string through JsonUtils. Read it back with a getSpObject overload
     * using the same file and key.
     */
    public static void putSpObject(Context context, String spFileName, String key, Object value) {
        SpUtils.putString(context, spFileName, key, JsonUtils.toJson(value));
    }

    /**
     * Returns null whenever reading or parsing throws, because every exception is swallowed. This
     * Class overload suits non-generic types.
     */
    public static Object getSpObject(Context context, String spFileName, String key, Class valueClass) {
        Object value = null;
        try {
            value = JsonUtils.fromJson(SpUtils.getString(context, spFileName, key), valueClass);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Type overload for generic types such as lists, with the same null-on-any-exception
     * behaviour.
     */
    public static Object getSpObject(Context context, String spFileName, String key, Type valueType) {
        Object value = null;
        try {
            value = JsonUtils.fromJson(SpUtils.getString(context, spFileName, key), valueType);
        } catch (Exception e) {
        }
        return value;
    }

    public static void highlightTextView(TextView targetTv, String keywords, int color) {
        // Does nothing for a null view. Otherwise the view's current text is set again as a
        // highlighted span.
        if (targetTv != null) targetTv.setText(highlightKeyword(targetTv.getText().toString(), keywords, color));
    }

    /**
     * Null or empty text returns null, and keywords must be non-null. Both text and keyword are
     * lower-cased and the keyword is quoted, so matching is literal and case-insensitive. Spans go
     * onto the original text at the match indices, e.g. "Apple pie" with keywords "APP" colours
     * characters 0 to 2.
     */
    public static SpannableString highlightKeyword(String text, String keywords, int color) {
        SpannableString ss = null;
        if (TextUtils.isEmpty(text)) return ss;
        ss = new SpannableString(text);
        String regEx = Pattern.quote(keywords.toLowerCase());
        Pattern pattern = Pattern.compile(regEx);
        ArrayList<Map<String, Integer>> matches = findMatches(text, pattern);
        for (Map<String, Integer> match : matches) {
            int start = match.get("start");
            int end = match.get("end");
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right at the end of a match take the
            // colour as well.
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

    /**
     * Finds every non-overlapping match in the lower-cased text and records each as a map of
     * "start" and exclusive "end". The list is empty when nothing matches. The pattern must be
     * written for lower-case input.
     */
    public static ArrayList<Map<String, Integer>> findMatches(String text, Pattern pattern) {
        ArrayList<Map<String, Integer>> matchList = new ArrayList<>(0);
        String lowerCaseText = text.toLowerCase();
        Matcher matcher = pattern.matcher(lowerCaseText);
        while (matcher.find()) {
            Map<String, Integer> map = new HashMap<>(0);
            map.put("start", matcher.start());
            map.put("end", matcher.end());
            matchList.add(map);
        }
        return matchList;
    }

    /**
     * Asks the media scanner, via a broadcast, to index an existing file. Does nothing if either
     * argument is null or the file is missing.
     */
    public static void scanMediaFile(Context ctx, File file) {
        if (ctx != null && file != null && file.exists()) {
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            scanFileIntent.setData(uri);
            ctx.sendBroadcast(scanFileIntent);
        }
    }

    /**
     * Returns null for an empty key, an absent parameter, or a url whose parsing throws; in that
     * last case the exception is logged.
     */
    public static String getQueryParam(String url, String key) {
        String param = null;
        if (!TextUtils.isEmpty(key)) {
            try {
                Uri uri = Uri.parse(url);
                param = uri.getQueryParameter(key);
            } catch (Exception e) {
                Logger.errorThrowable("AppUtils", e);
            }
        }
        return param;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        return getDimenPixelSize(resources, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        return getDimenPixelSize(resources, "navigation_bar_height");
    }

    /**
     * Looks up the dimension by name in the platform "android" package at run time. getIdentifier
     * gives 0 when no such resource exists, and then 0 pixels is returned.
     */
    private static int getDimenPixelSize(Resources resources, String dimenName) {
        int dimenId = resources.getIdentifier(dimenName, "dimen", "android");
        return dimenId > 0 ? resources.getDimensionPixelSize(dimenId) : 0;
    }

    /**
     * Gives null, not an empty array, for a null or empty list.
     */
    public static String[] listToArray(List<String> list) {
        return CollectionUtils.isEmpty(list) ? null : list.toArray(new String[list.size()]);
    }

    /**
     * 清除cookies
     */
    public static void clearCookies(Context ctx) {
        if (ctx == null) {
            Logger.error("AppUtils", "context cannot be null!!");
            return;
        }
        // From API 22, removeAllCookies followed by flush writes the change out directly. Older
        // releases need a CookieSyncManager instance, created here, whose sync call writes the
        // removal to storage.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMgr = CookieSyncManager.createInstance(ctx);
            cookieSyncMgr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMgr.stopSync();
            cookieSyncMgr.sync();
        }
    }

    /**
     * Device UUID kept in "sp_data_not_clear" through DeviceUtils, always using the application
     * instance rather than a caller's context.
     */
    public static String getDeviceCode() {
        return DeviceUtils.getDeviceUuid(App.getInstance(), "sp_data_not_clear");
    }

    public static CharSequence toHtmlText(String text) {
        // Returns "" for empty or null text instead of passing it to Html.fromHtml.
        if (TextUtils.isEmpty(text)) return "";
        return Html.fromHtml(text);
    }

    /**
     * Parses JSON such as {"tag":"a","data":"b"} into a pair. Empty input or invalid JSON gives
     * null, while missing keys become "" because optString is used.
     */
    public static android.support.v4.util.Pair<String, String> parseTagData(String tagData) {
        android.support.v4.util.Pair<String, String> tagDataPair = null;
        if (!TextUtils.isEmpty(tagData)) {
            try {
                JSONObject jsonObject = new JSONObject(tagData);
                String tag = jsonObject.optString("tag");
                String data = jsonObject.optString("data");
                tagDataPair = new android.support.v4.util.Pair<>(tag, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tagDataPair;
    }

    /**
     * Opens the system details page for this app's own package. A null context is ignored, and a
     * missing settings activity is only logged.
     */
    public static void openAppSettings(Context context) {
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorThrowable("AppUtils", e);
        }
    }

    /**
     * Unwraps a TintContextWrapper by one level to reach its Activity. Any other context, or a
     * wrapper that is not around an Activity, falls back to App.currentActivity.
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            Context baseContext = ((TintContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                activity = (Activity) baseContext;
            }
        }
        return activity == null ? App.currentActivity : activity;
    }

    /**
     * 抖动视图
     */
    public static void shakeView(View view) {
        // The default shake moves 5 dp over 1000 ms.
        shakeView(view, ResourceUtils.dpToPx(5f), 1000L);
    }

    /**
     * Keyframes at each tenth of the duration swing TRANSLATION_X between -offset and +offset,
     * starting and ending at 0. So 1000 ms gives nine swings about 100 ms apart, and the view ends
     * with zero horizontal translation.
     */
    public static void shakeView(View view, int offset, long duration) {
        Keyframe kf0 = Keyframe.ofFloat(0, 0);
        Keyframe kf1 = Keyframe.ofFloat(0.1f, -offset);
        Keyframe kf2 = Keyframe.ofFloat(0.2f, offset);
        Keyframe kf3 = Keyframe.ofFloat(0.3f, -offset);
        Keyframe kf4 = Keyframe.ofFloat(0.4f, offset);
        Keyframe kf5 = Keyframe.ofFloat(0.5f, -offset);
        Keyframe kf6 = Keyframe.ofFloat(0.6f, offset);
        Keyframe kf7 = Keyframe.ofFloat(0.7f, -offset);
        Keyframe kf8 = Keyframe.ofFloat(0.8f, offset);
        Keyframe kf9 = Keyframe.ofFloat(0.9f, -offset);
        Keyframe kf10 = Keyframe.ofFloat(1, 0);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation).setDuration(duration);
        rotationAnimator.start();
    }
}
