/*
 * Builds a SpannableStringBuilder in which one occurrence of a substring gets a foreground colour
 * or absolute size span. Each method finds the range with indexOf or lastIndexOf on the plain
 * string and covers key-length characters with SPAN_INCLUSIVE_EXCLUSIVE.
 */
package com.zalnerex.response.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.util.XHLog;

public class SpannableStringBuilderUtil {

    /**
     * Case-insensitive first match searched from index 0, delegating with an empty start.
     */
    public static SpannableStringBuilder create(String key, String wholeString, ForegroundColorSpan color) {
        AppMethodBeat.i(12595);
        SpannableStringBuilder spannableStringBuilder = create(key, "", wholeString, color);
        AppMethodBeat.o(12595);
        return spannableStringBuilder;
    }

    /**
     * The length of start, not its text, is where the case-insensitive search begins, so start
     * "ab" skips two characters; "Hello World" with search "world" colours characters 6 to 11.
     * With no match, setSpan receives -1, the exception is logged and the text comes back
     * unstyled.
     */
    public static SpannableStringBuilder create(String search, String start, String wholeString, ForegroundColorSpan color) {
        AppMethodBeat.i(12658);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeString);
        try {
            if (TextUtils.isEmpty(start)) {
                start = "";
            }
            spannableStringBuilder.setSpan(color, wholeString.toLowerCase().indexOf(search.toLowerCase(), start.length()), wholeString.toLowerCase().indexOf(search.toLowerCase(), start.length()) + search.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            XHLog.d("hyj", "找不到对应string");
        }
        AppMethodBeat.o(12658);
        return spannableStringBuilder;
    }

    /**
     * Case-sensitive last match; an absent key lets the setSpan exception reach the caller.
     */
    public static SpannableStringBuilder createLastIndex(String key, String wholeString, ForegroundColorSpan color) {
        AppMethodBeat.i(12662);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeString);
        spannableStringBuilder.setSpan(color, wholeString.lastIndexOf(key), wholeString.lastIndexOf(key) + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(12662);
        return spannableStringBuilder;
    }

    /**
     * Offsets come from wholeString but land on the caller's builder, so both must hold the same
     * text; returning the builder lets calls chain on one text.
     */
    public static SpannableStringBuilder create(String key, String wholeString, ForegroundColorSpan color, SpannableStringBuilder spannableStringBuilder) {
        AppMethodBeat.i(12667);
        spannableStringBuilder.setSpan(color, wholeString.indexOf(key), wholeString.indexOf(key) + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(12667);
        return spannableStringBuilder;
    }
    public static SpannableStringBuilder create(String key, String wholeString, AbsoluteSizeSpan size, SpannableStringBuilder spannableStringBuilder) {
        AppMethodBeat.i(12674);
        spannableStringBuilder.setSpan(size, wholeString.indexOf(key), wholeString.indexOf(key) + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(12674);
        return spannableStringBuilder;
    }
}
