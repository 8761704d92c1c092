/*
 * Builds a list of seven consecutive days starting at a given timestamp and serves it to a wheel
 * widget through AbstractWheelTextAdapter. Only the constructor that takes startTime fills the
 * list, through initData; the other constructors leave it null, so getItemsCount reports 0 for
 * them. getItemText and getItem render each entry's title, while getDateTimeByPosition and
 * getCurrentItemByTime map between wheel positions and days using each entry's yyyy-MM-dd content
 * string. The static getWeek turns a timestamp into a weekday label for the later entries.
 */
package com.zalnerex.response.util.selecttime;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.common.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter for the seven days starting at a given time
 */
public class DayWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * One TimeEntity per day in date order, so a list index is also the wheel position.
     */
    private List<TimeEntity> list;

    protected DayWheelAdapter(Context context) {
        super(context);
    }

    protected DayWheelAdapter(Context context, int itemResource) {
        super(context, itemResource);
    }

    protected DayWheelAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    /**
     * Every return path of the traced methods calls AppMethodBeat.o with the same id as the
     * matching AppMethodBeat.i, keeping the trace calls paired.
     */
    public DayWheelAdapter(Context context, long startTime) {
        super(context);
        AppMethodBeat.i(12498);
        initData(startTime);
        AppMethodBeat.o(12498);
    }

    /**
     * Appends rather than replaces, and the list is created only when null; it is called once,
     * from the constructor. Entries 0 to 2 get relative-day titles (entry 0 shows no date), and
     * entries 3 to 6 get the month-day string plus the weekday as the title and the month-day
     * string as otherContent; content is always the yyyy-MM-dd key.
     */
    private void initData(long startTime) {
        AppMethodBeat.i(12511);
        if (list == null)
            list = new ArrayList<>();
        // SimpleDateFormat uses the device's default time zone, so day boundaries and the keys
        // follow that zone.
        SimpleDateFormat sdfOne = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfTwo = new SimpleDateFormat("MM月dd日");

        for (int i = 0; i < 7; i++) {
            String formatOne = sdfOne.format(startTime);
            String formatTwo = sdfTwo.format(startTime);
            switch (i) {
                case 0:
                    list.add(new TimeEntity("今天", formatOne, "今天"));
                    break;
                case 1:
                    list.add(new TimeEntity(formatTwo+" 明天", formatOne, "明天"));
                    break;
                case 2:
                    list.add(new TimeEntity(formatTwo+" 后天", formatOne, "后天"));
                    break;
                default:
                    // The weekday comes from the same timestamp that was just formatted, so title
                    // and key describe the same day.
                    String weekOrder = getWeek(startTime);
                    list.add(new TimeEntity(formatTwo+" "+weekOrder, formatOne, formatTwo));
                    break;

            }
            // Each step adds Constants.ONE_DAY in milliseconds to the running timestamp.
            startTime = startTime + Constants.ONE_DAY;
        }
        AppMethodBeat.o(12511);

    }

    /**
     * Returns null only when the list was never built; an index outside 0 to size-1 makes list.get
     * throw IndexOutOfBoundsException.
     */
    public TimeEntity getDateTimeByPosition(int index) {
        AppMethodBeat.i(12513);
        if (list != null) {
            TimeEntity entity = list.get(index);
            AppMethodBeat.o(12513);
            return entity;
        }
        AppMethodBeat.o(12513);
        return null;
    }


    @Override
    public int getItemsCount() {
        AppMethodBeat.i(12515);
        int value = (list == null) ? 0 : list.size();
        AppMethodBeat.o(12515);
        return value;

    }

    @Override
    protected CharSequence getItemText(int index) {
        AppMethodBeat.i(12519);
        // There is no range check here, so an index outside the list throws from list.get.
        CharSequence text = list.get(index).getTitle();
        AppMethodBeat.o(12519);
        return text;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Styling is reapplied on every call because a recycled cachedView keeps whatever state it
        // had before.
        AppMethodBeat.i(12527);
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, itemTextResourceId);
            textView.setTextColor(context.getResources().getColor(R.color.color_black));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that already
            // returns pixels.
            textView.setTextSize(0, context.getResources().getDimension(R.dimen.sp_18));
            textView.setGravity(Gravity.END);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            CharSequence text = getItemText(index);
            if (text == null) {
                text = "";
            }
            textView.setText(text);

            AppMethodBeat.o(12527);
            return cachedView;
        }
        AppMethodBeat.o(12527);
        return null;
    }


    /** 根据时间戳获取星期几 */
    public static String getWeek(long time) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch
        // matches; it uses the default time zone.
        AppMethodBeat.i(12538);
        String Week = "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int wek = c.get(Calendar.DAY_OF_WEEK);
        if (wek == 1) {
            Week += "星期日";
        }
        if (wek == 2) {
            Week += "星期一";
        }
        if (wek == 3) {
            Week += "星期二";
        }
        if (wek == 4) {
            Week += "星期三";
        }
        if (wek == 5) {
            Week += "星期四";
        }
        if (wek == 6) {
            Week += "星期五";
        }
        if (wek == 7) {
            Week += "星期六";
        }
        AppMethodBeat.o(12538);
        return Week;
    }

    /**
     * Matching is on the formatted day string, so any time within the same calendar day picks that
     * entry. A timestamp outside the seven days falls back to position 0.
     */
    public int getCurrentItemByTime(long startTime) {
        AppMethodBeat.i(12542);
        SimpleDateFormat sdfOne = new SimpleDateFormat("yyyy-MM-dd");
        String targetTime = sdfOne.format(startTime);

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getContent(), targetTime)) {
                AppMethodBeat.o(12542);
                return i;
            }
        }
        AppMethodBeat.o(12542);
        return 0;
    }


    /**
     * title is the text shown on the wheel, content is the yyyy-MM-dd key used for lookups, and
     * otherContent is a short label for the day.
     */
    public static class TimeEntity {
        private String title;
        private String content;
        private String otherContent;

        public TimeEntity(String title, String content, String otherContent) {
            this.title = title;
            this.content = content;
            this.otherContent = otherContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOtherContent() {
            return otherContent;
        }

        public void setOtherContent(String otherContent) {
            this.otherContent = otherContent;
        }
    }
}
