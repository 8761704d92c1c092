// Stand-in for the GeTui common component's ErrorLogger (not served here): writes to the log.
package com.getui.gtc.internal.log;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Log.w("gtc", t);
    }
}
