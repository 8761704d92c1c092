/*
 * Keeps the loaded cover blocks and paints each in view pixels, its PDF coordinates multiplied by
 * coverScale. onDraw fills closed blocks, optionally with clipped diagonal stripes and a centred
 * tip, and draws only a top line for opened ones; onTouchEvent opens the first closed block under
 * a press. Opening sets the flag on the same CoverBlock objects handed to loadList, so the
 * caller's list sees the change, and reset closes them all again.
 */
package com.xh.player.cover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xh.player.cover.model.CoverBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the cover blocks over a PDF, scaled by the PDF's zoom and scrolled with it. Closed blocks
 * are filled (with stripes and a tip when asked); when sliding is enabled a touch on a closed
 * block opens it; a line can mark the top of each opened block.
 */
public class CoverBlockView extends View {
    /**
     * Horizontal distance in px between the starts of neighbouring stripes.
     */
    private static final float STRIPE_GAP = 24f;

    private final List<CoverBlock> blocks = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle reused by blockRect for every block, so drawing and touch handling allocate
     * nothing; its value holds only until the next blockRect call.
     */
    private final RectF rect = new RectF();
    private float coverScale = 1f;
    private boolean coverStripeVisible;
    private boolean lineVisibleBetweenOpened = true;
    private boolean slideEnable = true;
    private boolean tipVisible = true;

    public CoverBlockView(Context context) {
        this(context, null);
    }

    public CoverBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#E6E8EB"));
        stripePaint.setColor(Color.parseColor("#D3D6DA"));
        stripePaint.setStrokeWidth(4f);
        linePaint.setColor(Color.parseColor("#32B48C"));
        linePaint.setStrokeWidth(2f);
        tipPaint.setColor(Color.GRAY);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(28f);
    }

    public boolean isCoverStripeVisible() {
        return coverStripeVisible;
    }

    public void setCoverStripeVisible(boolean coverStripeVisible) {
        this.coverStripeVisible = coverStripeVisible;
        invalidate();
    }

    public boolean isLineVisibleBetweenOpened() {
        return lineVisibleBetweenOpened;
    }

    public void setLineVisibleBetweenOpened(boolean lineVisibleBetweenOpened) {
        this.lineVisibleBetweenOpened = lineVisibleBetweenOpened;
        invalidate();
    }

    public boolean isSlideEnable() {
        return slideEnable;
    }

    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

    public boolean isTipVisible() {
        return tipVisible;
    }

    public void setTipVisible(boolean tipVisible) {
        this.tipVisible = tipVisible;
        invalidate();
    }

    /**
     * Null lists and null entries are skipped, so drawing and touch never meet a null block; an
     * empty or null list clears the view.
     */
    public void loadList(List<CoverBlock> coverBlocks) {
        blocks.clear();
        if (coverBlocks != null) {
            for (CoverBlock block : coverBlocks) {
                if (block != null) {
                    blocks.add(block);
                }
            }
        }
        invalidate();
    }

    /**
     * Closes every block again.
     */
    public void reset() {
        for (CoverBlock block : blocks) {
            block.setOpened(false);
        }
        invalidate();
    }

    public void setCoverScale(float coverScale) {
        this.coverScale = coverScale;
        invalidate();
    }

    /**
     * Example: left 100 and width 50 at coverScale 2 give rect.left 200 and rect.right 300.
     */
    private void blockRect(CoverBlock block) {
        rect.set(block.getLeft() * coverScale, block.getTop() * coverScale,
                (block.getLeft() + block.getWidth()) * coverScale, (block.getTop() + block.getHeight()) * coverScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CoverBlock block : blocks) {
            blockRect(block);
            if (block.isOpened()) {
                if (lineVisibleBetweenOpened) {
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.top, linePaint);
                }
                continue;
            }
            canvas.drawRect(rect, fillPaint);
            if (coverStripeVisible) {
                canvas.save();
                canvas.clipRect(rect);
                // Starting one block height left of the rect lets the first diagonals still reach
                // the lower-left corner: a 40 px high block at left 0 gets lines from x = -40,
                // -16, 8 and on, each rising 40 px to the right, and the clip trims them to the
                // block.
                for (float x = rect.left - rect.height(); x < rect.right; x += STRIPE_GAP) {
                    canvas.drawLine(x, rect.bottom, x + rect.height(), rect.top, stripePaint);
                }
                canvas.restore();
            }
            // The tip is drawn only when tapping can open the block.
            if (tipVisible && slideEnable) {
                canvas.drawText("点击查看", rect.centerX(), rect.centerY(), tipPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press is handled; returning false for it lets the gesture reach views underneath,
        // and this view then gets none of that gesture's later events.
        if (!slideEnable || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Touches are in view coordinates; the blocks scroll with the view.
        float x = event.getX() + getScrollX();
        float y = event.getY() + getScrollY();
        // Blocks are checked in list order and only the first closed one containing the point
        // opens, so overlapping blocks open one per tap.
        for (CoverBlock block : blocks) {
            blockRect(block);
            if (!block.isOpened() && rect.contains(x, y)) {
                block.setOpened(true);
                invalidate();
                return true;
            }
        }
        return false;
    }
}
