/*
 * Binds the item_finish_app_content layout, a ConstraintLayout root with fifteen required
 * children, to public typed fields. The inflate overloads create the views and pass the root to
 * bind. bind resolves the children in a fixed order, reports the first missing one by resource
 * name, and otherwise constructs the binding. Several IDs such as iv_app_icon, tv_install and
 * view_line also appear in the expand-app binding. R IDs are shared across the app, but each bind
 * searches only under its own root, so the two layouts do not interfere.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemFinishAppContentBinding implements ViewBinding {
    /**
     * The inflated root, private and exposed only through getRoot. The children are public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clMode and tvMode are looked up with camel-case IDs, unlike the snake-case IDs of the other
     * views. Renaming either ID in the layout has to be matched here.
     */
    @NonNull
    public final ConstraintLayout clMode;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llExpandDes;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvAppDec;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvArray;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvPackageSize;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvProposal;

    @NonNull
    public final TextView tvTime;

    /**
     * Kept as plain View, so the layout can use any view class for view_line.
     */
    @NonNull
    public final View viewLine;

    /**
     * Reached only from bind after all fifteen lookups succeed. This guarantees every public field
     * is non-null.
     */
    private ItemFinishAppContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMode,
                                        @NonNull ImageView ivAppIcon, @NonNull ImageView ivIcon,
                                        @NonNull LinearLayout llExpandDes, @NonNull LinearLayout llTitle,
                                        @NonNull TextView tvAppDec, @NonNull TextView tvAppName,
                                        @NonNull TextView tvArray, @NonNull TextView tvInstall, @NonNull TextView tvMode,
                                        @NonNull TextView tvPackageSize, @NonNull TextView tvPeriod,
                                        @NonNull TextView tvProposal, @NonNull TextView tvTime,
                                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.clMode = clMode;
        this.ivAppIcon = ivAppIcon;
        this.ivIcon = ivIcon;
        this.llExpandDes = llExpandDes;
        this.llTitle = llTitle;
        this.tvAppDec = tvAppDec;
        this.tvAppName = tvAppName;
        this.tvArray = tvArray;
        this.tvInstall = tvInstall;
        this.tvMode = tvMode;
        this.tvPackageSize = tvPackageSize;
        this.tvPeriod = tvPeriod;
        this.tvProposal = tvProposal;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(12913);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(12913);
        return root;
    }

    @NonNull
    public static ItemFinishAppContentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(12895);
        // Delegates with a null parent and no attachment. The view comes back detached, and no
        // parent is available to build layout params from its root attributes.
        ItemFinishAppContentBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(12895);
        return binding;
    }

    @NonNull
    public static ItemFinishAppContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        AppMethodBeat.i(12900);
        // Always inflates without attaching and then adds the view by hand when requested.
        // attachToParent set to true requires a non-null parent, because addView is called on it.
        View view = inflater.inflate(R.layout.item_finish_app_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemFinishAppContentBinding binding = bind(view);
        AppMethodBeat.o(12900);
        return binding;
    }

    @NonNull
    public static ItemFinishAppContentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(12911);
        int id;
        // Each failed lookup stores its ID and breaks out of the labeled block, so only the first
        // missing view is reported and later lookups are skipped. For example, if tv_package_size
        // is missing, ten views have been found, id is R.id.tv_package_size, and tv_period,
        // tv_proposal, tv_time and view_line are not searched.
        missingId: {
            // findViewById searches the whole subtree. Views nested inside clMode, llTitle or
            // llExpandDes are found the same way as direct children.
            ConstraintLayout clMode = (ConstraintLayout) rootView.findViewById(R.id.clMode);
            if (clMode == null) {
                id = R.id.clMode;
                break missingId;
            }

            ImageView ivAppIcon = (ImageView) rootView.findViewById(R.id.iv_app_icon);
            if (ivAppIcon == null) {
                id = R.id.iv_app_icon;
                break missingId;
            }

            ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                id = R.id.iv_icon;
                break missingId;
            }

            LinearLayout llExpandDes = (LinearLayout) rootView.findViewById(R.id.ll_expand_des);
            if (llExpandDes == null) {
                id = R.id.ll_expand_des;
                break missingId;
            }

            LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
            if (llTitle == null) {
                id = R.id.ll_title;
                break missingId;
            }

            TextView tvAppDec = (TextView) rootView.findViewById(R.id.tv_app_dec);
            if (tvAppDec == null) {
                id = R.id.tv_app_dec;
                break missingId;
            }

            TextView tvAppName = (TextView) rootView.findViewById(R.id.tv_app_name);
            if (tvAppName == null) {
                id = R.id.tv_app_name;
                break missingId;
            }

            TextView tvArray = (TextView) rootView.findViewById(R.id.tv_array);
            if (tvArray == null) {
                id = R.id.tv_array;
                break missingId;
            }

            TextView tvInstall = (TextView) rootView.findViewById(R.id.tv_install);
            if (tvInstall == null) {
                id = R.id.tv_install;
                break missingId;
            }

            TextView tvMode = (TextView) rootView.findViewById(R.id.tvMode);
            if (tvMode == null) {
                id = R.id.tvMode;
                break missingId;
            }

            TextView tvPackageSize = (TextView) rootView.findViewById(R.id.tv_package_size);
            if (tvPackageSize == null) {
                id = R.id.tv_package_size;
                break missingId;
            }

            TextView tvPeriod = (TextView) rootView.findViewById(R.id.tv_period);
            if (tvPeriod == null) {
                id = R.id.tv_period;
                break missingId;
            }

            TextView tvProposal = (TextView) rootView.findViewById(R.id.tv_proposal);
            if (tvProposal == null) {
                id = R.id.tv_proposal;
                break missingId;
            }

            TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            if (tvTime == null) {
                id = R.id.tv_time;
                break missingId;
            }

            View viewLine = rootView.findViewById(R.id.view_line);
            if (viewLine == null) {
                id = R.id.view_line;
                break missingId;
            }

            // The root is cast only after every child is found. A non-ConstraintLayout root gives
            // ClassCastException here rather than the missing-view error.
            ItemFinishAppContentBinding binding = new ItemFinishAppContentBinding((ConstraintLayout) rootView, clMode,
                    ivAppIcon, ivIcon, llExpandDes, llTitle, tvAppDec, tvAppName, tvArray, tvInstall, tvMode,
                    tvPackageSize, tvPeriod, tvProposal, tvTime, viewLine);
            AppMethodBeat.o(12911);
            return binding;
        }
        // Builds the message from the full resource name of the first missing ID. The exit trace
        // call runs before the throw so the entry and exit calls stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(12911);
        throw e;
    }
}
