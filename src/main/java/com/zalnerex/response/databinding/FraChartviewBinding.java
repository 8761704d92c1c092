/*
 * Binds the fra_chartview layout: a LinearLayout root holding one UseTimeChartView. inflate
 * creates the tree, and bind resolves the single child by ID and throws if it is absent. A
 * constructed binding therefore always has a non-null chartView.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.control.widget.UseTimeChartView;

public final class FraChartviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UseTimeChartView chartView;

    private FraChartviewBinding(@NonNull LinearLayout rootView,
            @NonNull UseTimeChartView chartView) {
        this.rootView = rootView;
        this.chartView = chartView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraChartviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraChartviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below instead of inflate, so the returned view is this
        // layout's root, which bind requires.
        View root = inflater.inflate(R.layout.fra_chartview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraChartviewBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        // There is only one lookup, so reaching the code after this block always means
        // R.id.chartView was not found under rootView.
        missingId: {
            id = R.id.chartView;
            UseTimeChartView chartView = rootView.findViewById(id);
            if (chartView == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for a root of any other type.
            return new FraChartviewBinding((LinearLayout) rootView, chartView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
