/*
 * Attaches a long-press selection to one TextView. The constructor installs the long-click
 * listener. select() marks the whole text with a background-colour span, and showMenu() then opens
 * a popup just above the view; reset() undoes both. The helper keeps the unhighlighted text in
 * originText and the live popup in menuWindow so that reset() can restore the text and close the
 * menu. Each select() calls reset() first, so at most one popup and one span are live. A listener
 * hears onLongClick, then onTextSelected, then onDismiss when the popup closes and onReset when
 * the text is restored.
 */
package com.zalnerex.response.widget.selecttext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text selection on a TextView: a long press selects its text, highlights it, reports it to the OnSelectListener and shows a menu of the added items above it. A
 * tap on an item runs it and clears the selection.
 */
public class SelectTextHelper {

    /**
     * Callbacks into the host. The helper itself calls onLongClick, onTextSelected, onDismiss and
     * onReset, each only after checking that a listener has been set.
     */
    public interface OnSelectListener {
        void onClick(View v);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    /**
     * Runs before the helper calls reset(), so the TextView still shows the highlighted text while
     * this runs.
     */
    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * One popup entry as passed to Builder.addItem; an iconRes of 0 means the entry shows no icon.
     */
    private static class MenuItem {
        final int iconRes;
        final String title;
        final OnItemClickListener listener;

        MenuItem(int iconRes, String title, OnItemClickListener listener) {
            this.iconRes = iconRes;
            this.title = title;
            this.listener = listener;
        }
    }

    private final TextView textView;
    private final int selectedColor;
    /**
     * Holds the same list object as the Builder, not a copy, so items added to the Builder after
     * build() also appear in later menus.
     */
    private final List<MenuItem> items;
    private OnSelectListener selectListener;
    /**
     * Non-null from showMenu() until reset() dismisses the popup and clears it.
     */
    private PopupWindow menuWindow;
    /**
     * Set by select(). Together with originText it tells reset() that there is a highlight to
     * undo.
     */
    private BackgroundColorSpan selectionSpan;
    /**
     * The text as it was before highlighting; reset() puts it back in place of the spanned copy.
     */
    private CharSequence originText;

    private SelectTextHelper(Builder builder) {
        textView = builder.textView;
        selectedColor = builder.selectedColor;
        items = builder.items;
        // The listener hears onLongClick before select() changes the text. Returning true marks
        // the long press as handled.
        textView.setOnLongClickListener(v -> {
            if (selectListener != null) {
                selectListener.onLongClick(v);
            }
            select(v);
            return true;
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Always selects the entire text because start and end are fixed at 0 and the length. For
     * "hello" the span covers 0..5, and onTextSelected gets all five characters.
     */
    private void select(View v) {
        // Clears any earlier highlight and popup first. Otherwise originText would capture the
        // already-highlighted text and the first popup would stay open.
        reset();
        CharSequence text = textView.getText();
        // With null or empty text nothing is highlighted and no menu opens, but the reset above
        // has still run.
        if (text == null || text.length() == 0) {
            return;
        }
        originText = text;
        int start = 0;
        int end = text.length();
        // Works on a copy so the span is added without touching the CharSequence kept in
        // originText.
        SpannableString spannable = new SpannableString(text);
        selectionSpan = new BackgroundColorSpan(selectedColor);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the highlight from growing over text inserted at its
        // edges.
        spannable.setSpan(selectionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        if (selectListener != null) {
            // The reported text comes from the unhighlighted original, so it carries no selection
            // span.
            selectListener.onTextSelected(text.subSequence(start, end));
        }
        // The menu opens only after the listener has been told about the selection.
        showMenu();
    }

    /**
     * Builds a horizontal strip (LinearLayout's default orientation) with one TextView per item
     * and shows it in a popup placed right above the TextView.
     */
    private void showMenu() {
        // With no items there is no popup: menuWindow stays null and onDismiss never fires for
        // this selection.
        if (items.isEmpty()) {
            return;
        }
        LinearLayout layout = new LinearLayout(textView.getContext());
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        // Converts 10 dp to pixels for the current density; at a density of 3.0 this gives 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                textView.getResources().getDisplayMetrics());
        for (MenuItem item : items) {
            TextView itemView = new TextView(textView.getContext());
            itemView.setText(item.title);
            itemView.setTextColor(Color.WHITE);
            itemView.setPadding(padding, padding, padding, padding);
            // Places the icon in the top compound-drawable slot, so it sits above the title.
            if (item.iconRes != 0) {
                itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            }
            // Each click runs the item, then reset(). reset() closes the popup, which fires
            // onDismiss, before it restores the text and fires onReset.
            itemView.setOnClickListener(view -> {
                item.listener.onClick();
                reset();
            });
            layout.addView(itemView);
        }
        // Passing focusable false means the popup does not take focus from the window below it.
        menuWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside closes the popup through the dismiss listener below, but the highlight
        // stays until reset() runs.
        menuWindow.setOutsideTouchable(true);
        menuWindow.setOnDismissListener(() -> {
            if (selectListener != null) {
                selectListener.onDismiss();
            }
        });
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        // The layout is measured before it is shown so its height is known; UNSPECIFIED lets it
        // take its natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(unspecified, unspecified);
        // The popup's top is set to the view's screen top minus the popup height, so its bottom
        // edge meets the view's top. A view at y=400 with a 120 px menu puts the popup at y=280.
        menuWindow.showAtLocation(textView, Gravity.TOP | Gravity.START, location[0],
                location[1] - layout.getMeasuredHeight());
    }

    /** Clears the selection and closes the menu. */
    public void reset() {
        // Both steps are guarded, so a call with nothing selected does nothing.
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        // Both fields set means a highlight is active. Restoring originText drops the spanned
        // copy, and onReset fires only when a highlight was actually undone.
        if (selectionSpan != null && originText != null) {
            textView.setText(originText);
            selectionSpan = null;
            if (selectListener != null) {
                selectListener.onReset();
            }
        }
    }

    /**
     * Collects the colour settings and menu items; build() hands its item list to the helper by
     * reference.
     */
    public static class Builder {
        private final TextView textView;
        private int cursorHandleColor = Color.GREEN;
        private float cursorHandleSizeInDp = 24f;
        private int selectedColor = Color.parseColor("#3308CC4D");
        private boolean selectAll = true;
        private final List<MenuItem> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            cursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            cursorHandleSizeInDp = size;
            return this;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        /**
         * Items appear in the menu in the order they are added.
         */
        public Builder addItem(int iconRes, String title, OnItemClickListener listener) {
            items.add(new MenuItem(iconRes, title, listener));
            return this;
        }

        /**
         * Each build() sets a new long-click listener on the TextView, which replaces any listener
         * an earlier helper installed.
         */
        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
