/*
 * Gives typed access to the views of the item_expand_app_content layout, a ConstraintLayout with
 * thirteen required children. The inflate overloads create the view tree and hand its root to
 * bind, which resolves each child in a fixed order and fails fast on the first one missing.
 * Callers then work through the public fields and getRoot. Each method is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o calls with a shared number, and the exit call also runs just
 * before the missing-view exception is thrown.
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

public final class ItemExpandAppContentBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout. It stays private and is handed out only by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
    public final TextView tvAppSize;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvPeriod1;

    @NonNull
    public final TextView tvProposal;

    @NonNull
    public final TextView tvProposal1;

    /**
     * Typed as plain View, so the layout may use any view class for view_line without breaking the
     * binding.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this, and only after all thirteen lookups have succeeded. That is why every
     * public field can be marked non-null.
     */
    private ItemExpandAppContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
                                        @NonNull ImageView ivIcon, @NonNull LinearLayout llExpandDes,
                                        @NonNull LinearLayout llTitle, @NonNull TextView tvAppDec,
                                        @NonNull TextView tvAppName, @NonNull TextView tvAppSize,
                                        @NonNull TextView tvInstall, @NonNull TextView tvPeriod,
                                        @NonNull TextView tvPeriod1, @NonNull TextView tvProposal,
                                        @NonNull TextView tvProposal1, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.ivIcon = ivIcon;
        this.llExpandDes = llExpandDes;
        this.llTitle = llTitle;
        this.tvAppDec = tvAppDec;
        this.tvAppName = tvAppName;
        this.tvAppSize = tvAppSize;
        this.tvInstall = tvInstall;
        this.tvPeriod = tvPeriod;
        this.tvPeriod1 = tvPeriod1;
        this.tvProposal = tvProposal;
        this.tvProposal1 = tvProposal1;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13038);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13038);
        return root;
    }

    @NonNull
    public static ItemExpandAppContentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13019);
        // Uses a null parent and no attachment. The root comes back detached, and no parent is
        // available to build layout params from its layout attributes.
        ItemExpandAppContentBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13019);
        return binding;
    }

    @NonNull
    public static ItemExpandAppContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        AppMethodBeat.i(13022);
        // Always inflates without attaching and attaches afterwards by hand when requested.
        // Passing true with a null parent fails at the addView call.
        View view = inflater.inflate(R.layout.item_expand_app_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemExpandAppContentBinding binding = bind(view);
        AppMethodBeat.o(13022);
        return binding;
    }

    @NonNull
    public static ItemExpandAppContentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13036);
        int id;
        // The labeled block turns the thirteen null checks into one exit path: the first missing
        // view records its ID and breaks out, and later lookups are skipped. For example, if
        // tv_period1 is absent, nine views have been found, tvPeriod1 is the tenth lookup, id
        // becomes R.id.tv_period1, and tv_proposal, tv_proposal1 and view_line are never searched.
        missingId: {
            // The lookup searches the whole subtree under rootView. A matching ID nested inside
            // llTitle or llExpandDes is found just as a direct child would be.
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

            TextView tvAppSize = (TextView) rootView.findViewById(R.id.tv_app_size);
            if (tvAppSize == null) {
                id = R.id.tv_app_size;
                break missingId;
            }

            TextView tvInstall = (TextView) rootView.findViewById(R.id.tv_install);
            if (tvInstall == null) {
                id = R.id.tv_install;
                break missingId;
            }

            TextView tvPeriod = (TextView) rootView.findViewById(R.id.tv_period);
            if (tvPeriod == null) {
                id = R.id.tv_period;
                break missingId;
            }

            TextView tvPeriod1 = (TextView) rootView.findViewById(R.id.tv_period1);
            if (tvPeriod1 == null) {
                id = R.id.tv_period1;
                break missingId;
            }

            TextView tvProposal = (TextView) rootView.findViewById(R.id.tv_proposal);
            if (tvProposal == null) {
                id = R.id.tv_proposal;
                break missingId;
            }

            TextView tvProposal1 = (TextView) rootView.findViewById(R.id.tv_proposal1);
            if (tvProposal1 == null) {
                id = R.id.tv_proposal1;
                break missingId;
            }

            View viewLine = rootView.findViewById(R.id.view_line);
            if (viewLine == null) {
                id = R.id.view_line;
                break missingId;
            }

            // The root cast happens last. A root that is not a ConstraintLayout passes every child
            // check and then fails here with ClassCastException.
            ItemExpandAppContentBinding binding = new ItemExpandAppContentBinding((ConstraintLayout) rootView, ivAppIcon,
                    ivIcon, llExpandDes, llTitle, tvAppDec, tvAppName, tvAppSize, tvInstall, tvPeriod, tvPeriod1,
                    tvProposal, tvProposal1, viewLine);
            AppMethodBeat.o(13036);
            return binding;
        }
        // Builds the message from the full resource name of the first missing ID, then closes the
        // trace bracket before throwing, so the entry and exit calls stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13036);
        throw e;
    }
}
