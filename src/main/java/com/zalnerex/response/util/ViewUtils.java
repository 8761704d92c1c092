/*
 * Static helpers for views and rendering: measuring a view at its natural size, running work on or
 * checking for the main thread, synthesizing touch gestures at a view's center, hiding the soft
 * keyboard, and finding the largest OpenGL texture size. The gesture helpers build on one another,
 * and the two composite methods call the single-event ones in down, move, then up or cancel order.
 * The texture query picks a path by API level and falls back to 4096 when it yields zero. Each
 * method brackets its body with an AppMethodBeat.i/o pair sharing one id, and early returns emit
 * the o call first.
 */
package com.zalnerex.response.util;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ViewUtils {
    /**
     * Measures with UNSPECIFIED in both directions, so the view reports its desired size with no
     * parent limits; read the result through getMeasuredWidth/getMeasuredHeight, since no layout
     * pass happens.
     */
    public static void measureView(View view) {
        AppMethodBeat.i(12437);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        AppMethodBeat.o(12437);
    }

    public static void runOnMain(Runnable runnable) {
        AppMethodBeat.i(12439);
        ViewHandler.runOnMain(runnable);
        AppMethodBeat.o(12439);
    }

    /**
     * A thread with no looper gets null from myLooper, so it reads as not main.
     */
    public static boolean isMainThread() {
        AppMethodBeat.i(12440);
        boolean isMain = Looper.getMainLooper() == Looper.myLooper();
        AppMethodBeat.o(12440);
        return isMain;
    }

    /**
     * Builds an ACTION_DOWN at the view's center in its own coordinates, with down and event times
     * of 0, and sends it straight to the view rather than through its parent; integer division
     * rounds down, so a 301-pixel-wide view gets x = 150.
     */
    public static void obtainActionDown(View view) {
        AppMethodBeat.i(12445);
        MotionEvent eventDown = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view
                .getWidth() / 2, view.getHeight() / 2, 0);
        view.dispatchTouchEvent(eventDown);
        AppMethodBeat.o(12445);

    }

    /**
     * Same event as obtainActionDown, but returned instead of dispatched, so the caller decides
     * where it goes.
     */
    public static MotionEvent obtainReturnActionDown(View view) {
        AppMethodBeat.i(12450);
        MotionEvent eventDown = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view
                .getWidth() / 2, view.getHeight() / 2, 0);
        AppMethodBeat.o(12450);
        return eventDown;
    }

    public static void obtainActionMove(View view) {
        AppMethodBeat.i(12455);
        MotionEvent eventmove = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, view
                .getWidth() / 2, view.getHeight() / 2, 0);
        view.dispatchTouchEvent(eventmove);
        AppMethodBeat.o(12455);
    }

    public static void obtainActionUp(View view) {
        AppMethodBeat.i(12460);
        MotionEvent eventUp = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, view
                .getWidth() / 2, view.getHeight() / 2, 0);
        view.dispatchTouchEvent(eventUp);
        AppMethodBeat.o(12460);
    }

    public static void obtainActionCacel(View view) {
        AppMethodBeat.i(12465);
        MotionEvent eventcancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, view
                .getWidth() / 2, view.getHeight() / 2, 0);
        view.dispatchTouchEvent(eventcancel);
        AppMethodBeat.o(12465);
    }

    /**
     * Replays a tap at the view's center: down, one move at the same point, then up, so the view
     * sees a completed gesture.
     */
    public static void dispatchMotionEventUp(View view) {
        AppMethodBeat.i(12467);
        obtainActionDown(view);
        obtainActionMove(view);
        obtainActionUp(view);
        AppMethodBeat.o(12467);
    }

    /**
     * Same sequence, but ending in ACTION_CANCEL, so the gesture ends without a click.
     */
    public static void dispatchMotionEventCancel(View view) {
        AppMethodBeat.i(12472);
        obtainActionDown(view);
        obtainActionMove(view);
        obtainActionCacel(view);
        AppMethodBeat.o(12472);
    }

    public static void hideIme(EditText target) {
        AppMethodBeat.i(12481);
        InputMethodManager imm = (InputMethodManager) target.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service the call does nothing.
        if (imm == null) {
            AppMethodBeat.o(12481);
            return;
        }

        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        AppMethodBeat.o(12481);
    }

    /**
     * 直接从opengl的软件架构获取能使用的最大纹理大小
     */
    public static int getOpenglRenderLimitValue() {
        // From Lollipop on, a throwaway EGL context is built; below it, the query reads from
        // whatever GL context is current on the calling thread.
        AppMethodBeat.i(12488);
        int textureLimit = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textureLimit = getGLESTextureLimitEqualAboveLollipop();
        } else {
            textureLimit = getOpenglRenderLimitBelowLollipop();
        }

        // A zero result, such as from a query that never filled its array, becomes 4096.
        if (textureLimit == 0) {
            textureLimit = 4096;
        }
        AppMethodBeat.o(12488);
        return textureLimit;
    }

    private static int getOpenglRenderLimitBelowLollipop() {
        AppMethodBeat.i(12492);
        int[] maxTextureSize = new int[1];
        int openglTextureLimit = 0;
        // The one-slot array starts at 0, and that 0 is returned if the query writes nothing.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        openglTextureLimit = maxTextureSize[0];
        AppMethodBeat.o(12492);
        return openglTextureLimit;
    }

    /**
     * Creates a private EGL display, a 64x64 pbuffer surface and an OpenGL ES 1 context only so a
     * context is current for the query, then tears all of it down.
     */
    private static int getGLESTextureLimitEqualAboveLollipop() {
        AppMethodBeat.i(12502);
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl10.eglInitialize(display, version);
        int[] totalConfigurations = new int[1];
        // Asks for an RGB color buffer on the main layer that can back pbuffer surfaces.
        int[] configurationsAttributes = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        EGLConfig[] configurations = new EGLConfig[1];
        // Requests at most one matching config and uses it, so any config that fits is accepted.
        egl10.eglChooseConfig(display, configurationsAttributes, configurations, 1,
                totalConfigurations);
        EGLConfig eglConfig = configurations[0];
        int[] surfaceAttributes = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };

        EGLSurface surface = egl10.eglCreatePbufferSurface(display, eglConfig, surfaceAttributes);
        int[] contextAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };

        EGLContext context = egl10.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
                contextAttributes);
        egl10.eglMakeCurrent(display, surface, surface, context);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Unbinds first so the surface and context are no longer current when they are destroyed,
        // then terminates the display.
        egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10
                .EGL_NO_CONTEXT);
        egl10.eglDestroySurface(display, surface);
        egl10.eglDestroyContext(display, context);
        egl10.eglTerminate(display);
        int textureLimit = maxSize[0];
        AppMethodBeat.o(12502);
        return textureLimit;
    }
}
