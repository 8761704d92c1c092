/*
 * Draws a focus timer around the view's center: while running, three fading rings spread from the
 * inner circle to the edge, and an arc on the inner circle shows current over timing. start()
 * records the uptime that ripple phases count from and posts a tick that adds one second to
 * current every second. reset() and detaching both remove the tick, and reset() also zeroes
 * current. Each draw while running asks for the next animation frame, so the rings move smoothly
 * between ticks.
 */
package com.zalnerex.response.business.good_habit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.xh.xhcore.common.util.DensityUtil;

/**
 * 专注中的波纹计时：以中心向外扩散的波纹，外圈进度为已专注时长 current 占预估时长 timing 的比例（单位都是秒）。
 * start() 之后每秒 current 加一，reset() 停下并清零。
 */
public class FocusRippleView extends View {

    private static final int RIPPLE_COUNT = 3;
    /**
     * One ripple cycle lasts this many milliseconds; with three ripples, a new ring starts every
     * 1000 ms.
     */
    private static final long RIPPLE_PERIOD = 3000L;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private long current;
    private long timing;
    private boolean running;
    /**
     * Uptime in milliseconds at the last start(). Ripple phases are measured from it, so each
     * start restarts the rings at the same positions.
     */
    private long startUptime;

    /**
     * Reposts itself on each run, so it keeps counting until removeCallbacks(tick) is called.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            current++;
            invalidate();
            postDelayed(this, 1000L);
        }
    };

    public FocusRippleView(Context context) {
        this(context, null);
    }

    public FocusRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(Color.parseColor("#59D1A3"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(DensityUtil.dp2px(4f));
        progressPaint.setColor(Color.parseColor("#59D1A3"));
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
        invalidate();
    }

    public long getTiming() {
        return timing;
    }

    public void setTiming(long timing) {
        this.timing = timing;
        invalidate();
    }

    public void setCircleColor(int color) {
        ripplePaint.setColor(color);
        progressPaint.setColor(color);
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // Removing first keeps a repeated start() from leaving two ticks queued, which would add
        // two seconds per second.
        removeCallbacks(tick);
        running = true;
        startUptime = SystemClock.uptimeMillis();
        postDelayed(tick, 1000L);
        invalidate();
    }

    public void reset() {
        removeCallbacks(tick);
        running = false;
        current = 0L;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (maxRadius <= 0) {
            return;
        }
        // Rings start at 60% of the half-size: a 200 x 160 view gives maxRadius 80 and inner 48,
        // and the progress arc is drawn on that inner circle.
        float inner = maxRadius * 0.6f;
        if (running) {
            // 每个波纹错开 1/RIPPLE_COUNT 周期，从内圈扩散到边缘并渐隐
            long elapsed = SystemClock.uptimeMillis() - startUptime;
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Ring i is shifted by i/3 of a period: at elapsed 1500, ring 1 has phase (2500 %
                // 3000) / 3000 ≈ 0.83, so alpha is 80 × 0.17 ≈ 13 and radius is 48 + 32 × 0.83 ≈
                // 75 in the 200 x 160 example.
                float phase = ((elapsed + i * RIPPLE_PERIOD / RIPPLE_COUNT) % RIPPLE_PERIOD) / (float) RIPPLE_PERIOD;
                ripplePaint.setAlpha((int) (80 * (1 - phase)));
                canvas.drawCircle(cx, cy, inner + (maxRadius - inner) * phase, ripplePaint);
            }
            postInvalidateOnAnimation();
        }
        // A timing of zero or less draws no arc, which also keeps the division below from being by
        // zero.
        if (timing > 0) {
            // Clamped to a full circle: current 30 of timing 120 sweeps 90 degrees, and 150 of 120
            // stays at 360.
            float sweep = 360f * Math.min(1f, current / (float) timing);
            // The rectangle is inset by half the stroke width so the stroke's outer edge stays on
            // the inner circle; -90 starts the arc at the top.
            float half = progressPaint.getStrokeWidth() / 2;
            arcRect.set(cx - inner + half, cy - inner + half, cx + inner - half, cy + inner - half);
            canvas.drawArc(arcRect, -90f, sweep, false, progressPaint);
        }
    }
}
