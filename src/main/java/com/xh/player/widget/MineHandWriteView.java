/*
 * Collects pen actions into a list of strokes and repaints the whole list on every draw.
 * drawPenAction opens a stroke on a down action or when none is open, extends the open one
 * otherwise, and closes it on an up action. resetMouseAction and clearCanvas also close it. onDraw
 * scales the canvas by canvasScale, clips to the course size once setCourseInfo has given one, and
 * then paints the strokes in list order, with eraser strokes clearing what was drawn before them.
 */
package com.xh.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.xh.player.action.base.BasePenAction;
import com.xh.player.model.MouseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's own pen layer: draws recorded pen touches as strokes, in course units scaled to
 * the view. Each stroke keeps its pen colour and size.
 */
public class MineHandWriteView extends View {
    /**
     * Pen status value that drawPenAction reads as an eraser touch.
     */
    private static final int ERASER = 7;

    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke that lineTo extends. It is null between strokes, so the next action of any kind
     * starts a fresh stroke.
     */
    private Stroke current;
    private float canvasScale = 1f;
    private int courseWidth;
    private int courseHeight;

    private static class Stroke {
        final Path path = new Path();
        int color;
        float width;
        boolean eraser;
    }

    public MineHandWriteView(Context context) {
        this(context, null);
    }

    public MineHandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The view draws into its own offscreen bitmap, so the CLEAR mode of eraser strokes makes
        // this layer's pixels transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCanvasScale(float canvasScale) {
        this.canvasScale = canvasScale;
        invalidate();
    }

    public void setCourseInfo(int courseWidth, int courseHeight) {
        this.courseWidth = courseWidth;
        this.courseHeight = courseHeight;
    }

    public void drawPenAction(BasePenAction action) {
        MouseAction mouseAction = action.getAction();
        float x = action.getX();
        float y = action.getY();
        // A null current covers moves that arrive after resetMouseAction or an up action: such a
        // move opens a stroke at its point instead of calling lineTo on null.
        if (mouseAction == MouseAction.LBUTTONDOWN || mouseAction == MouseAction.PDF_PEN_DOWN || current == null) {
            current = new Stroke();
            current.color = action.getPenColor();
            // An eraser takes the rubber size unchanged. A pen size is raised to at least 1, so a
            // pen size of 0 draws 1 wide.
            current.width = action.getStatus() == ERASER ? action.getRubberSize() : Math.max(1f, action.getPenSize());
            current.eraser = action.getStatus() == ERASER;
            current.path.moveTo(x, y);
            strokes.add(current);
        } else {
            current.path.lineTo(x, y);
        }
        // The up point has already been added above, and only then is the stroke closed.
        if (mouseAction == MouseAction.LBUTTONUP || mouseAction == MouseAction.PDF_PEN_UP) {
            current = null;
        }
        invalidate();
    }

    /**
     * Ends the stroke in progress, so the next touch starts a new one.
     */
    public void resetMouseAction() {
        current = null;
    }

    public void clearCanvas() {
        strokes.clear();
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(canvasScale, canvasScale);
        // Before setCourseInfo both sizes are 0, so nothing is clipped. The clip is in course
        // units because the scale is already applied.
        if (courseWidth > 0 && courseHeight > 0) {
            canvas.clipRect(0, 0, courseWidth, courseHeight);
        }
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            // Eraser strokes clear pixels along their path. The order of the list decides what
            // they remove: only strokes painted before them.
            paint.setXfermode(stroke.eraser ? new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR) : null);
            canvas.drawPath(stroke.path, paint);
        }
        // Resets the mode so the shared paint starts the next draw with no mode set.
        paint.setXfermode(null);
        canvas.restore();
    }
}
