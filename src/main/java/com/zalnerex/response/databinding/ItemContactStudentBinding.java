/*
 * Binds item_contact_student: a ConstraintLayout root with two AppCompatImageViews and an
 * AppCompatTextView. inflate produces the view tree and delegates to bind. bind looks up
 * iv_choice, iv_contact_avatar and tv_contact_name in that order and constructs the binding only
 * when all three are found. Its fields match ItemContactSearchStudentBinding without tvSchool, so
 * this bind does not require a tv_school view.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactStudentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivChoice;

    @NonNull
    public final AppCompatImageView ivContactAvatar;

    @NonNull
    public final AppCompatTextView tvContactName;

    private ItemContactStudentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivChoice, @NonNull AppCompatImageView ivContactAvatar,
            @NonNull AppCompatTextView tvContactName) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.ivContactAvatar = ivContactAvatar;
        this.tvContactName = tvContactName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root ConstraintLayout as a View. The AppMethodBeat pair uses the same number
        // on entry and exit.
        AppMethodBeat.i(12896);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(12896);
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemContactStudentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is detached.
        AppMethodBeat.i(12886);
        ItemContactStudentBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(12886);
        return obj;
    }

    @NonNull
    public static ItemContactStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(12888);
        // The inflater is told not to attach, so it returns the layout root. That root is then
        // optionally added to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.item_contact_student, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemContactStudentBinding obj = bind(root);
        AppMethodBeat.o(12888);
        return obj;
    }

    @NonNull
    public static ItemContactStudentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(12893);
        // id holds the first required view that could not be found.
        int id;
        // id always names the lookup in progress. If iv_choice is found and iv_contact_avatar is
        // not, the exception reports iv_contact_avatar and tv_contact_name is never checked.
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

            // The root is cast to ConstraintLayout only after all three children are found. Any
            // other root type throws ClassCastException here.
            ItemContactStudentBinding obj = new ItemContactStudentBinding((ConstraintLayout) rootView, ivChoice, ivContactAvatar, tvContactName);
            AppMethodBeat.o(12893);
            return obj;
        }
        // getResourceName converts the failing id into its full resource name. It throws
        // Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Records o before throwing, so the failure exit uses the same number as the success exit.
        AppMethodBeat.o(12893);
        throw exp;
    }
}
