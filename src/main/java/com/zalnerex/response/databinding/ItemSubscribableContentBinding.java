/*
 * Binds the item_subscribable_content layout, one entry of the subscribable app list, to typed
 * references for seven child views under a TopRadiusLinearLayout root. Callers inflate through
 * either overload or pass an existing view to bind. All paths converge on bind, which resolves the
 * views in field order and aborts with a NullPointerException naming the first absent ID. The
 * binding holds only final references, so it is tied to the one view tree it was built from.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RoundImageView;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

/**
 * 可订购应用列表
 */
public final class ItemSubscribableContentBinding implements ViewBinding {

    /**
     * bind casts the given view to TopRadiusLinearLayout, so a root of another class throws
     * ClassCastException once every child is found.
     */
    @NonNull
    private final TopRadiusLinearLayout rootView;

    @NonNull
    public final FrameLayout flAppBanner;

    @NonNull
    public final RoundImageView ivAppBanner;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppDec;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvOverTime;

    @NonNull
    public final TextView tvPublish;

    private ItemSubscribableContentBinding(@NonNull TopRadiusLinearLayout rootView,
            @NonNull FrameLayout flAppBanner, @NonNull RoundImageView ivAppBanner,
            @NonNull ImageView ivAppIcon, @NonNull TextView tvAppDec, @NonNull TextView tvAppName,
            @NonNull TextView tvOverTime, @NonNull TextView tvPublish) {
        this.rootView = rootView;
        this.flAppBanner = flAppBanner;
        this.ivAppBanner = ivAppBanner;
        this.ivAppIcon = ivAppIcon;
        this.tvAppDec = tvAppDec;
        this.tvAppName = tvAppName;
        this.tvOverTime = tvOverTime;
        this.tvPublish = tvPublish;
    }

    @Override
    @NonNull
    public TopRadiusLinearLayout getRoot() {
        AppMethodBeat.i(13630);
        TopRadiusLinearLayout r = rootView;
        AppMethodBeat.o(13630);
        return r;
    }

    @NonNull
    public static ItemSubscribableContentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13609);
        // A null parent with no attaching yields a root that belongs to no hierarchy yet.
        ItemSubscribableContentBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13609);
        return binding;
    }

    @NonNull
    public static ItemSubscribableContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13612);
        // Inflating with attach false returns the layout root itself rather than the parent, which
        // is what bind needs. addView then attaches it when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_subscribable_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribableContentBinding binding = bind(root);
        AppMethodBeat.o(13612);
        return binding;
    }

    @NonNull
    public static ItemSubscribableContentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13627);
        int id;
        // Each lookup first records its ID in id, so a null result can break out of the block with
        // that ID still set. The order of the checks decides which ID is reported when several are
        // absent.
        missingId:
        {
            id = R.id.fl_app_banner;
            FrameLayout flAppBanner = rootView.findViewById(R.id.fl_app_banner);
            if (flAppBanner == null) {
                break missingId;
            }

            id = R.id.iv_app_banner;
            // The lookup result is assigned straight to RoundImageView, so a view with this ID of
            // another class throws ClassCastException here instead of being reported as missing.
            RoundImageView ivAppBanner = rootView.findViewById(R.id.iv_app_banner);
            if (ivAppBanner == null) {
                break missingId;
            }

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

            id = R.id.tv_over_time;
            TextView tvOverTime = rootView.findViewById(R.id.tv_over_time);
            if (tvOverTime == null) {
                break missingId;
            }

            id = R.id.tv_publish;
            TextView tvPublish = rootView.findViewById(R.id.tv_publish);
            if (tvPublish == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            ItemSubscribableContentBinding binding = new ItemSubscribableContentBinding(
                    (TopRadiusLinearLayout) rootView, flAppBanner, ivAppBanner, ivAppIcon, tvAppDec, tvAppName,
                    tvOverTime, tvPublish);
            AppMethodBeat.o(13627);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13627);
        throw error;
    }
}
