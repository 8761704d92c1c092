/*
 * Text view for a count badge that measures itself as a square when its text is one character
 * long.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MsgCounter extends AppCompatTextView {
    public MsgCounter(Context context) {
        super(context);
    }

    public MsgCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(11978);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 单个字符时测量为正方形
        if (getText().toString().length() == 1) {
            int max;
            if (height > 100) {
                max = width;
            } else {
                max = height;
            }
            if (width > max) {
                max = width;
            }
            // Passing an EXACTLY spec for both dimensions to a second super.onMeasure fixes the
            // measured size at max by max.
            int makeMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(makeMeasureSpec, makeMeasureSpec);
        }
        AppMethodBeat.o(11978);
    }
}
