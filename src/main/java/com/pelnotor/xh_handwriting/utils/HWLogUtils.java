package com.pelnotor.xh_handwriting.utils;

import android.util.Log;

/**
 * Log of the handwriting library. Errors and warnings are always written; debug and info lines
 * are for callers that check HandWritingViewHelper.DEBUG first.
 */
public class HWLogUtils {
    private static final String TAG = "HandWriting";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
