/*
 * Wraps android.util.Log so that messages are written only when the debug flag is true. Null
 * messages are turned into empty strings before they reach Log.
 */
package com.pelnotor.xh_handwriting.utils;

import android.util.Log;

import com.pelnotor.xh_handwriting.HandWritingViewHelper;

/**
 * 调试日志控制
 *
 */

public class DebugLog {

    /**
     * Copied once when the class initializes and never reassigned here, so logging cannot be
     * switched at runtime through this class.
     */
    private static boolean DEBUG = HandWritingViewHelper.DEBUG;

    /**
     * Info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, checkNullLog(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, checkNullLog(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, checkNullLog(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, checkNullLog(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, checkNullLog(msg));
        }
    }

    private static String checkNullLog(String msg) {
        // Gives every log level a non-null message.
        return msg == null ? "" : msg;
    }
}
