/*
 * Serves the contiguous integer range minValue..maxValue to a wheel, with the value at each index
 * being minValue plus that index. Each item's text is built by applying the optional format
 * pattern, zero-padding single digits and appending the label. getItem also records every TextView
 * it styles in textViews. For plain TextView items, it highlights the one at position.
 */
package com.zalnerex.response.util.selecttime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Numeric wheel adapter.
 */
public class DefineTimeNumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * The default max value *
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Default min value
    private static final int DEFAULT_MIN_VALUE = 0;
    // Values

    private int minValue;
    private Context context;
    private int maxValue;

    // Format
    private String format;

    // 单位
    private String label;

    /**
     * Set by setPosition without any change event, so a new value only shows on the next getItem
     * call.
     */
    private int position = 0;

    /**
     * Holds the same values as the range; getItemText computes values from minValue and does not
     * read this list.
     */
    private List<Integer> dataList;

    public List<Integer> getDataList() {

        return dataList;
    }

    /**
     * Grows by each distinct TextView handed out by getTextView; the contains check keeps
     * duplicates out.
     */
    private ArrayList<View> textViews = new ArrayList<View>();


    public DefineTimeNumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public DefineTimeNumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        AppMethodBeat.i(12473);
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;

        initData();
        AppMethodBeat.o(12473);
    }


    /**
     * The range is inclusive: for example, min 0 and max 23 give 24 entries, 0 to 23. When min is
     * greater than max, the loop adds nothing.
     */
    private void initData() {
        AppMethodBeat.i(12482);
        dataList = new ArrayList<>();
        for (int i = minValue; i < maxValue + 1; i++) {
            dataList.add(i);
        }
        AppMethodBeat.o(12482);
    }

    public DefineTimeNumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }


    public ArrayList<View> getTestViews() {
        return textViews;
    }

    @Override
    public CharSequence getItemText(int index) {
        AppMethodBeat.i(12491);
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            String text = format != null ? String.format(format, value) : Integer.toString(value);
            AppMethodBeat.o(12491);
            return text;
        }
        AppMethodBeat.o(12491);
        return null;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count; for example, 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        AppMethodBeat.i(12509);
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, itemTextResourceId);
            textView.setTextColor(context.getResources().getColor(R.color.hint_black));
            // Without a unit argument, setTextSize treats 24 as scaled pixels (sp).
            textView.setTextSize(24);
            if (!textViews.contains(textView))
                textViews.add(textView);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                try {
                    // Pads only when the text is exactly the plain number. For example, "5"
                    // becomes "05" plus the label, while a format such as "%02d" that already
                    // produced "05" fails the equals check and is left as is. Non-numeric text
                    // throws NumberFormatException and is shown unpadded.
                    int i = Integer.parseInt(text + "");
                    if (i < 10 && text.toString().equals(Integer.toString(i))) {
                        textView.setText("0" + text + label);
                    } else {
                        textView.setText(text + label);
                    }
                } catch (Exception e) {
                    textView.setText(text + label);

                }

                // -1: the item is a plain TextView
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    // The item at position gets the highlighted styling and all others get the
                    // normal styling.
                    if (index == position) {
                        configureCurrentTextView(textView);

                    } else {
                        configureTextView(textView);

                    }
                }
            }
            AppMethodBeat.o(12509);
            return cachedView;
        }
        AppMethodBeat.o(12509);
        return null;
    }


    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

}
