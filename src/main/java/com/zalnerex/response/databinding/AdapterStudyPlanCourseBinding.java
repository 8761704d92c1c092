/*
 * Binds the adapter_study_plan_course layout: seven child views (two ImageViews and five
 * TextViews) are looked up under a ConstraintLayout root and kept as final public fields. Both
 * inflate overloads pass the inflated root to bind. bind is the only caller of the private
 * constructor, and it calls it only after every lookup succeeded, so no field of an instance is
 * null. getRoot and getRootView return the same object. getRoot is typed as View for the
 * ViewBinding interface. Each method except getRootView opens with AppMethodBeat.i and closes with
 * AppMethodBeat.o under one number, on both the return and the throw path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class AdapterStudyPlanCourseBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView ivJoined;
    /**
     * Kept private and exposed only through getRootView or getRoot. It is the same object passed
     * to bind.
     */
    private final ConstraintLayout rootView;
    public final TextView tvContent;
    public final TextView tvCount;
    public final TextView tvName;
    public final TextView tvSplit;
    public final TextView tvTime;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(12968);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(12968);
        return rootView;
    }

    private AdapterStudyPlanCourseBinding(ConstraintLayout rootView, ImageView ivIcon, ImageView ivJoined, TextView tvContent, TextView tvCount, TextView tvName, TextView tvSplit, TextView tvTime) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivJoined = ivJoined;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvSplit = tvSplit;
        this.tvTime = tvTime;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. Layout params declared on the root are
     * not applied from any parent.
     */
    public static AdapterStudyPlanCourseBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(12942);
        AdapterStudyPlanCourseBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(12942);
        return inflate;
    }

    /**
     * attachToRoot is always false here, so the inflater returns the inflated root itself. The
     * parent, if given, only supplies layout params. Attaching happens separately when z is true,
     * and then viewGroup must not be null, since addView is called on it.
     */
    public static AdapterStudyPlanCourseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(12948);
        View inflate = layoutInflater.inflate(R.layout.adapter_study_plan_course, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AdapterStudyPlanCourseBinding bind = bind(inflate);
        AppMethodBeat.o(12948);
        return bind;
    }

    /**
     * Accepts a root inflated elsewhere, for example by a list adapter. The lookups run in field
     * order from iv_icon to tv_time, and the first one that returns null ends the search.
     */
    public static AdapterStudyPlanCourseBinding bind(View view) {
        AppMethodBeat.i(12965);
        // i always holds the ID of the lookup in progress. If iv_joined is missing, i equals
        // R.id.iv_joined when the exception is built.
        int i = R.id.iv_icon;
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        if (ivIcon != null) {
            i = R.id.iv_joined;
            ImageView ivJoined = (ImageView) view.findViewById(R.id.iv_joined);
            if (ivJoined != null) {
                i = R.id.tv_content;
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                if (tvContent != null) {
                    i = R.id.tv_count;
                    TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
                    if (tvCount != null) {
                        i = R.id.tv_name;
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        if (tvName != null) {
                            i = R.id.tv_split;
                            TextView tvSplit = (TextView) view.findViewById(R.id.tv_split);
                            if (tvSplit != null) {
                                i = R.id.tv_time;
                                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                                if (tvTime != null) {
                                    // Casting view to ConstraintLayout means the root passed in
                                    // must be that type. A root of any other type throws
                                    // ClassCastException here even though all seven children were
                                    // found.
                                    AdapterStudyPlanCourseBinding adapterStudyPlanCourseBinding = new AdapterStudyPlanCourseBinding((ConstraintLayout) view, ivIcon, ivJoined, tvContent, tvCount, tvName, tvSplit, tvTime);
                                    AppMethodBeat.o(12965);
                                    return adapterStudyPlanCourseBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins the fixed prefix with getResourceName of i, giving the full resource
        // name of the first missing child. AppMethodBeat.o runs before the throw to balance the i
        // call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(12965);
        throw nullPointerException;
    }
}
