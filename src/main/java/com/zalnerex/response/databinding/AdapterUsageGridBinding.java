/*
 * Binds the adapter_usage_grid layout, holding two TextViews under a ConstraintLayout root. Both
 * inflate overloads hand the inflated root to bind. bind finds both children, or throws naming the
 * first one missing, and only then calls the private constructor, so neither field is ever null.
 * getRoot and getRootView return the same root, and each method except getRootView is wrapped in
 * AppMethodBeat.i and AppMethodBeat.o calls sharing one number.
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

public final class AdapterUsageGridBinding implements ViewBinding {
    /**
     * Only reachable through getRootView or getRoot. It holds the view given to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView tvName;
    public final TextView tvTimeExpend;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13357);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(13357);
        return rootView;
    }

    private AdapterUsageGridBinding(ConstraintLayout rootView, TextView tvName, TextView tvTimeExpend) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvTimeExpend = tvTimeExpend;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static AdapterUsageGridBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13345);
        AdapterUsageGridBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13345);
        return inflate;
    }

    /**
     * attachToRoot is false, so the returned view is the layout root, and the parent only
     * contributes layout params. When z is true, viewGroup must be non-null because addView is
     * then called on it.
     */
    public static AdapterUsageGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13351);
        View inflate = layoutInflater.inflate(R.layout.adapter_usage_grid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AdapterUsageGridBinding bind = bind(inflate);
        AppMethodBeat.o(13351);
        return bind;
    }

    /**
     * tv_name is looked up first, then tv_time_expend. If tv_name is missing, i stays R.id.tv_name
     * and the second lookup never runs.
     */
    public static AdapterUsageGridBinding bind(View view) {
        AppMethodBeat.i(13356);
        int i = R.id.tv_name;
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        if (tvName != null) {
            i = R.id.tv_time_expend;
            TextView tvTimeExpend = (TextView) view.findViewById(R.id.tv_time_expend);
            if (tvTimeExpend != null) {
                AdapterUsageGridBinding adapterUsageGridBinding = new AdapterUsageGridBinding((ConstraintLayout) view, tvName, tvTimeExpend);
                AppMethodBeat.o(13356);
                return adapterUsageGridBinding;
            }
        }
        // The message is the fixed prefix joined with getResourceName of i, the full resource name
        // of the missing child. o is called before throwing to balance the i call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13356);
        throw nullPointerException;
    }
}
