/*
 * Binds the fragment_more layout, whose root is a LinearLayout, to seven typed descendant fields:
 * five LinearLayouts and two TextViews. Both inflate overloads pass through bind, which looks the
 * ids up in a fixed order and either builds the object or throws a NullPointerException naming the
 * first absent id. A matching AppMethodBeat.i and o pair wraps each static method and is closed on
 * every return and on the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBind;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llStudy;

    @NonNull
    public final TextView tvBindStuListName;

    @NonNull
    public final TextView tvMore;

    /**
     * Private; bind is its only caller and passes only views it has already checked for null.
     */
    private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBind,
            @NonNull LinearLayout llFeedback, @NonNull LinearLayout llOrder,
            @NonNull LinearLayout llSetting, @NonNull LinearLayout llStudy,
            @NonNull TextView tvBindStuListName, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.llBind = llBind;
        this.llFeedback = llFeedback;
        this.llOrder = llOrder;
        this.llSetting = llSetting;
        this.llStudy = llStudy;
        this.tvBindStuListName = tvBindStuListName;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13298);
        FragmentMoreBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13298);
        return binding;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13304);
        // The inflater is never told to attach; the parent only supplies layout params, and the
        // addView below does the attaching, which fails with NullPointerException if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a failed lookup leaves the root already added to
        // parent.
        FragmentMoreBinding binding = bind(root);
        AppMethodBeat.o(13304);
        return binding;
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13313);
        // Each lookup records its id first, so a missing view breaks out with the id to report.
        int id;
        missingId: {
            id = R.id.ll_bind;
            LinearLayout llBind = rootView.findViewById(R.id.ll_bind);
            if (llBind == null) {
                break missingId;
            }

            id = R.id.ll_feedback;
            LinearLayout llFeedback = rootView.findViewById(R.id.ll_feedback);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.ll_order;
            LinearLayout llOrder = rootView.findViewById(R.id.ll_order);
            if (llOrder == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = rootView.findViewById(R.id.ll_setting);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.ll_study;
            LinearLayout llStudy = rootView.findViewById(R.id.ll_study);
            if (llStudy == null) {
                break missingId;
            }

            id = R.id.tv_bind_stu_list_name;
            TextView tvBindStuListName = rootView.findViewById(R.id.tv_bind_stu_list_name);
            if (tvBindStuListName == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(R.id.tv_more);
            if (tvMore == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the root cast happens here,
            // after the children are checked.
            FragmentMoreBinding binding = new FragmentMoreBinding((LinearLayout) rootView, llBind,
                    llFeedback, llOrder, llSetting, llStudy, tvBindStuListName, tvMore);
            AppMethodBeat.o(13313);
            return binding;
        }
        // Uses the id recorded last before the break, so the message names the first missing view
        // in lookup order, for example ll_bind when none of the views exist.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace pair before throwing, matching the o call on the success path.
        AppMethodBeat.o(13313);
        throw npe;
    }
}
