package com.pelnotor.xh_handwriting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A bitmap of the given size with the canvas that draws into it.
 */
public class HandWritingCanvas {
    private final Bitmap mBitmap;
    private final Canvas mCanvas;

    public HandWritingCanvas(int width, int height) {
        mBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    public void drawPath(Path path, Paint paint) {
        mCanvas.drawPath(path, paint);
    }
}
