/*
 * Static string helpers: splitting with a per-piece callback, space stripping, truncation,
 * resource lookup, Chinese-labelled time formats for message lists, and EditText input filters.
 * The three time formatters share one pattern: a Calendar reads year, month and day for now, is
 * then reset to the given time, and the two dates are compared only within the same year and
 * month. The filter helpers append to the existing filter array, and removeBlankFilter switches
 * off BlankFilter instances added by setBlankFilter instead of removing them. Most methods pair
 * AppMethodBeat.i and .o with one id on every return path.
 */
package com.zalnerex.response.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.base.XhBaseApplication;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Receives each piece from splitString with its zero-based position.
     */
    public interface SplitCall {
        void splitCall(int index, String value);
    }

    /**
     * Scans from cursor to the next separator, hands that piece over and moves cursor past the
     * separator; the final piece runs to the end. Empty pieces are reported too: "a,,b" with ","
     * gives (0,"a"), (1,""), (2,"b"), "a," gives (0,"a"), (1,""), and "" gives a single call
     * (0,"").
     */
    public static void splitString(String string, String split, SplitCall splitCall) {
        AppMethodBeat.i(12564);
        int spLenght = split.length();
        int maxLenght = string.length();

        int cursor = 0;
        int currentSplitIndex = 0;
        while (true) {
            int index = string.indexOf(split, cursor);
            // No further separator makes the rest of the string the last piece, and this value is
            // also the loop's exit test below.
            int fixIndex = index == -1 ? maxLenght : index;
            String temp = string.substring(cursor, fixIndex);
            cursor = fixIndex + spLenght;
            splitCall.splitCall(currentSplitIndex++, temp);

            if (fixIndex == maxLenght) {
                AppMethodBeat.o(12564);
                return;
            }
        }
    }


    /**
     * 将字符串中的空格剔除
     *
     * @param str
     * @return
     */
    public static String trimAll(String str) {
        AppMethodBeat.i(12648);
        if (str == null) {
            AppMethodBeat.o(12648);
            return str;
        }

        // Only the plain space character matches, so tabs and line breaks stay.
        String regEx = " ";

        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        String trimStr = matcher.replaceAll("");

        AppMethodBeat.o(12648);
        return trimStr;
    }

    /**
     * 提取list的内容变为string
     *
     * @param strings
     * @return
     */
    public static String listToString(List<String> strings) {
        AppMethodBeat.i(12657);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            // Every element gets a trailing comma, so ["a","b"] becomes "a,b," and an empty list
            // becomes "".
            str.append(strings.get(i)).append(",");
        }
        String result = str.toString();
        AppMethodBeat.o(12657);
        return result;
    }

    /**
     * 截取自定义字符串长度
     *
     * @param str
     * @return
     */
    public static String subString(String str, int length) {
        AppMethodBeat.i(12660);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(12660);
            return "";
        }
        // A string shorter than length comes back whole, ("abc", 5) gives "abc"; otherwise it is
        // cut, ("abcdef", 3) gives "abc".
        if (str.length() < length) {
            AppMethodBeat.o(12660);
            return str;
        }
        String str1 = str.substring(0, length);
        AppMethodBeat.o(12660);
        return str1;
    }

    /**
     * 提取语言包字符串资源
     *
     * @param res
     * @return
     */
    public static String loadStringRes(int res) {
        AppMethodBeat.i(12664);
        // Reads through the static application context, so XhBaseApplication.mContext must be set
        // before the first call.
        String s = XhBaseApplication.mContext.getResources().getString(res);
        AppMethodBeat.o(12664);
        return s;
    }

    /**
     * 设置edittext不输入空格
     *
     * @param et
     */
    public static void setBlankFilter(EditText et) {
        AppMethodBeat.i(12671);
        BlankFilter filter = new BlankFilter();
        // The array is copied one slot longer and the new filter goes last, so earlier filters
        // keep running first; each call adds another BlankFilter.
        InputFilter[] filters = Arrays.copyOf(et.getFilters(), et.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        et.setFilters(filters);
        AppMethodBeat.o(12671);
    }

    /**
     * 设置最大行数后，不能出现空格换行
     *
     * @param editText
     */
    public static void setMaxLines(EditText editText, final int maxLines) {
        AppMethodBeat.i(12678);
        // The line count is read at each edit, so the check only applies once the field already
        // shows maxLines or more lines. From then on an insertion holding any whitespace, space or
        // newline, is dropped whole, while text without whitespace still goes through.
        InputFilter lineFilter = (source, start, end, dest, dstart, dend) -> {
            AppMethodBeat.i(12694);
            if (editText.getLineCount() >= maxLines) {
                for (int i = 0; i < source.length(); i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        AppMethodBeat.o(12694);
                        return "";
                    }
                }
            }
            AppMethodBeat.o(12694);
            return source;
        };
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = lineFilter;
        editText.setFilters(filters);
        AppMethodBeat.o(12678);
    }

    /**
     * Null and the empty string count as all whitespace and return true; the first non-whitespace
     * character returns false.
     */
    public static boolean allWitheSpace(String str) {
        AppMethodBeat.i(12682);
        if (str == null) {
            AppMethodBeat.o(12682);
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                AppMethodBeat.o(12682);
                return false;
            }
        }
        AppMethodBeat.o(12682);
        return true;
    }

    /**
     * 消息发送时间显示格式
     */
    public static String formatMsgTime(long time) {
        // Default result is "yyyy年M月d日", three spaces and a zero-padded HH:mm, with month and day
        // unpadded. Within the same year and month and under seven days back, the date is
        // replaced: same day leaves just the time, one day back gives "昨天", two to six days give
        // the weekday from TimeUtil. With today the 15th, the 14th at 8:05 gives "昨天   08:05".
        AppMethodBeat.i(12600);
        Calendar c = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        c.setTime(date);
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH) + 1;
        int day1 = c.get(Calendar.DATE);

        // From here c holds the message time, so the hour, minute and the weekday date below all
        // describe it.
        date = new Date(time);
        c.setTime(date);
        int year2 = c.get(Calendar.YEAR);
        int month2 = c.get(Calendar.MONTH) + 1;
        int day2 = c.get(Calendar.DATE);

        String hhString = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mmString = String.valueOf(c.get(Calendar.MINUTE));

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year2).append("年");
        if (String.valueOf(month2).length() < 2) {
            stringBuilder.append(month2).append("月");
        } else {
            stringBuilder.append(month2).append("月");
        }
        if (String.valueOf(day2).length() < 2) {
            stringBuilder.append(day2).append("日");
        } else {
            stringBuilder.append(day2).append("日");
        }
        // Only the day of month is compared, so the last day of the previous month keeps the full
        // date, and a later day this month gives a negative d that clears the date and leaves only
        // the time.
        int d = day1 - day2;
        if (year2 == year1 && month2 == month1 && d < 7) {
            stringBuilder.setLength(0);
            if (d == 1) {
                stringBuilder.append("昨天");
            }
            if (d > 1) {
                stringBuilder.append(TimeUtil.getWeekOfDate(date));
            }
        }
        // The separator is added only when a date or label remains, so a same-day result is just
        // the time.
        if (stringBuilder.length() > 0) {
            stringBuilder.append("   ");
        }

        // 0 + hhString is int plus String, prepending "0", so hour 9 becomes "09".
        stringBuilder.append(hhString.length() != 2 ? 0 + hhString : hhString).append(":");
        stringBuilder.append(mmString.length() != 2 ? 0 + mmString : mmString);


        String ss = stringBuilder.toString();
        AppMethodBeat.o(12600);
        return ss;
    }

    /**
     * 消息session列表显示时间的格式
     */
    public static String formatTimeForSession(long time) {
        // Returns exactly one of: the time for today, "昨天" for one day back, a weekday name for
        // two to six days back in the same month, or a date otherwise. A later day in the current
        // month gives a negative difference that hits default and returns "".
        AppMethodBeat.i(12621);
        Calendar c = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        c.setTime(date);
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH) + 1;
        int day1 = c.get(Calendar.DATE);

        date = new Date(time);
        c.setTime(date);
        int year2 = c.get(Calendar.YEAR);
        int month2 = c.get(Calendar.MONTH) + 1;
        int day2 = c.get(Calendar.DATE);

        String hh = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mm = String.valueOf(c.get(Calendar.MINUTE));

        StringBuilder stringBuilder = new StringBuilder();
        // Leaving the year or month, or going seven or more days back, picks the date form: "M/d"
        // such as "3/5", with "yyyy/" in front only when the year differs.
        if (year2 != year1 || month2 != month1 || day1 - day2 >= 7) {
            if (year2 != year1) {
                stringBuilder.append(year2).append("/");
            }
            if (String.valueOf(month2).length() < 2) {
                stringBuilder.append(month2).append("/");
            } else {
                stringBuilder.append(month2).append("/");
            }
            if (String.valueOf(day2).length() < 2) {
                stringBuilder.append(day2);
            } else {
                stringBuilder.append(day2);
            }
        } else {
            switch (day1 - day2) {
                case 0:
                    stringBuilder.setLength(0);
                    stringBuilder.append(hh.length() != 2 ? 0 + hh : hh)
                            .append(":")
                            .append(mm.length() != 2 ? 0 + mm : mm);
                    break;
                case 1:
                    stringBuilder.setLength(0);
                    stringBuilder.append("昨天");
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    String[] sevenDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                    // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes
                    // sevenDays from 0; Monday, 2, gives "星期一".
                    int w = c.get(Calendar.DAY_OF_WEEK) - 1;
                    if (w < 0) {
                        w = 0;
                    }
                    stringBuilder.setLength(0);
                    stringBuilder.append(sevenDays[w]);
                    break;
                default:
                    break;
            }
        }

        String ss = stringBuilder.toString();
        AppMethodBeat.o(12621);
        return ss;
    }

    /**
     * 格式化发送定时消息时间显示格式
     *
     * @param time
     */
    public static String formatTimeForMsgSendTime(long time) {
        // Default result is "M月d日" directly followed by HH:mm, such as "3月20日09:30". In the same
        // year and month, the same day gives just the time and the next day gives "明天 " before it;
        // past days or two or more days ahead keep the full date.
        AppMethodBeat.i(12644);
        Calendar c = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        c.setTime(date);
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH) + 1;
        int day1 = c.get(Calendar.DATE);

        date = new Date(time);
        c.setTime(date);
        int year2 = c.get(Calendar.YEAR);
        int month2 = c.get(Calendar.MONTH) + 1;
        int day2 = c.get(Calendar.DATE);

        String hh = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mm = String.valueOf(c.get(Calendar.MINUTE));

        StringBuilder stringBuilder = new StringBuilder();
        if (String.valueOf(month2).length() < 2) {
            stringBuilder.append(month2).append("月");
        } else {
            stringBuilder.append(month2).append("月");
        }
        if (String.valueOf(day2).length() < 2) {
            stringBuilder.append(day2).append("日");
        } else {
            stringBuilder.append(day2).append("日");
        }
        // d counts forward from today, so today is 0 and tomorrow 1; with today the 10th, the 11th
        // at 7:30 gives "明天 07:30".
        int d = day2 - day1;
        if (year1 == year2 && month1 == month2 && d <= 1 && d >= 0) {
            stringBuilder.setLength(0);
            if (d == 1) {
                stringBuilder.append("明天").append(" ");
            }
        }

        stringBuilder.append(hh.length() != 2 ? 0 + hh : hh).append(":")
                .append(mm.length() != 2 ? 0 + mm : mm);
        String ss = stringBuilder.toString();
        AppMethodBeat.o(12644);
        return ss;
    }

    /**
     * 获取两个字的转换
     *
     * @param str
     * @return
     */
    public static String subString2(String str) {
        // Removes plain spaces, then returns the last two characters or the single remaining one:
        // "a b c" gives "bc", "x" gives "x", and only spaces gives "".
        AppMethodBeat.i(12574);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(12574);
            return "";
        }
        str = str.replace(" ", "");
        String displayS;
        if (str.length() >= 2) {
            displayS = str.substring(str.length() - 2, str.length());
        } else {
            displayS = str.substring(0, Math.min(1, str.length()));
        }
        AppMethodBeat.o(12574);
        return displayS;
    }

    public static String covertNull(String nullS) {
        return nullS == null ? "" : nullS;
    }
    public static String empty() {
        return "";
    }


    /**
     * Blocks a typed single space while blankEnable is true; it starts enabled and
     * removeBlankFilter turns it off.
     */
    public static class BlankFilter implements InputFilter {
        boolean blankEnable = true;

        public boolean isBlankEnable() {
            return blankEnable;
        }

        public void setBlankEnable(boolean blankEnable) {
            this.blankEnable = blankEnable;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            AppMethodBeat.i(12692);
            if (!blankEnable) {
                AppMethodBeat.o(12692);
                return source;
            }
            // contentEquals compares the whole inserted text, so only an insertion of exactly one
            // space is dropped; pasted "a b" still passes.
            if (" ".contentEquals(source)) {
                AppMethodBeat.o(12692);
                return "";
            }
            AppMethodBeat.o(12692);
            return source;
        }
    }

    /**
     * Disables each BlankFilter but leaves it in the array; a later setBlankFilter appends a new
     * enabled one beside it.
     */
    public static void removeBlankFilter(EditText editText) {
        AppMethodBeat.i(12687);
        InputFilter[] filters = editText.getFilters();
        // A null filter array skips the loop.
        for (int i = 0; filters != null && i < filters.length; i++) {
            InputFilter filter = filters[i];
            if (filter instanceof BlankFilter) {
                ((BlankFilter) filter).setBlankEnable(false);
            }
        }
        AppMethodBeat.o(12687);
    }
}
