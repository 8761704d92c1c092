/*
 * Fits text into a TextView's line budget. When the text has to be cut, it appends an action label
 * in the given color; otherwise it shows the full text followed by the uncolored label. The width
 * budget comes from getMeasuredWidth, so the view should be measured before this runs.
 */
package com.xh.module.taskrewardpar.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description : 改变TextView的文字样式
 */
public class TextViewSpanUtil {

    public static void toggleEllipsize(Context context, TextView tvContent, int maxLines, String originText, String action, int colorRes) {
        AppMethodBeat.i(17399);
        // Null or empty text is shown as is, with no label. Below this point, action must be
        // non-null.
        if (TextUtils.isEmpty(originText)) {
            tvContent.setText(originText);
            AppMethodBeat.o(17399);
            return;
        }
        // 控件左右padding
        int paddingStart = tvContent.getPaddingLeft();
        int paddingEnd = tvContent.getPaddingRight();
        TextPaint paint = tvContent.getPaint();
        // “点开”的文字尺寸
        float endTextWidth = tvContent.getTextSize() * action.length();
        // 截取前需要显示的文本，用以控制文本显示
        CharSequence charSequence = TextUtils.ellipsize(originText, paint, (tvContent.getMeasuredWidth() - paddingStart - paddingEnd) * maxLines - endTextWidth, TextUtils.TruncateAt.END);
        // 控制文字截取判断
        int charLength = charSequence.length();
        // A non-empty result shorter than the input means the text was cut. An empty result, or
        // one at full length, falls to the full-text branch.
        if (charLength > 0 && charLength < originText.length()) {
            // 超出截取范围，走中断
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            CharSequence append = charSequence + action;
            SpannableStringBuilder builder = new SpannableStringBuilder(append);
            // 改变“点开”的文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorRes));
            // The color span covers only the appended label, the last action.length() characters.
            builder.setSpan(foregroundColorSpan, append.length() - action.length(), append.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        } else {
            final String s = originText + action;
            tvContent.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tvContent.setText(s);
        }
        AppMethodBeat.o(17399);
    }
}
