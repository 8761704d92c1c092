// Stand-in for Tencent Matrix's AppMethodBeat (trace-canary), which no registry serves here.
// The app calls its method-trace hooks on every method entry and exit; here they record nothing.
package com.tencent.matrix.trace.core;

import android.app.Activity;

public final class AppMethodBeat {
    private AppMethodBeat() {
    }

    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }

    public static void at(Activity activity, boolean hasFocus) {
    }
}
