/*
 * Binds the adapter_study_plan layout by inflating it, or by taking a root that was already
 * inflated, and then holding six child views as final fields next to the ConstraintLayout root.
 * Both inflate overloads end in bind. The private constructor is called only from bind, after
 * every lookup has come back non-null, so each instance holds six non-null views. getRoot hands
 * back the same root as getRootView, typed as View to meet ViewBinding. Every public method except
 * getRootView is wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share one number.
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
import com.zalnerex.response.widget.RoundImageView;

public final class AdapterStudyPlanBinding implements ViewBinding {
    public final ImageView ivStatus;
    /**
     * Private, and typed as ConstraintLayout, because bind casts the view it receives to that
     * type. Callers reach it through getRootView or getRoot.
     */
    private final ConstraintLayout rootView;
    public final RoundImageView rvBg;
    public final TextView tvContent;
    public final TextView tvCount;
    public final TextView tvStatus;
    public final TextView tvTitle;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13645);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(13645);
        return rootView;
    }

    private AdapterStudyPlanBinding(ConstraintLayout rootView, ImageView ivStatus, RoundImageView rvBg, TextView tvContent, TextView tvCount, TextView tvStatus, TextView tvTitle) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.rvBg = rvBg;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and z false. The root therefore gets no layout params from a
     * parent and is not attached to any view.
     */
    public static AdapterStudyPlanBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13632);
        AdapterStudyPlanBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13632);
        return inflate;
    }

    /**
     * Inflates against viewGroup with attachToRoot false, so the inflater returns the new root
     * rather than the parent. The parent is still used to build layout params. When z is true, the
     * root is added to viewGroup by hand, which needs a non-null viewGroup.
     */
    public static AdapterStudyPlanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13634);
        View inflate = layoutInflater.inflate(R.layout.adapter_study_plan, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AdapterStudyPlanBinding bind = bind(inflate);
        AppMethodBeat.o(13634);
        return bind;
    }

    /**
     * Finds each child with findViewById, which searches view and its descendants, in a fixed
     * order. i is set to each ID before its lookup, so whichever lookup returns null first is the
     * ID reported. view must itself be a ConstraintLayout, or the cast at construction fails.
     */
    public static AdapterStudyPlanBinding bind(View view) {
        AppMethodBeat.i(13644);
        int i = R.id.iv_status;
        ImageView ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        if (ivStatus != null) {
            i = R.id.rv_bg;
            RoundImageView rvBg = (RoundImageView) view.findViewById(R.id.rv_bg);
            if (rvBg != null) {
                i = R.id.tv_content;
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                if (tvContent != null) {
                    i = R.id.tv_count;
                    TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
                    if (tvCount != null) {
                        i = R.id.tv_status;
                        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                        if (tvStatus != null) {
                            i = R.id.tv_title;
                            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                AdapterStudyPlanBinding adapterStudyPlanBinding = new AdapterStudyPlanBinding((ConstraintLayout) view, ivStatus, rvBg, tvContent, tvCount, tvStatus, tvTitle);
                                AppMethodBeat.o(13644);
                                return adapterStudyPlanBinding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, if tv_content is absent, i still holds
        // R.id.tv_content and the message ends with that ID's full resource name. The o call comes
        // before the throw so the i call above is matched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13644);
        throw nullPointerException;
    }
}
