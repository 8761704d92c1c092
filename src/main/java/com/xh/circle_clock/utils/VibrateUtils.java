/*
 * Wraps the system Vibrator in static methods: init stores the service once, and every vibrate or
 * cancel call does nothing until init has run. On API 26 and later it plays a VibrationEffect;
 * below that it uses the older duration and pattern overloads.
 */
package com.xh.circle_clock.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * <pre>
 *     android.os.Vibrator 震动器管理类
 * </pre>
 */
public final class VibrateUtils {
    public final static String VIBRATE = android.Manifest.permission.VIBRATE;
    /**
     * Waveform timings in milliseconds: no delay, then 20 on, 20 off and 30 on.
     */
    private static long[] sPattern = {0, 20, 20, 30};
    private static Vibrator sVibrator;
    private static VibrationEffect sVibrationEffect;

    private VibrateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // Later calls keep the first Vibrator, so the context passed to them is not used.
        if (sVibrator != null) {
            return;
        }
        sVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrate() {
        // A repeat index of -1 plays the pattern once without looping.
        vibrate(sPattern, -1);
    }

    public static void vibrate(long milliseconds) {
        vibrate(milliseconds, -1);
    }

    /**
     * On API 26+ an amplitude of -1 equals VibrationEffect.DEFAULT_AMPLITUDE; the older path has
     * no amplitude setting.
     */
    public static void vibrate(long milliseconds, int amplitude) {
        if (sVibrator == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            sVibrator.vibrate(milliseconds);
        }
    }

    public static void vibrate(long[] pattern, int repeat) {
        if (sVibrator == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The effect is created once and reused for later calls
            if (sVibrationEffect == null) {
                // On API 29+ the cached effect is the predefined tick, so pattern and repeat have
                // no effect there. On 26 to 28, the first call's pattern and repeat are kept, and
                // arguments passed on later calls are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sVibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
                } else {
                    sVibrationEffect = VibrationEffect.createWaveform(pattern, repeat);
                }
            }
            sVibrator.vibrate(sVibrationEffect);
        } else {
            sVibrator.vibrate(pattern, repeat);
        }
    }

    public static void cancel() {
        if (sVibrator == null) {
            return;
        }
        sVibrator.cancel();
    }
}
