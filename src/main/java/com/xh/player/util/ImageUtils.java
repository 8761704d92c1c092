/*
 * Decodes course pictures from files and scales bitmaps to fit a box.
 */
package com.xh.player.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Pictures of a course.
 */
public class ImageUtils {

    public static Bitmap getLocalBitmap(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapByPath(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap scaled, keeping its ratio, to fit within maxWidth x maxHeight.
     */
    public static Bitmap zoomBitmapWidthRatio(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio wins so both sides fit: 1000x500 into 800x800 gives scale 0.8 and
        // 800x400.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // At least 1 pixel, since createScaledBitmap rejects a zero width or height.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
