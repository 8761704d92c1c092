/*
 * Binds the item_studying layout, a course-in-progress list item, to typed references for its nine
 * child views. Both inflate overloads end in bind, which looks up each child by ID and, on the
 * first one missing, throws with that view's resource name. Every method brackets its body with
 * AppMethodBeat.i and AppMethodBeat.o using one shared number, so each return or throw path calls
 * o first.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 学习中课程
 */
public final class ItemStudyingBinding implements ViewBinding {

    /**
     * bind casts the given view to ConstraintLayout when it builds the binding, so a layout whose
     * root has another type fails with a ClassCastException after all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvPic;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvClassCount;

    @NonNull
    public final TextView tvClassPercent;

    @NonNull
    public final TextView tvTermOfValidity;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValidityHint;

    private ItemStudyingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPic,
            @NonNull ImageView ivPic, @NonNull ImageView ivState, @NonNull TextView tvAuthor,
            @NonNull TextView tvClassCount, @NonNull TextView tvClassPercent,
            @NonNull TextView tvTermOfValidity, @NonNull TextView tvTitle,
            @NonNull TextView tvValidityHint) {
        this.rootView = rootView;
        this.cvPic = cvPic;
        this.ivPic = ivPic;
        this.ivState = ivState;
        this.tvAuthor = tvAuthor;
        this.tvClassCount = tvClassCount;
        this.tvClassPercent = tvClassPercent;
        this.tvTermOfValidity = tvTermOfValidity;
        this.tvTitle = tvTitle;
        this.tvValidityHint = tvValidityHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13864);
        // The field is copied to a local so the trace exit call can run before the value is
        // returned.
        ConstraintLayout r = rootView;
        AppMethodBeat.o(13864);
        return r;
    }

    @NonNull
    public static ItemStudyingBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13848);
        // Passes a null parent and no attaching, so the new root is left detached for the caller
        // to add.
        ItemStudyingBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13848);
        return binding;
    }

    @NonNull
    public static ItemStudyingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13849);
        // attachToParent is not forwarded to the inflater. The parent still lets the inflater
        // build layout params for the root, and the explicit addView below does the attaching, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_studying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemStudyingBinding binding = bind(root);
        AppMethodBeat.o(13849);
        return binding;
    }

    @NonNull
    public static ItemStudyingBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13859);
        int id;
        // id is set just before each lookup, so breaking out leaves the first missing view's ID in
        // it. For a layout lacking iv_state, the checks stop there and the message names iv_state,
        // not any later view.
        missingId:
        {
            id = R.id.cv_pic;
            CardView cvPic = rootView.findViewById(R.id.cv_pic);
            if (cvPic == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(R.id.iv_pic);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = rootView.findViewById(R.id.iv_state);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = rootView.findViewById(R.id.tv_author);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_class_count;
            TextView tvClassCount = rootView.findViewById(R.id.tv_class_count);
            if (tvClassCount == null) {
                break missingId;
            }

            id = R.id.tv_class_percent;
            TextView tvClassPercent = rootView.findViewById(R.id.tv_class_percent);
            if (tvClassPercent == null) {
                break missingId;
            }

            id = R.id.tv_term_of_validity;
            TextView tvTermOfValidity = rootView.findViewById(R.id.tv_term_of_validity);
            if (tvTermOfValidity == null) {
                break missingId;
            }

            // This ID comes from the com.yzy.http module's R class, so the layout's title view
            // must carry that module's tv_title ID.
            id = com.yzy.http.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(com.yzy.http.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_validity_hint;
            TextView tvValidityHint = rootView.findViewById(R.id.tv_validity_hint);
            if (tvValidityHint == null) {
                break missingId;
            }

            ItemStudyingBinding binding = new ItemStudyingBinding((ConstraintLayout) rootView,
                    cvPic, ivPic, ivState, tvAuthor, tvClassCount, tvClassPercent, tvTermOfValidity,
                    tvTitle, tvValidityHint);
            AppMethodBeat.o(13859);
            return binding;
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message,
        // and the trace exit runs before the throw to keep the pair balanced.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13859);
        throw error;
    }
}
