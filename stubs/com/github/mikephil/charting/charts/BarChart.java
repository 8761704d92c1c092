// Stand-in for MPAndroidChart's BarChart (not served here): draws (stacked) bars over an x range
// that fits the entries, the x labels below or above, grid lines, and the left and right axes with
// their labels from the axis formatters. No touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend is kept only for its settings and is never drawn, while the library draws one
     * under the chart by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarData data;
    private boolean touchEnabled = true;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private final float[] extraOffsets = new float[4];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF bar = new RectF();
    private final Path line = new Path();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Null draws no description.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /**
     * Extra space around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * Nothing is zoomed here; the chart is simply drawn again at full view.
     */
    public void fitScreen() {
        invalidate();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ranges: x fits the entries with half a slot on each side; y starts at the axis minimum
        // (or 0) and ends at the highest bar.
        float xMin = 0f;
        float xMax = 1f;
        float yMax = 0f;
        boolean any = false;
        // Null or empty data still draws the axes, over an x range of 0 to 1 and a y range of 0 to
        // 1, where the library draws its no-data text instead.
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    xMin = any ? Math.min(xMin, e.getX()) : e.getX();
                    xMax = any ? Math.max(xMax, e.getX()) : e.getX();
                    yMax = Math.max(yMax, e.getY());
                    any = true;
                }
            }
        }
        // The x range is always padded by half a bar width, but by at least 0.5: entries at 0 to 4
        // with bar width 0.8 give -0.5 to 4.5. The library pads by half a bar only when bars are
        // set to fit, and otherwise uses the entries' own range.
        if (any) {
            float half = data.getBarWidth() / 2f;
            xMin -= Math.max(half, 0.5f);
            xMax += Math.max(half, 0.5f);
        }
        float yMinLeft = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f;
        // Both axes share one y range, and a custom right minimum wins over the left one, while
        // the library scales each axis on its own.
        float yMin = axisRight.isAxisMinCustom() ? axisRight.getAxisMinimum() : yMinLeft;
        // The top is the highest bar exactly, where the library by default adds 10 % of the range
        // as space above and below.
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float[] yLabels = axisValues(axisRight, yMin, yMax, false);
        float leftSpace = axisLeft.isEnabled() ? labelWidth(axisLeft, axisValues(axisLeft, yMin, yMax, false)) : 0f;
        float rightSpace = axisRight.isEnabled() ? labelWidth(axisRight, yLabels) : 0f;
        float xLabelHeight = xAxis.isEnabled() ? sp(xAxis.getTextSize()) + dp(4) : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + dp(extraOffsets[0]) + leftSpace,
                getPaddingTop() + dp(extraOffsets[1]) + (xBottom ? sp(axisRight.getTextSize()) / 2f : xLabelHeight),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]) - rightSpace,
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]) - (xBottom ? xLabelHeight : 0f));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Horizontal grid lines at the right axis labels; vertical ones at the x labels.
        float[] xLabels = axisValues(xAxis, xMin, xMax, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        if (axisRight.isDrawGridLinesEnabled() || axisLeft.isDrawGridLinesEnabled()) {
            // Only one set of horizontal grid lines is drawn, from the right axis if its grid is
            // on and from the left otherwise, where the library draws each enabled axis's grid.
            AxisBase grid = axisRight.isDrawGridLinesEnabled() ? axisRight : axisLeft;
            paint.setColor(grid.getGridColor());
            paint.setPathEffect(grid.getGridDashPathEffect());
            for (float v : yLabels) {
                float y = toY(v, yMin, yMax);
                drawLine(canvas, content.left, y, content.right, y);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : xLabels) {
                float x = toX(v, xMin, xMax);
                drawLine(canvas, x, content.top, x, content.bottom);
            }
        }
        paint.setPathEffect(null);

        // Bars, stacks bottom up.
        if (data != null) {
            paint.setStyle(Paint.Style.FILL);
            float half = data.getBarWidth() / 2f;
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    float left = toX(e.getX() - half, xMin, xMax);
                    float right = toX(e.getX() + half, xMin, xMax);
                    if (drawBarShadow) {
                        paint.setColor(Color.argb(40, 0, 0, 0));
                        canvas.drawRect(left, content.top, right, content.bottom, paint);
                    }
                    float base = 0f;
                    float[] stack = e.getYVals();
                    // Stack values are added in order, so a negative one moves the base down for
                    // the next one, where the library stacks positive values up from zero and
                    // negative values down from zero.
                    for (int i = 0; i < stack.length; i++) {
                        bar.set(left, toY(base + stack[i], yMin, yMax), right, toY(base, yMin, yMax));
                        base += stack[i];
                        paint.setColor(set.getColor(i));
                        canvas.drawRect(bar, paint);
                    }
                    if (Color.alpha(data.getValueTextColor()) != 0) {
                        textPaint.setColor(data.getValueTextColor());
                        textPaint.setTextSize(sp(9));
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(String.valueOf(e.getY()), (left + right) / 2f, toY(e.getY(), yMin, yMax) - dp(2), textPaint);
                    }
                }
            }
        }

        // Axis lines and labels.
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled()) {
            float y = xBottom ? content.bottom : content.top;
            paint.setColor(xAxis.getAxisLineColor());
            drawLine(canvas, content.left, y, content.right, y);
            setupText(xAxis, Paint.Align.CENTER);
            float shift = xAxis.isCenterAxisLabelsEnabled() && xLabels.length > 1 ? (xLabels[1] - xLabels[0]) / 2f : 0f;
            float textY = xBottom ? content.bottom + dp(2) + sp(xAxis.getTextSize()) : content.top - dp(4);
            for (float v : xLabels) {
                if (shift != 0f && v + shift > xMax) {
                    continue;
                }
                canvas.drawText(format(xAxis, v + shift), toX(v + shift, xMin, xMax), textY, textPaint);
            }
        }
        drawYAxis(canvas, axisLeft, axisValues(axisLeft, yMin, yMax, false), yMin, yMax, true);
        drawYAxis(canvas, axisRight, yLabels, yMin, yMax, false);

        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        if (description != null && description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            setupText(description, Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, getHeight() - getPaddingBottom() - dp(2), textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, float yMin, float yMax, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = left ? content.left : content.right;
        paint.setColor(axis.getAxisLineColor());
        paint.setStyle(Paint.Style.STROKE);
        drawLine(canvas, x, content.top, x, content.bottom);
        setupText(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? x - dp(4) : x + dp(4);
        for (float v : labels) {
            canvas.drawText(format(axis, v), textX, toY(v, yMin, yMax) + sp(axis.getTextSize()) / 3f, textPaint);
        }
    }

    private void drawLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        line.reset();
        line.moveTo(x0, y0);
        line.lineTo(x1, y1);
        canvas.drawPath(line, paint);
    }

    private void setupText(com.github.mikephil.charting.components.ComponentBase component, Paint.Align align) {
        textPaint.setColor(component.getTextColor());
        textPaint.setTextSize(sp(component.getTextSize()));
        textPaint.setTextAlign(align);
    }

    /**
     * The label positions in ascending order: with force, exactly labelCount spread over the range;
     * otherwise whole steps from the range start.
     */
    private static float[] axisValues(AxisBase axis, float min, float max, boolean xAxis) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        // Y labels are always exactly labelCount evenly spread, forced or not: 0 to 7 with 6
        // labels gives 0, 1.4, 2.8, 4.2, 5.6 and 7. The library picks rounded steps unless the
        // count is forced.
        if (axis.isForceLabelsEnabled() || !xAxis) {
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        float step = Math.max(1f, (float) Math.ceil((max - min) / count));
        float first = (float) Math.ceil(min);
        int n = 0;
        for (float v = first; v <= max && n < count; v += step) {
            values[n++] = v;
        }
        float[] used = new float[n];
        System.arraycopy(values, 0, used, 0, n);
        return used;
    }

    private float labelWidth(AxisBase axis, float[] values) {
        textPaint.setTextSize(sp(axis.getTextSize()));
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, textPaint.measureText(format(axis, v)));
        }
        return width + dp(8);
    }

    private static String format(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float toX(float x, float min, float max) {
        return content.left + (x - min) / (max - min) * content.width();
    }

    private float toY(float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }
}
