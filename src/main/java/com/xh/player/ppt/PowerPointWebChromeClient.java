/*
 * Logs each console message of the slide page at debug level with its source and line, and returns
 * true to mark it handled.
 */
package com.xh.player.ppt;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Passes the slide page's console output to the log.
 */
public class PowerPointWebChromeClient extends WebChromeClient {
    private static final String TAG = "PowerPointWeb";

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d(TAG, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        return true;
    }
}
