/*
 * Draws a year grid of daily clock-in status, with one row per month and one square cell per day.
 * initRectF builds 12 rows of 31 cell paths from the measured size and rebuilds them when the size
 * changes. setData supplies per-month data keyed 1 to 12, and onDraw walks the rows in order. For
 * each row it draws the month label, then fills or outlines each day cell. It also draws a divider
 * between any two adjacent marked days.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalnerex.response.R;
import com.zalnerex.response.business.day.MonthClockInData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc: 按月展示每天打卡状态的 view ，每天的方块自适应尺寸
 * </pre>
 */
public class SelectDaysView extends View {
    private static final String TAG = SelectDaysView.class.getSimpleName();
    private static final int MONTH_DAY_MAX = 31;
    private static final int YEAR_MONTH_COUNT = 12;

    /**
     * Gap in pixels between the month label column and the first day cell; it is overwritten by
     * the sdv_spacing attribute.
     */
    private int spacing = 2;

    /**
     * Row index 0 to 11 maps to that month's 31 cell paths; the LinkedHashMap keeps insertion
     * order, so onDraw visits rows top to bottom.
     */
    Map<Integer, List<Path>> pathMap = new LinkedHashMap<>();
    Paint unClockInPaint = new Paint();
    Paint clockInPaint = new Paint();
    Paint noNeedPaint = new Paint();
    Paint strokePaint = new Paint();
    Paint monthTextPaint = new Paint();
    Paint splitLinePaint = new Paint();

    private float dayWidth;
    private float lineHeight;
    /**
     * Width of the label column, taken from the widest label "12月" so that every row's cells start
     * at the same x.
     */
    private float monthWith;
    private float splitWidth = 1;

    public SelectDaysView(Context context) {
        this(context, null);
    }

    public SelectDaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * With a null AttributeSet, as from the one-argument constructor, every getColor and
     * getDimension call falls back to the default given here.
     */
    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SelectDaysView);

        int unClockInColor = ta.getColor(R.styleable.SelectDaysView_sdv_un_clock_in_color, Color.parseColor("#F18064"));
        int clockInColor = ta.getColor(R.styleable.SelectDaysView_sdv_clock_in_color, Color.parseColor("#F18064"));
        int noNeedColor = ta.getColor(R.styleable.SelectDaysView_sdv_no_need_color, Color.parseColor("#666666"));

        spacing = ta.getDimensionPixelOffset(R.styleable.SelectDaysView_sdv_spacing, 2);

        int monthTextColor = ta.getColor(R.styleable.SelectDaysView_sdv_month_text_color, ContextCompat.getColor(getContext(), R.color.color_80_000000));
        float textSize = ta.getDimension(R.styleable.SelectDaysView_sdv_month_text_size, getContext().getResources().getDimension(R.dimen.sp_11));

        int splitLineColor = ta.getColor(R.styleable.SelectDaysView_sdv_split_line_color, Color.parseColor("#ffffff"));

        monthTextPaint.setColor(monthTextColor);
        monthTextPaint.setTextSize(textSize);
        monthTextPaint.setAntiAlias(true);
        monthTextPaint.setDither(true);

        unClockInPaint.setColor(unClockInColor);
        clockInPaint.setColor(clockInColor);
        noNeedPaint.setColor(noNeedColor);

        splitLinePaint.setColor(splitLineColor);

        // The no-need paint uses STROKE style, so those days appear as outlined squares while
        // marked days are filled.
        noNeedPaint.setStrokeWidth(1);

        unClockInPaint.setAntiAlias(true);
        unClockInPaint.setDither(true);
        unClockInPaint.setStyle(Paint.Style.FILL);

        noNeedPaint.setAntiAlias(true);
        noNeedPaint.setDither(true);
        noNeedPaint.setStyle(Paint.Style.STROKE);

        clockInPaint.setAntiAlias(true);
        clockInPaint.setDither(true);
        clockInPaint.setStyle(Paint.Style.FILL);

        splitLinePaint.setStrokeWidth(splitWidth);
        splitLinePaint.setAntiAlias(true);
        splitLinePaint.setDither(true);
        splitLinePaint.setStyle(Paint.Style.FILL);

        ta.recycle();
    }

    /**
     * Builds a 12 x 31 grid of square day cells. Because of the early return, later measure
     * passes reuse the built sizes until the view size changes.
     */
    private void initRectF() {
        if (pathMap.size() > 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        monthWith = monthTextPaint.measureText("12月");
        // Cells are square and share the width left after the label and spacing. For example,
        // width 1000, label 30 and spacing 2 give (1000 - 30 - 2) / 31 ≈ 31.2 px.
        dayWidth = (width - monthWith - spacing) * 1.0f / MONTH_DAY_MAX; // 每天的宽度
        // height and the count are both ints, so the row height is truncated before it becomes a
        // float; a height of 605 gives 50.
        lineHeight = height / YEAR_MONTH_COUNT; // 每月行高
        pathMap.clear();
        for (int i = 0; i < YEAR_MONTH_COUNT; i++) {
            // top and bottom center a dayWidth-tall square vertically within row i.
            float top = i * lineHeight + 0.5f * lineHeight - 0.5f * dayWidth;
            float bottom = i * lineHeight + 0.5f * lineHeight + 0.5f * dayWidth;
            float left = monthWith + spacing;

            List<Path> pathList = new ArrayList<>();
            for (int j = 0; j < MONTH_DAY_MAX; j++) {
                Path path = new Path();
                path.addRect(left, top, left + dayWidth, bottom, Path.Direction.CW);
                pathList.add(path);
                left += dayWidth;
            }
            pathMap.put(i, pathList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initRectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first defeats initRectF's early return, so the cells are rebuilt from the new
        // measured size.
        pathMap.clear();
        initRectF();
    }

    private Map<Integer, MonthClockInData> monthDataMap;

    /**
     * Keys are month numbers 1 to 12; onDraw looks up row k under key k + 1.
     */
    public void setData(Map<Integer, MonthClockInData> monthDataMap) {
        this.monthDataMap = monthDataMap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (monthDataMap == null) {
            return;
        }

        // Reset on each draw because the lambda below advances it once per row; it is a field
        // because a lambda cannot reassign a local variable.
        textStartY = 0;
        pathMap.forEach((k, list) -> {
            // A month with no data still advances textStartY, leaving its row blank.
            MonthClockInData monthData = monthDataMap.get(k + 1);
            if (monthData != null) {
                // The baseline sits at the bottom edge of the row's cells, so the label lines up
                // with the squares.
                canvas.drawText(monthData.getMonthDes(), 0, textStartY + lineHeight / 2 + dayWidth / 2, monthTextPaint);
                int splitPositionBegin = -1;
                // monthDayCount must not exceed 31, the number of cell paths per row.
                for (int i = 0; i < monthData.getMonthDayCount(); i++) {
                    if (monthData.getClockInTime().contains(i)) {
                        canvas.drawPath(list.get(i), clockInPaint);
                        // splitPositionBegin holds the index of the last marked day. Incrementing
                        // it and comparing it to i checks whether that day was i - 1. For example,
                        // with days 3 and 4 marked, i = 4 finds 3 + 1 == 4 and draws the divider.
                        // If day 5 is unmarked and day 6 is marked, 4 + 1 != 6, so no divider is
                        // drawn.
                        if (splitPositionBegin != -1 && ++splitPositionBegin == i) {
                            drawSplitLine(canvas, textStartY, i); // 画线
                        }
                        splitPositionBegin = i;
                    } else if (monthData.getUnClockInTime().contains(i)) {
                        canvas.drawPath(list.get(i), unClockInPaint);
                        if (splitPositionBegin != -1 && ++splitPositionBegin == i) {
                            drawSplitLine(canvas, textStartY, i);
                        }
                        splitPositionBegin = i;
                    } else {
                        canvas.drawPath(list.get(i), noNeedPaint);
                    }
                }
            }
            textStartY += lineHeight;
        });
    }

    /**
     * Top y of the row being drawn, updated only inside onDraw.
     */
    float textStartY = 0;
    /**
     * 画线
     */
    private void drawSplitLine(Canvas canvas, float startY, int position) {
        Log.d(TAG, "line position : " + position);
        // The line sits on the left edge of the cell at position, which is the shared border with
        // the previous cell. Its top and bottom match the cell bounds set in initRectF.
        float startX = monthWith + spacing + position * dayWidth;
        float startXY = startY + lineHeight / 2 - dayWidth / 2;
        float endX = startX;
        float endXY = startY + lineHeight / 2 + dayWidth / 2;
        canvas.drawLine(startX, startXY, endX, endXY, splitLinePaint);
    }
}
