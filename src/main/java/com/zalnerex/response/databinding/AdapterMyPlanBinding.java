/*
 * Builds a holder for one adapter_my_plan row, whose root is a ConstraintLayout. inflate creates
 * the tree and passes it to bind, which resolves ten child views in a fixed order and hands them
 * to the private constructor. bind throws a NullPointerException naming the first id with no
 * matching view, so no partly filled instance is ever returned. Every public method brackets its
 * body with AppMethodBeat.i and AppMethodBeat.o carrying one number, and the o call precedes each
 * return and the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class AdapterMyPlanBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout, so getRoot returns that type and bind casts to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentSub;

    @NonNull
    public final TextView tvPlanStatus;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root unchanged; only the trace marks surround the read.
        AppMethodBeat.i(13862);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(13862);
        return constraintLayout;
    }

    /**
     * Only bind calls this constructor, after every child has passed its null check.
     */
    private AdapterMyPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBg, @NonNull ImageView ivStatus, @NonNull TextView tvButton, @NonNull TextView tvContent, @NonNull TextView tvContentSub, @NonNull TextView tvPlanStatus, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clTitle = clTitle;
        this.ivBg = ivBg;
        this.ivStatus = ivStatus;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvContentSub = tvContentSub;
        this.tvPlanStatus = tvPlanStatus;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AdapterMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13843);
        // With a null parent and false, the row is inflated with no parent LayoutParams and left
        // detached.
        AdapterMyPlanBinding adapterMyPlanBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13843);
        return adapterMyPlanBinding;
    }

    @NonNull
    public static AdapterMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13846);
        // attachToRoot stays false, so the returned root is the row itself. parent may be null
        // unless attachToParent is true, because addView needs it.
        View root = inflater.inflate(R.layout.adapter_my_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failing lookup leaves the row already added to parent.
        AdapterMyPlanBinding adapterMyPlanBinding = bind(root);
        AppMethodBeat.o(13846);
        return adapterMyPlanBinding;
    }

    @NonNull
    public static AdapterMyPlanBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13855);
        // i follows each lookup so the failure path can report which id was missing.
        int i = R.id.cl_content;
        ConstraintLayout clContent = rootView.findViewById(R.id.cl_content);
        if (clContent != null) {
            i = R.id.cl_title;
            ConstraintLayout clTitle = rootView.findViewById(R.id.cl_title);
            if (clTitle != null) {
                i = R.id.iv_bg;
                ImageView ivBg = rootView.findViewById(R.id.iv_bg);
                if (ivBg != null) {
                    i = R.id.iv_status;
                    ImageView ivStatus = rootView.findViewById(R.id.iv_status);
                    if (ivStatus != null) {
                        i = R.id.tv_button;
                        TextView tvButton = rootView.findViewById(R.id.tv_button);
                        if (tvButton != null) {
                            // tv_content and tv_title use ids from com.yzy.http.R rather than the
                            // app's R, and i records those same ids.
                            i = com.yzy.http.R.id.tv_content;
                            TextView tvContent = rootView.findViewById(com.yzy.http.R.id.tv_content);
                            if (tvContent != null) {
                                i = R.id.tv_content_sub;
                                TextView tvContentSub = rootView.findViewById(R.id.tv_content_sub);
                                if (tvContentSub != null) {
                                    i = R.id.tv_plan_status;
                                    TextView tvPlanStatus = rootView.findViewById(R.id.tv_plan_status);
                                    if (tvPlanStatus != null) {
                                        i = R.id.tv_status;
                                        TextView tvStatus = rootView.findViewById(R.id.tv_status);
                                        if (tvStatus != null) {
                                            i = com.yzy.http.R.id.tv_title;
                                            TextView tvTitle = rootView.findViewById(com.yzy.http.R.id.tv_title);
                                            if (tvTitle != null) {
                                                // Reached only after all ten lookups succeed. A root
                                                // that is not a ConstraintLayout fails the cast with
                                                // a ClassCastException.
                                                AdapterMyPlanBinding adapterMyPlanBinding = new AdapterMyPlanBinding((ConstraintLayout)rootView, clContent, clTitle, ivBg, ivStatus, tvButton, tvContent, tvContentSub, tvPlanStatus, tvStatus, tvTitle);
                                                AppMethodBeat.o(13855);
                                                return adapterMyPlanBinding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if cl_content and cl_title are found but iv_bg is not, i is R.id.iv_bg and
        // the message names it in package:id/iv_bg form.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // The exit mark is recorded before throwing so the entry mark is matched on this path.
        AppMethodBeat.o(13855);
        throw nullPointerException;
    }
}
