/*
 * Text view that, when marked square, measures itself again as an exact square whose side is at
 * least as wide as a sample text. Only the constructors that receive an AttributeSet read
 * attributes, so the one-argument constructor leaves square false and the sample text null.
 * onMeasure measures normally, then passes the widened width as both the exact width and the exact
 * height.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalnerex.response.R;

public class WidthDensityTextView extends androidx.appcompat.widget.AppCompatTextView {
    String minText;
    int minWidth;
    boolean square;
    Paint paint = new Paint();

    public WidthDensityTextView(Context context) {
        super(context);
    }

    public WidthDensityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        adjustTextSize(attrs);
    }

    public WidthDensityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        adjustTextSize(attrs);
    }

    private void adjustTextSize(@Nullable AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WidthDensityTextView);
        square = ta.getBoolean(R.styleable.WidthDensityTextView_advanceTextView_square, false);
        minText = ta.getString(R.styleable.WidthDensityTextView_adjustText);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If we're square, then use our width for our height.
        int width = getMeasuredWidth();
        // A zero width skips the square pass and keeps the first measurement.
        if (square && width != 0) {
            int newMeasureSpec = MeasureSpec.makeMeasureSpec(measureMinWidth(width), MeasureSpec.EXACTLY);
            super.onMeasure(newMeasureSpec, newMeasureSpec);
        }
    }

    private int measureMinWidth(int width) {
        if (!TextUtils.isEmpty(minText)) {
            paint.setTextSize(getTextSize());
            // Sample text width plus horizontal padding; 40px of text with 8px padding on each
            // side gives 56, so a 50px width grows to 56, while 70 stays 70.
            int minWidth = (int) paint.measureText(minText) + getPaddingLeft() + getPaddingRight();
            this.minWidth = minWidth;
            width = width >= minWidth ? width : minWidth;
        }
        return width;
    }
}
