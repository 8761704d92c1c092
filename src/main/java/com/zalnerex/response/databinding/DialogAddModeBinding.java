/*
 * Binds the dialog_add_mode layout, holding an EditText and two TextViews under a LinearLayout
 * root, where the other bindings here use a ConstraintLayout. inflate produces the root and passes
 * it to bind. bind checks the three children in order and builds the binding only when all are
 * present, so the fields are never null. getRoot and getRootView return the same LinearLayout.
 * Each method except getRootView is bracketed by AppMethodBeat.i and AppMethodBeat.o with one
 * shared number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogAddModeBinding implements ViewBinding {
    public final EditText etModeName;
    /**
     * Typed as LinearLayout, because bind casts the incoming view to that class. It is reached
     * only through getRootView or getRoot.
     */
    private final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(14050);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(14050);
        return rootView;
    }

    private DialogAddModeBinding(LinearLayout rootView, EditText etModeName, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.etModeName = etModeName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static DialogAddModeBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(14037);
        DialogAddModeBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(14037);
        return inflate;
    }

    /**
     * The inflater is told not to attach, so it returns the inflated root, with layout params
     * taken from viewGroup when one is given. When z is true, the root is added to viewGroup by
     * hand, which must then be non-null.
     */
    public static DialogAddModeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(14042);
        View inflate = layoutInflater.inflate(R.layout.dialog_add_mode, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        DialogAddModeBinding bind = bind(inflate);
        AppMethodBeat.o(14042);
        return bind;
    }

    /**
     * Looks up et_mode_name, then tv_cancel, then tv_confirm, stopping at the first null. i holds
     * the ID being tried, so the exception names that child.
     */
    public static DialogAddModeBinding bind(View view) {
        AppMethodBeat.i(14046);
        int i = R.id.et_mode_name;
        EditText etModeName = (EditText) view.findViewById(R.id.et_mode_name);
        if (etModeName != null) {
            i = R.id.tv_cancel;
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                i = R.id.tv_confirm;
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
                if (tvConfirm != null) {
                    // view must be a LinearLayout. Any other root type fails this cast even when
                    // all three children exist.
                    DialogAddModeBinding dialogAddModeBinding = new DialogAddModeBinding((LinearLayout) view, etModeName, tvCancel, tvConfirm);
                    AppMethodBeat.o(14046);
                    return dialogAddModeBinding;
                }
            }
        }
        // For example, if tv_confirm is absent, i is R.id.tv_confirm and the message ends with its
        // full resource name. o is called first so the i call at the top of bind is balanced.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(14046);
        throw nullPointerException;
    }
}
