/*
 * Draws a single dashed line through the middle of the view, vertical or horizontal as an XML
 * attribute chooses. The constructor reads the color and orientation first, then init builds one
 * stroke paint with a 1dp width and a 3dp-on, 3dp-off dash pattern. onDraw reuses that paint every
 * frame, and onLayout writes the view's window position into a shared two-element array.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.zalnerex.response.R;

public class VerticalDashView extends View {
    private int dashColor;
    private Paint mDashPaint;
    private Rect mRect;
    private boolean isVertical = false;//是否是纵向分割线  true:垂直分割线 false:水平分割线

    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalDashView);
        dashColor = array.getColor(R.styleable.VerticalDashView_dash_color, Color.parseColor("#CCCCCC"));
        isVertical = array.getBoolean(R.styleable.VerticalDashView_dash_is_vertical, false);
        array.recycle();
        // init must come after the attributes are read, because the paint takes dashColor once,
        // when it is created.
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Draws this view in a software layer, where the dash path effect is applied to
            // drawLine.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        //划线宽度
        float widthSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displaymetrics);
        //划线间距
        float mGapLen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displaymetrics);
        //划线长度
        float mLineLen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displaymetrics);

        this.mDashPaint = new Paint();
        this.mDashPaint.setColor(dashColor);
        this.mDashPaint.setStyle(Paint.Style.STROKE);
        this.mDashPaint.setStrokeWidth(widthSize);
        this.mDashPaint.setAntiAlias(true);
        // Dash 3dp, gap 3dp, phase 0; at density 2 that is 6px on, 6px off with a 2px stroke.
        this.mDashPaint.setPathEffect(new DashPathEffect(new float[]{mLineLen, mGapLen}, 0));

        mRect = new Rect();
    }

    int[] location = new int[2];

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getLocationInWindow(location);//基于窗口左上角最左、上坐标
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isVertical) {
            // Uses width, not absolute coordinates, so the line stays in local space; a 10px wide
            // view draws at x=5 from the top to its height.
            int mCenterX = (getRight() - getLeft()) / 2;
            canvas.drawLine(mCenterX, 0, mCenterX, getBottom() - getTop(), mDashPaint);
        } else {
            // Integer division rounds down, so a 5px tall view draws at y=2 across its full width.
            int mCenterY = (getBottom() - getTop()) / 2;
            int endX = getRight() - getLeft();
            canvas.drawLine(0, mCenterY, endX, mCenterY, this.mDashPaint);
        }
    }
}
