/*
 * Inflates or wraps the item_contact_search_student layout and gives typed access to its
 * ConstraintLayout root and four child views: two AppCompatImageViews, an AppCompatTextView and a
 * TextView. Both inflate overloads end in bind. bind is the one place that looks the children up
 * by id and calls the private constructor, so no instance can exist with a child missing. Every
 * public method except getRootView wraps its body in AppMethodBeat.i and AppMethodBeat.o, using
 * the same number for both calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactSearchStudentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivChoice;

    @NonNull
    public final AppCompatImageView ivContactAvatar;

    @NonNull
    public final AppCompatTextView tvContactName;

    @NonNull
    public final TextView tvSchool;

    private ItemContactSearchStudentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivChoice, @NonNull AppCompatImageView ivContactAvatar,
            @NonNull AppCompatTextView tvContactName, @NonNull TextView tvSchool) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.ivContactAvatar = ivContactAvatar;
        this.tvContactName = tvContactName;
        this.tvSchool = tvSchool;
    }

    /**
     * Returns the same ConstraintLayout as getRootView, widened to View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(14045);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(14045);
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemContactSearchStudentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14024);
        // A null parent with attachToParent false returns a detached root. With no parent, the
        // layout's own root params have nothing to generate layout params from, so the caller must
        // place the view.
        ItemContactSearchStudentBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(14024);
        return obj;
    }

    @NonNull
    public static ItemContactSearchStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14031);
        // Passing false makes the inflater return the layout's own root rather than the parent.
        // That keeps bind's argument the layout root whether or not the view is attached below.
        View root = inflater.inflate(R.layout.item_contact_search_student, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemContactSearchStudentBinding obj = bind(root);
        AppMethodBeat.o(14031);
        return obj;
    }

    @NonNull
    public static ItemContactSearchStudentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14043);
        // id holds the first required view that could not be found.
        int id;
        // Each lookup assigns id before calling findViewById, so a break leaves id at the lookup
        // that failed. For example, if iv_choice and iv_contact_avatar are found but
        // tv_contact_name is not, the block exits with id equal to R.id.tv_contact_name and
        // tv_school is never searched.
        missingId: {
            id = R.id.iv_choice;
            AppCompatImageView ivChoice = rootView.findViewById(R.id.iv_choice);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.iv_contact_avatar;
            AppCompatImageView ivContactAvatar = rootView.findViewById(R.id.iv_contact_avatar);
            if (ivContactAvatar == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tv_school;
            TextView tvSchool = rootView.findViewById(R.id.tv_school);
            if (tvSchool == null) {
                break missingId;
            }

            // The root is cast only after all four children are found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here, not the named
            // NullPointerException.
            ItemContactSearchStudentBinding obj = new ItemContactSearchStudentBinding((ConstraintLayout) rootView, ivChoice, ivContactAvatar, tvContactName, tvSchool);
            AppMethodBeat.o(14043);
            return obj;
        }
        // getResourceName yields the full package:type/entry name of the id. It throws
        // Resources.NotFoundException if the id is not in the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call comes before the throw, so the failure path records o with the same number
        // as the success path.
        AppMethodBeat.o(14043);
        throw exp;
    }
}
