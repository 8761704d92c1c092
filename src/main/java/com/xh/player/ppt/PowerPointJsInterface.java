/*
 * Builds javascript: URL strings that call methods on the slide page's pptPlayer object, and turns
 * the page's replies into callbacks run on the main thread. Each reply callback is one-shot: it is
 * taken from its field, cleared and posted to a main-looper Handler, so a repeated reply does
 * nothing. A media-action wait pairs its callback with a timeout on the same Handler; whichever
 * comes first runs it and the other finds it gone.
 */
package com.xh.player.ppt;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.xh.player.action.ppt.PowerPointEffectAction;
import com.xh.player.action.ppt.PowerPointFullScreenAction;
import com.xh.player.action.ppt.PowerPointMediaAction;

import java.io.File;
import java.util.Locale;

/**
 * The bridge to the slide player page of a PowerPoint course. The obtain* methods build the
 * "javascript:" calls sent to the page's pptPlayer object; the page answers through the methods
 * marked JavascriptInterface (the object is added to the page as "powerPointUtil").
 */
public class PowerPointJsInterface {
    /**
     * The && guard makes each call do nothing, rather than raise an error, while the page has not
     * yet defined window.pptPlayer.
     */
    private static final String CALL = "javascript:window.pptPlayer&&window.pptPlayer.";

    /**
     * Bound to the main looper, because JavascriptInterface methods are called on a WebView
     * background thread, not the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onPageFinished;
    private Runnable onAnimateComplete;
    private Runnable videoActionCallBack;
    /**
     * Ends a media-action wait the same way a page reply would, so both paths share one
     * take-and-clear step.
     */
    private final Runnable videoActionTimeOut = new Runnable() {
        @Override
        public void run() {
            onVideoActionComplete();
        }
    };

    public static String obtainPowerPointJsCode(PowerPointEffectAction action) {
        // Locale.US keeps the numbers in ASCII digits; pptIndex 3 and step 2 give
        // ...playEffect(3,2).
        return String.format(Locale.US, "%splayEffect(%d,%d)", CALL, action.getPptIndex(), action.getStep());
    }

    public static String obtainPowerPointJsCode(PowerPointFullScreenAction action) {
        return String.format(Locale.US, "%ssetFullScreen(%b)", CALL, action.isFullScreen());
    }

    public static String obtainPowerPointMediaActionJsCode(PowerPointMediaAction action) {
        return obtainPowerPointMediaActionJsCode(action.getMediaType(), action.getType(), action.getCurrentTime(),
                action.getIndex(), action.getParam());
    }

    /**
     * type: 10001 play, 10002 pause, 10003 seek, 10004 volume, 10005 speed; time in ms.
     */
    public static String obtainPowerPointMediaActionJsCode(int mediaType, int type, int time, int index, long param) {
        // With mediaType 1, type 10003, time 5000, index 0 and param 0 this gives
        // ...mediaAction(1,10003,5000,0,0).
        return String.format(Locale.US, "%smediaAction(%d,%d,%d,%d,%d)", CALL, mediaType, type, time, index, param);
    }

    public static String obtainPowerPointPageChangeJsCode(int pptIndex) {
        return String.format(Locale.US, "%sgotoPage(%d)", CALL, pptIndex);
    }

    public static String obtainPowerPointEffectJsCode(boolean noEffect) {
        return String.format(Locale.US, "%ssetNoEffect(%b)", CALL, noEffect);
    }

    public static String obtainPowerPointResetAllMMediaJsCode() {
        return CALL + "resetAllMedia()";
    }

    public static String obtainResetPowerPointAnimate() {
        return CALL + "resetAnimate()";
    }

    /**
     * Asks the page to call onAnimateComplete once its running animations end.
     */
    public static String requestCallPowerPointAnimateComplete() {
        return CALL + "requestAnimateComplete()";
    }

    public String initIndexFileUrl(String pptIndexFile) {
        return pptIndexFile == null ? null : "file://" + new File(pptIndexFile).getAbsolutePath();
    }

    public void registerOnPageFinishedCallBack(Runnable runnable) {
        onPageFinished = runnable;
    }

    public void registerOnAnimateCompleteCallBack(Runnable runnable) {
        onAnimateComplete = runnable;
    }

    /**
     * runnable runs when the page reports the media actions done, or after timeOut ms.
     */
    public void setVideoActionCalBackWithTimeOut(Runnable runnable, long timeOut) {
        videoActionCallBack = runnable;
        // A timer left from an earlier wait is cancelled so it cannot end this new wait early.
        handler.removeCallbacks(videoActionTimeOut);
        handler.postDelayed(videoActionTimeOut, timeOut);
    }

    @JavascriptInterface
    public void onPageFinished() {
        runOnce(onPageFinished);
        onPageFinished = null;
    }

    @JavascriptInterface
    public void onAnimateComplete() {
        Runnable runnable = onAnimateComplete;
        onAnimateComplete = null;
        runOnce(runnable);
    }

    @JavascriptInterface
    public synchronized void onVideoActionComplete() {
        handler.removeCallbacks(videoActionTimeOut);
        Runnable runnable = videoActionCallBack;
        videoActionCallBack = null;
        runOnce(runnable);
    }

    /**
     * Posting, even when already on the main thread, runs the callback after the current call
     * returns.
     */
    private void runOnce(final Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public void onDestroy() {
        // A null token removes everything pending on this Handler, the media timeout included.
        handler.removeCallbacksAndMessages(null);
        onPageFinished = null;
        onAnimateComplete = null;
        videoActionCallBack = null;
    }
}
