// Stand-in for the NCalendar fork's DrawableUtil (not served here).
package com.necer.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawableUtil {
    private DrawableUtil() {
    }

    /**
     * Bounds of the drawable at its own size, centred on (centerX, centerY).
     */
    public static Rect getDrawableBounds(int centerX, int centerY, Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return new Rect(centerX - w / 2, centerY - h / 2, centerX - w / 2 + w, centerY - h / 2 + h);
    }
}
