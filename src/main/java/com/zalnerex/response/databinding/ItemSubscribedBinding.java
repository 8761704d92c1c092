/*
 * Binds the item_subscribed layout, a row of the subscribed app list, to its LinearLayout root and
 * six child views. Both inflate overloads route through bind, which fetches the children one by
 * one and throws a NullPointerException naming the first ID it cannot find. Enter and exit tracer
 * calls with a matching number wrap every method, and each return or throw path runs the exit
 * call.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 已订购应用列表
 */
public final class ItemSubscribedBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppDec;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvOrderSubed;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvTerm;

    private ItemSubscribedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
            @NonNull TextView tvAppDec, @NonNull TextView tvAppName, @NonNull TextView tvOrderSubed,
            @NonNull TextView tvRenew, @NonNull TextView tvTerm) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.tvAppDec = tvAppDec;
        this.tvAppName = tvAppName;
        this.tvOrderSubed = tvOrderSubed;
        this.tvRenew = tvRenew;
        this.tvTerm = tvTerm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(13401);
        // Read into a local so the exit call can precede the return.
        LinearLayout r = rootView;
        AppMethodBeat.o(13401);
        return r;
    }

    @NonNull
    public static ItemSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13046);
        // Shortcut for inflating without a parent; the caller attaches the root itself.
        ItemSubscribedBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13046);
        return binding;
    }

    @NonNull
    public static ItemSubscribedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13051);
        // attach is false here because inflating with attach true would return the parent instead
        // of this layout's root. The addView below attaches the root when requested and needs a
        // non-null parent then.
        View root = inflater.inflate(R.layout.item_subscribed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribedBinding binding = bind(root);
        AppMethodBeat.o(13051);
        return binding;
    }

    @NonNull
    public static ItemSubscribedBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13399);
        int id;
        // The labeled block lets any failed lookup jump to the error path below, with id still
        // holding the ID that was being looked up.
        missingId:
        {
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_dec;
            TextView tvAppDec = rootView.findViewById(R.id.tv_app_dec);
            if (tvAppDec == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
            if (tvAppName == null) {
                break missingId;
            }

            // Lookups run in field order, so if both tv_order_subed and tv_term are absent, the
            // error names tv_order_subed.
            id = R.id.tv_order_subed;
            TextView tvOrderSubed = rootView.findViewById(R.id.tv_order_subed);
            if (tvOrderSubed == null) {
                break missingId;
            }

            id = R.id.tv_renew;
            TextView tvRenew = rootView.findViewById(R.id.tv_renew);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tv_term;
            TextView tvTerm = rootView.findViewById(R.id.tv_term);
            if (tvTerm == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type raises
            // ClassCastException here.
            ItemSubscribedBinding binding = new ItemSubscribedBinding((LinearLayout) rootView, ivAppIcon, tvAppDec,
                    tvAppName, tvOrderSubed, tvRenew, tvTerm);
            AppMethodBeat.o(13399);
            return binding;
        }
        // getResourceName gives the package:type/name string of the missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13399);
        throw error;
    }
}
