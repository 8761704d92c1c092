/*
 * Binds the adapter_study_plan_reading layout, holding nine child views under a ConstraintLayout
 * root: two ImageViews and seven TextViews. inflate either takes no parent, or takes a parent plus
 * a flag that decides whether the new root is added to it. Either way the result goes to bind,
 * which checks every child before building the instance. The private constructor runs only from
 * bind, so all nine fields are non-null on any instance. getRoot exposes the root as a View for
 * ViewBinding, and getRootView exposes it with its concrete type. AppMethodBeat.i and
 * AppMethodBeat.o, with one number per method, bracket each method except getRootView.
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

public final class AdapterStudyPlanReadingBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView ivJoined;
    /**
     * The root passed to bind, stored after the cast to ConstraintLayout. It is private, so the
     * only access is through getRootView or getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView tvAuthor;
    public final TextView tvContent;
    public final TextView tvCount;
    public final TextView tvDes;
    public final TextView tvName;
    public final TextView tvSplit;
    public final TextView tvTime;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13619);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(13619);
        return rootView;
    }

    private AdapterStudyPlanReadingBinding(ConstraintLayout rootView, ImageView ivIcon, ImageView ivJoined, TextView tvAuthor, TextView tvContent, TextView tvCount, TextView tvDes, TextView tvName, TextView tvSplit, TextView tvTime) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivJoined = ivJoined;
        this.tvAuthor = tvAuthor;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
        this.tvDes = tvDes;
        this.tvName = tvName;
        this.tvSplit = tvSplit;
        this.tvTime = tvTime;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and z false. Nothing is attached, and the root gets no layout
     * params from a parent.
     */
    public static AdapterStudyPlanReadingBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13599);
        AdapterStudyPlanReadingBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13599);
        return inflate;
    }

    /**
     * The inflater is always told not to attach, so it returns the new root instead of the parent,
     * and bind receives the right view. The parent only shapes layout params. If z is true, the
     * root is added to viewGroup afterwards, which means viewGroup cannot be null in that case.
     */
    public static AdapterStudyPlanReadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13604);
        View inflate = layoutInflater.inflate(R.layout.adapter_study_plan_reading, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AdapterStudyPlanReadingBinding bind = bind(inflate);
        AppMethodBeat.o(13604);
        return bind;
    }

    /**
     * Nine lookups run in a fixed order: iv_icon, iv_joined, tv_author, tv_content, tv_count,
     * tv_des, tv_name, tv_split, tv_time. Each one is reached only if all earlier ones succeeded.
     * findViewById also searches descendants, so the children need not be direct children of the
     * root.
     */
    public static AdapterStudyPlanReadingBinding bind(View view) {
        AppMethodBeat.i(13617);
        // i is overwritten before each lookup. When the nesting falls through to the throw, i is
        // the ID that failed, not some later one.
        int i = R.id.iv_icon;
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        if (ivIcon != null) {
            i = R.id.iv_joined;
            ImageView ivJoined = (ImageView) view.findViewById(R.id.iv_joined);
            if (ivJoined != null) {
                i = R.id.tv_author;
                TextView tvAuthor = (TextView) view.findViewById(R.id.tv_author);
                if (tvAuthor != null) {
                    i = R.id.tv_content;
                    TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                    if (tvContent != null) {
                        i = R.id.tv_count;
                        TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
                        if (tvCount != null) {
                            i = R.id.tv_des;
                            TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
                            if (tvDes != null) {
                                i = R.id.tv_name;
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                if (tvName != null) {
                                    i = R.id.tv_split;
                                    TextView tvSplit = (TextView) view.findViewById(R.id.tv_split);
                                    if (tvSplit != null) {
                                        i = R.id.tv_time;
                                        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                                        if (tvTime != null) {
                                            // Reached only with all nine views non-null. The cast
                                            // requires the root to be a ConstraintLayout, so a
                                            // root of another type fails here with
                                            // ClassCastException rather than with the
                                            // NullPointerException below.
                                            AdapterStudyPlanReadingBinding adapterStudyPlanReadingBinding = new AdapterStudyPlanReadingBinding((ConstraintLayout) view, ivIcon, ivJoined, tvAuthor, tvContent, tvCount, tvDes, tvName, tvSplit, tvTime);
                                            AppMethodBeat.o(13617);
                                            return adapterStudyPlanReadingBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_des is missing, six lookups have succeeded and i is R.id.tv_des, so
        // the message ends with the full resource name of tv_des. The o call is made before
        // throwing so the i call at the top is matched on this path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13617);
        throw nullPointerException;
    }
}
