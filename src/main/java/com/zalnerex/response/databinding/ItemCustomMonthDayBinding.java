/*
 * Binds item_custom_month_day, a ConstraintLayout holding one required TextView, tvMonthDay.
 * inflate delegates to bind, which requires that single child and throws a NullPointerException
 * with its resource name if it is absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemCustomMonthDayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMonthDay;

    private ItemCustomMonthDayBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvMonthDay) {
        this.rootView = rootView;
        this.tvMonthDay = tvMonthDay;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getRootView return one object. getRoot only widens it to View and adds the
        // trace calls.
        AppMethodBeat.i(14032);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(14032);
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemCustomMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14014);
        // Inflates without a parent, so the caller owns attaching the returned root.
        ItemCustomMonthDayBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(14014);
        return obj;
    }

    @NonNull
    public static ItemCustomMonthDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14021);
        // false makes the inflater return the layout root instead of the parent. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_custom_month_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCustomMonthDayBinding obj = bind(root);
        AppMethodBeat.o(14021);
        return obj;
    }

    @NonNull
    public static ItemCustomMonthDayBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14029);
        // id holds the first required view that could not be found.
        int id;
        // tv_month_day is the only required child, so when this block breaks, id can only be
        // R.id.tv_month_day.
        missingId: {
            id = R.id.tv_month_day;
            TextView tvMonthDay = rootView.findViewById(R.id.tv_month_day);
            if (tvMonthDay == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException
            // after the child was found.
            ItemCustomMonthDayBinding obj = new ItemCustomMonthDayBinding((ConstraintLayout) rootView, tvMonthDay);
            AppMethodBeat.o(14029);
            return obj;
        }
        // The message names the full resource name of tv_month_day.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14029);
        throw exp;
    }
}
