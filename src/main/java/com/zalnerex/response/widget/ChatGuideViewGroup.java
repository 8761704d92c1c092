/*
 * FrameLayout that, after drawing its own content in onDraw, clips the canvas to a stored Path
 * whenever that path is non-null.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ChatGuideViewGroup extends FrameLayout {
    private Path path;
    public ChatGuideViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(12174);
        super.onDraw(canvas);
        if (path != null) {
            canvas.clipPath(path);
        }
        AppMethodBeat.o(12174);
    }

    public void setTransparentRect(RectF rect, Float radius) {

    }
}
