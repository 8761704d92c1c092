/*
 * Renders an expression into a GIF file at the given path through the native shbmath library,
 * which the static block loads once. The public wrapper logs both inputs and returns the native
 * int result unchanged.
 */
package com.xh.shbmath;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ShbMath {
    static {
        AppMethodBeat.i(14234);
        System.loadLibrary("shbmath");
        AppMethodBeat.o(14234);
    }

    private static native int JNICreateGifFromEq(String expression, String gifFilePath);

    public static int CreateGifFromEq(String expression, String gifFilePath) {
        AppMethodBeat.i(14236);
        Log.v("SHB_MATH", "expression=" + expression + " gifFilePath=" + gifFilePath);
        int result = JNICreateGifFromEq(expression, gifFilePath);
        AppMethodBeat.o(14236);
        return result;
    }
}
