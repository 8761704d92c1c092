/*
 * Binds the adapter_usage_detail layout: four children under a ConstraintLayout root are found by
 * ID and kept as final public fields. inflate builds the views and passes the root to bind. bind
 * checks each child in order and constructs the binding only if none is missing. Because the
 * constructor is private and called only there, all fields are non-null on any instance. Every
 * method except getRootView sits between AppMethodBeat.i and AppMethodBeat.o calls with a shared
 * number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class AdapterUsageDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvDate;
    public final TextView tvTime;
    /**
     * Declared as a TextView, and bind casts the v_progress lookup to TextView, so the layout's
     * v_progress must be a TextView or a subclass of it.
     */
    public final TextView vProgress;
    /**
     * Declared as a plain View, so bind stores the v_split lookup without a cast, and any view
     * type passes.
     */
    public final View vSplit;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(12994);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(12994);
        return rootView;
    }

    private AdapterUsageDetailBinding(ConstraintLayout rootView, TextView tvDate, TextView tvTime, TextView vProgress, View vSplit) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.vProgress = vProgress;
        this.vSplit = vSplit;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static AdapterUsageDetailBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(12979);
        AdapterUsageDetailBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(12979);
        return inflate;
    }

    /**
     * The inflater never attaches, so it returns the new root itself, and the parent, when given,
     * only supplies layout params. With z true, the root is added to viewGroup afterwards, which
     * needs a non-null viewGroup.
     */
    public static AdapterUsageDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(12985);
        View inflate = layoutInflater.inflate(R.layout.adapter_usage_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AdapterUsageDetailBinding bind = bind(inflate);
        AppMethodBeat.o(12985);
        return bind;
    }

    /**
     * The order of lookups is tv_date, tv_time, v_progress, then v_split. i tracks the ID being
     * looked up, so the exception names the first one missing. The root must be a ConstraintLayout
     * for the constructor cast.
     */
    public static AdapterUsageDetailBinding bind(View view) {
        AppMethodBeat.i(12990);
        int i = R.id.tv_date;
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        if (tvDate != null) {
            i = R.id.tv_time;
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            if (tvTime != null) {
                i = R.id.v_progress;
                TextView vProgress = (TextView) view.findViewById(R.id.v_progress);
                if (vProgress != null) {
                    i = R.id.v_split;
                    // findViewById is already typed as View, so no cast is needed for this field.
                    View vSplit = view.findViewById(R.id.v_split);
                    if (vSplit != null) {
                        AdapterUsageDetailBinding adapterUsageDetailBinding = new AdapterUsageDetailBinding((ConstraintLayout) view, tvDate, tvTime, vProgress, vSplit);
                        AppMethodBeat.o(12990);
                        return adapterUsageDetailBinding;
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if v_split is absent, the first three
        // lookups succeeded and the message ends with v_split's full resource name. o is called
        // before throwing so the i at the top is balanced.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(12990);
        throw nullPointerException;
    }
}
