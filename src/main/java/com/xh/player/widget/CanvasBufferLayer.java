package com.xh.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a still picture of another view, standing in for it while it is rebuilt.
 */
public class CanvasBufferLayer extends View {
    private Bitmap buffer;

    public CanvasBufferLayer(Context context) {
        super(context);
    }

    public CanvasBufferLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the picture of source as it is now.
     */
    public void switchBuffer(View source) {
        switchCanvas();
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return;
        }
        buffer = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(buffer));
        invalidate();
    }

    /**
     * Drops the picture.
     */
    public void switchCanvas() {
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }
}
