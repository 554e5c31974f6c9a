/*
 * Static logging over android.util.Log. A call below the minimum level (INFO by default) is
 * dropped, the message is formatted only when arguments are given, and a throwable adds its stack
 * trace. The tag joins appTag and the caller's tag, for example "ValnoVan-FileUtils". With debug
 * enabled, the first stack frame outside Thread and Logger appends the caller's method and line.
 */
package com.valnovan.android.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 本地日志输出
 */
public final class Logger {
    private static volatile int logLevel = Log.INFO;
    private static boolean debugEnabled = false;
    public static String appTag = "ValnoVan";

    private Logger() {
    }

    /**
     * 设置最低输出的日志级别，取值见 {@link Log}
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String tag, String fmt, Object... args) {
        log(tag, Log.DEBUG, null, fmt, args);
    }

    public static void info(String tag, String fmt, Object... args) {
        log(tag, Log.INFO, null, fmt, args);
    }

    public static void warnThrowable(String tag, Throwable t) {
        log(tag, Log.WARN, t, null);
    }

    public static void warn(String tag, String fmt, Object... args) {
        log(tag, Log.WARN, null, fmt, args);
    }

    public static void errorThrowable(String tag, Throwable t) {
        log(tag, Log.ERROR, t, null);
    }

    public static void error(String tag, String fmt, Object... args) {
        log(tag, Log.ERROR, null, fmt, args);
    }

    private static void log(String tag, int level, Throwable t, String fmt, Object... args) {
        if (level < logLevel)
            return;

        String msg;
        // Without args the text is not formatted, so a lone % in it prints as is.
        if (args.length > 0)
            msg = String.format(fmt, args);
        else msg = fmt;

        if (t != null){
            // The Throwable variants pass a null fmt, so the exception's own message is used,
            // printed as "null" when it has none, followed by the trace.
            if(msg == null) msg = t.getMessage();
            msg = String.format("%1$s\n%2$s", msg, Log.getStackTraceString(t));
        }

        // A null or empty result, such as a null fmt without a throwable, logs nothing.
        if (TextUtils.isEmpty(msg)) return;

        if (debugEnabled) {
            String locInfo = null;
            StackTraceElement[] elems = Thread.currentThread().getStackTrace();
            if (elems != null) {
                for (StackTraceElement elem : elems) {
                    // Native frames and Thread's own getStackTrace frame are skipped first, then
                    // Logger's frames.
                    if (elem.isNativeMethod() || elem.getClassName().equals(Thread.class.getName()))
                        continue;

                    if (!elem.getClassName().equals(Logger.class.getName())) {
                        locInfo = String.format("[%1$s:%2$d]", elem.getMethodName(), elem.getLineNumber());
                        break;
                    }
                }
            }

            if(locInfo != null){
                msg = String.format("%1$s - %2$s", msg, locInfo);
                Log.println(level, String.format("%1$s-%2$s", appTag, tag), msg);
                return;
            }

        }
        Log.println(level, String.format("%1$s-%2$s", appTag, tag), msg);
    }
}
