/*
 * Binds the act_control_rule_detail_edit layout, whose root is a ConstraintLayout. inflate creates
 * the view tree and passes its root to bind. bind finds five required child views by ID and wraps
 * them with the root in a holder whose fields cannot be reassigned. A missing view stops bind with
 * a NullPointerException that names the ID, and each public method reports its entry and exit to
 * AppMethodBeat.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActControlRuleDetailEditBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. Its type must match the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so bind accepts a view of any class under the line ID.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llBottomOperation;

    @NonNull
    public final RegularTitleBar rbTitle;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSave;

    /**
     * Only bind calls this, and it passes views it has already checked for null.
     */
    private ActControlRuleDetailEditBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
            @NonNull LinearLayout llBottomOperation, @NonNull RegularTitleBar rbTitle,
            @NonNull TextView tvDelete, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.line = line;
        this.llBottomOperation = llBottomOperation;
        this.rbTitle = rbTitle;
        this.tvDelete = tvDelete;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The matching numbers in i and o pair this method's enter and exit trace records.
        AppMethodBeat.i(13056);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13056);
        return root;
    }

    @NonNull
    public static ActControlRuleDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13039);
        // Delegates with a null parent and false, so the returned root is detached and has no
        // layout params from a parent.
        ActControlRuleDetailEditBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13039);
        return binding;
    }

    @NonNull
    public static ActControlRuleDetailEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13042);
        // attachToRoot is false here, so the inflater returns the layout root itself. A non-null
        // parent is still used to build the root's layout params.
        View view = inflater.inflate(R.layout.act_control_rule_detail_edit, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        ActControlRuleDetailEditBinding binding = bind(view);
        AppMethodBeat.o(13042);
        return binding;
    }

    /**
     * Resolves line, llBottomOperation, rbTitle, tvDelete and tvSave in that order and reports
     * only the first one that is absent. For example, if both tvDelete and tvSave are missing, the
     * message names tv_delete.
     */
    @NonNull
    public static ActControlRuleDetailEditBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13052);
        String missingId;
        View line = rootView.findViewById(R.id.line);
        if (line == null) {
            // The message carries the full resource name in the form package:id/line rather than
            // the numeric ID.
            missingId = rootView.getResources().getResourceName(R.id.line);
            AppMethodBeat.o(13052);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            LinearLayout llBottomOperation = rootView.findViewById(R.id.ll_bottom_operation);
            if (llBottomOperation == null) {
                missingId = rootView.getResources().getResourceName(R.id.ll_bottom_operation);
                AppMethodBeat.o(13052);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                RegularTitleBar rbTitle = rootView.findViewById(R.id.rbTitle);
                if (rbTitle == null) {
                    missingId = rootView.getResources().getResourceName(R.id.rbTitle);
                    AppMethodBeat.o(13052);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    TextView tvDelete = rootView.findViewById(R.id.tv_delete);
                    if (tvDelete == null) {
                        missingId = rootView.getResources().getResourceName(R.id.tv_delete);
                        AppMethodBeat.o(13052);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        TextView tvSave = rootView.findViewById(R.id.tv_save);
                        if (tvSave == null) {
                            missingId = rootView.getResources().getResourceName(R.id.tv_save);
                            AppMethodBeat.o(13052);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            // The cast requires the root to be a ConstraintLayout. A root of
                            // another class throws ClassCastException here, after every lookup has
                            // succeeded.
                            ActControlRuleDetailEditBinding binding = new ActControlRuleDetailEditBinding((ConstraintLayout) rootView, line,
                                    llBottomOperation, rbTitle, tvDelete, tvSave);
                            AppMethodBeat.o(13052);
                            return binding;
                        }
                    }
                }
            }
        }
    }
}
