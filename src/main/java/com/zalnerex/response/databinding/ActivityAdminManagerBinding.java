/*
 * Holds typed references to the six views of the activity_admin_manager layout, whose root must be
 * a ConstraintLayout. inflate turns the layout into a view tree and passes it to bind. bind looks
 * each view up by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Only when all six are found does it build the instance through the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityAdminManagerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout llOption;

    public final RecyclerView rvAdmin;

    public final RegularTitleBar titleBar;

    public final TextView tvCancel;

    public final TextView tvDes;

    public final TextView tvSure;

    /**
     * tvCancel, tvDes and tvSure share the TextView type, so argument order alone keeps them
     * apart; a swap would compile but bind the wrong view.
     */
    private ActivityAdminManagerBinding(ConstraintLayout rootView, LinearLayout llOption, RecyclerView rvAdmin, RegularTitleBar titleBar, TextView tvCancel, TextView tvDes,
            TextView tvSure) {
        this.rootView = rootView;
        this.llOption = llOption;
        this.rvAdmin = rvAdmin;
        this.titleBar = titleBar;
        this.tvCancel = tvCancel;
        this.tvDes = tvDes;
        this.tvSure = tvSure;
    }

    @NonNull
    public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13257);
        ActivityAdminManagerBinding activityAdminManagerBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13257);
        return activityAdminManagerBinding;
    }

    /**
     * When attachToParent is true and parent is null, the call fails at parent.addView.
     */
    @NonNull
    public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13260);
        // Inflated with attachToRoot false so the result is the layout root, which bind casts to
        // ConstraintLayout; parent only supplies the root's layout params.
        View view = inflater.inflate(R.layout.activity_admin_manager, parent, false);
        if (attachToParent)
            parent.addView(view);
        ActivityAdminManagerBinding activityAdminManagerBinding = bind(view);
        AppMethodBeat.o(13260);
        return activityAdminManagerBinding;
    }

    @NonNull
    public static ActivityAdminManagerBinding bind(@NonNull View view) {
        AppMethodBeat.i(13272);
        // id holds the view being looked up, so the first missing one can be reported
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view's id.
        missingId: {
            id = R.id.ll_option;
            LinearLayout llOption = (LinearLayout) view.findViewById(id);
            if (llOption == null)
                break missingId;
            id = R.id.rv_admin;
            RecyclerView rvAdmin = (RecyclerView) view.findViewById(id);
            if (rvAdmin == null)
                break missingId;
            id = R.id.title_bar;
            RegularTitleBar titleBar = (RegularTitleBar) view.findViewById(id);
            if (titleBar == null)
                break missingId;
            // This id is read from the com.xh.module.taskrewardpar R class instead of this app's
            // R. The layout's cancel view must therefore carry the id value defined there, and on
            // a miss the error message names that module's resource.
            id = com.xh.module.taskrewardpar.R.id.tv_cancel;
            TextView tvCancel = (TextView) view.findViewById(id);
            if (tvCancel == null)
                break missingId;
            id = R.id.tv_des;
            TextView tvDes = (TextView) view.findViewById(id);
            if (tvDes == null)
                break missingId;
            id = R.id.tv_sure;
            TextView tvSure = (TextView) view.findViewById(id);
            if (tvSure == null)
                break missingId;
            ActivityAdminManagerBinding activityAdminManagerBinding = new ActivityAdminManagerBinding((ConstraintLayout) view, llOption, rvAdmin, titleBar, tvCancel, tvDes,
                    tvSure);
            AppMethodBeat.o(13272);
            return activityAdminManagerBinding;
        }
        // Turns the missing id into its full resource name for the exception text; for example, a
        // missing tv_des gives a message ending in id/tv_des.
        String missingName = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        AppMethodBeat.o(13272);
        throw exception;
    }

    /**
     * Returns the same object as getRootView, widened to View for the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13278);
        ConstraintLayout constraintLayout = getRootView();
        AppMethodBeat.o(13278);
        return constraintLayout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
