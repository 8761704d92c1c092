// Stand-in for the NCalendar fork's WeekBar (not served here): the weekday names over a calendar,
// Monday first like the calendars.
package com.necer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class WeekBar extends View {
    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#99000000"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(paint.getTextSize() * 2.4f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(DAYS[i], getPaddingLeft() + w * i + w / 2f, y, paint);
        }
    }
}
