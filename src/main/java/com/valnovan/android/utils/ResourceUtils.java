package com.valnovan.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

/**
 * 资源、尺寸、软键盘与主线程任务的工具方法，须先以应用的 Context 调用 {@link #init(Context)}
 */
public final class ResourceUtils {
    /**
     * Null until init. Every method that reads it throws NullPointerException before then.
     */
    private static Context appContext;
    /**
     * Bound to the main looper when the class loads, so its posts run on the main thread whatever
     * thread calls.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ResourceUtils() {
    }

    /**
     * Keeps the application context, so no Activity is held by this class.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(appContext, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(appContext, resId);
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    /**
     * The string resource is used as a format, e.g. "%1$s元" with "12.00" gives "12.00元".
     */
    public static String getString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * Rounds to the nearest pixel: 0.5 dp at density 1.5 gives 0.75, which becomes 1 instead of 0.
     */
    public static int dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    public static float spToPx(float sp) {
        // Not rounded. The user's font scale is included, unlike dpToPx.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        // Reads the given context's metrics, so the value follows that context's current
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen height less the status bar, i.e. the height a page can fill.
     */
    public static int getViewportHeight(Context context) {
        Resources res = context.getResources();
        // Looked up by name among platform resources. If it is not found, the id is 0 and nothing
        // is subtracted.
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? res.getDimensionPixelSize(statusBarId) : 0;
        return getScreenHeight(context) - statusBarHeight;
    }

    public static View findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Takes the view out of its parent; a view without a parent is left as it is.
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 输入框获得焦点时不弹出系统软键盘（由页面内的键盘输入）
     */
    public static void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
            return;
        }
        // Before API 21 the same switch is the hidden setSoftInputShownOnFocus.
        try {
            Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
            // When the method is absent the failure is only logged, and focus may still show the
            // keyboard.
            method.invoke(editText, false);
        } catch (Exception e) {
            Logger.warnThrowable("ResourceUtils", e);
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request the input method may decline, e.g. when the view has no
            // focus.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the soft keyboard of the activity's window, whichever view has the focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view still supplies the window's token.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void post(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message.
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance from this handler.
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously here, so the caller's next line already sees its effects.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
