/*
 * Moves work onto the main thread through one lazily created Handler bound to the main Looper.
 * runOnMain and runOnMainDelayed post plain Runnables, which the Handler runs directly without
 * passing through handleMessage. The tagged runOnMain wraps the Runnable and its tag in a message,
 * and handleMessage runs it only if the tag is still non-null when the message is handled.
 */
package com.xh.module.taskrewardpar.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description : 用于线程任务绑定到UI出现的消息队列
 */
public class ViewHandler extends Handler {

    private static final String TAG = "ViewHandler";

    /**
     * ViewHandler对象实体
     */
    private static ViewHandler viewHandler;

    public ViewHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * 初始化ViewHandler对象
     */
    public static void initViewHandler() {
        AppMethodBeat.i(17531);
        viewHandler = new ViewHandler();
        AppMethodBeat.o(17531);
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(17532);
        super.handleMessage(msg);
        // Messages without obj, or whose obj is not a ViewHandlerMsg, are ignored; the what code
        // is not checked.
        if (msg.obj == null) {
            AppMethodBeat.o(17532);
            return;
        }
        if (msg.obj instanceof ViewHandlerMsg) {
            ViewHandlerMsg viewHandlerMsg = (ViewHandlerMsg) msg.obj;
            // A null tag cancels the runnable, so passing null as tag to runOnMain means it never
            // runs.
            if (viewHandlerMsg.tag == null) {
                // 认为当前任务已停止，当前Tag不存储
                AppMethodBeat.o(17532);
                return;
            }
            if (viewHandlerMsg.runnable != null) {
                viewHandlerMsg.runnable.run();
            }
        }
        AppMethodBeat.o(17532);
    }

    /**
     * 在主线程中运行
     *
     * @param runnable 线程任务
     */
    public static void runOnMain(Runnable runnable) {
        AppMethodBeat.i(17534);
        if (viewHandler == null) {
            initViewHandler();
        }
        viewHandler.post(runnable);
        AppMethodBeat.o(17534);
    }

    /**
     * 在主线程中延时运行
     *
     * @param runnable 线程任务
     */
    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        AppMethodBeat.i(17535);
        if (viewHandler == null) {
            initViewHandler();
        }
        // The delay counts from the moment of posting; a delay of 0 runs as soon as the queue
        // reaches it.
        viewHandler.postDelayed(runnable, delayMillis);
        AppMethodBeat.o(17535);
    }

    /**
     * 在主线程中运行
     *
     * @param runnable 线程任务
     * @param tag      线程绑定对象，需要使用外侧清空的
     */
    public static void runOnMain(Runnable runnable, Object tag) {
        AppMethodBeat.i(17539);
        if (viewHandler == null) {
            initViewHandler();
        }
        ViewHandlerMsg msg = new ViewHandlerMsg();
        msg.runnable = runnable;
        msg.tag = tag;
        Message message = Message.obtain();
        // -100 only marks the message; handleMessage dispatches on the obj type.
        message.what = -100;
        message.obj = msg;
        viewHandler.sendMessage(message);
        AppMethodBeat.o(17539);
    }

    /**
     * 带标记的主线程任务消息
     */
    static class ViewHandlerMsg {
        Runnable runnable;
        /**
         * volatile, so a tag cleared on another thread is seen by the main thread when the message
         * is handled.
         */
        volatile Object tag;
    }
}
