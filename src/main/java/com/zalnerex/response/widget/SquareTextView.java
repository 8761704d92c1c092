/*
 * A text view that can be forced square, with a width no smaller than the measured width of a
 * sample text plus horizontal padding. Measuring runs normally first. If square is on and the
 * width is nonzero, the view is measured again with that width as an exact size for both
 * dimensions. The one-argument constructor reads no attributes, so square stays false there.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zalnerex.response.R;

/**
 *
 * desc: 宽高相等的文本控件，宽度不小于 minText 所需的宽度
 */
public class SquareTextView extends androidx.appcompat.widget.AppCompatTextView {
    boolean square;
    Paint paint = new Paint();
    String minText;
    int minWidth;

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustTextSize(attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustTextSize(attrs);
    }

    private void adjustTextSize(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WidthDensityTextView);
        square = a.getBoolean(R.styleable.WidthDensityTextView_advanceTextView_square, false);
        minText = a.getString(R.styleable.WidthDensityTextView_adjustText);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A second super.onMeasure pass with the same EXACTLY spec in both dimensions makes height
        // equal width.
        if (square && width != 0) {
            width = measureMinWidth(width);
            width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(width, width);
        }
    }

    /**
     * minText is measured at the view's current text size, and padding is added on both sides. For
     * example, text measuring 20 px with 8 px padding on each side gives 36, so a measured width
     * of 30 grows to 36 while 50 stays 50.
     */
    private int measureMinWidth(int originWidth) {
        // An empty or unset minText applies no minimum, and the measured width is kept.
        if (!TextUtils.isEmpty(minText)) {
            paint.setTextSize(getTextSize());
            minWidth = (int) paint.measureText(minText) + getPaddingLeft() + getPaddingRight();
            if (originWidth <= minWidth) {
                return minWidth;
            }
        }
        return originWidth;
    }
}
