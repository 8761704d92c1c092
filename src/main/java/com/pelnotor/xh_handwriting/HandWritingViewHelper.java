package com.pelnotor.xh_handwriting;

/**
 * Switches shared by every handwriting view.
 */
public class HandWritingViewHelper {
    /**
     * Turns on the views' logging; ScrollHandWritingCoreView.setDebug changes it.
     */
    public static boolean DEBUG = false;

    /**
     * Two fingers landing together switch the pen to the eraser for that touch.
     */
    public static boolean ENABLE_TWO_FINGER_RUBBER = true;

    /**
     * Handwriting tablets, where a finger writes like the stylus. Other devices pass finger
     * touches on as scroll and pinch gestures.
     */
    private static boolean sSpecialDevice = false;

    public static boolean isSpecialDevice() {
        return sSpecialDevice;
    }
}
