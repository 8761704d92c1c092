/*
 * Posts runnables through one shared static handler, which initViewHandler must create before
 * runOnMain or runOnMainDelay is called.
 */
package com.zalnerex.response.util;

import android.os.Handler;
import android.os.Message;

/**
 * Description:视图线程处理
 */
public class ViewHandler extends Handler {

    private static ViewHandler viewHandler;


    public static void initViewHandler() {
        // The no-argument Handler constructor binds to the calling thread's looper, so call this
        // on the main thread.
        viewHandler = new ViewHandler();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }


    public static void runOnMain(Runnable runnable) {
        viewHandler.post(runnable);
    }


    public static void runOnMainDelay(Runnable runnable, long delayMillis) {
        viewHandler.postDelayed(runnable, delayMillis);
    }

}
