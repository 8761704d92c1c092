/*
 * Binds the fra_control_child layout: a NestedScrollView root with a UseTimeChartLayout, a
 * GifImageView and two TextViews. Both inflate overloads end in bind. bind looks up each child by
 * ID in field order and constructs the binding only once all four are found; the first missing one
 * is reported by name in a NullPointerException. Callers then use the public final fields, which
 * cannot be null on a built instance.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.control.widget.UseTimeChartLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FraControlChildBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final UseTimeChartLayout chartLayout;

    @NonNull
    public final GifImageView ivControlStatus;

    @NonNull
    public final TextView tvBannerControlStatus;

    @NonNull
    public final TextView tvBannerControlTip;

    /**
     * Private, so the only path to an instance is bind, which has already null-checked every
     * argument.
     */
    private FraControlChildBinding(@NonNull NestedScrollView rootView,
            @NonNull UseTimeChartLayout chartLayout, @NonNull GifImageView ivControlStatus,
            @NonNull TextView tvBannerControlStatus, @NonNull TextView tvBannerControlTip) {
        this.rootView = rootView;
        this.chartLayout = chartLayout;
        this.ivControlStatus = ivControlStatus;
        this.tvBannerControlStatus = tvBannerControlStatus;
        this.tvBannerControlTip = tvBannerControlTip;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FraControlChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraControlChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. A non-null parent only contributes LayoutParams, and
        // addView attaches afterwards when requested.
        View root = inflater.inflate(R.layout.fra_control_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraControlChildBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        // id is overwritten before each lookup, so after a break it names the view that was
        // missing.
        missingId: {
            id = R.id.chartLayout;
            UseTimeChartLayout chartLayout = rootView.findViewById(id);
            if (chartLayout == null) {
                break missingId;
            }

            id = R.id.iv_controlStatus;
            GifImageView ivControlStatus = rootView.findViewById(id);
            if (ivControlStatus == null) {
                break missingId;
            }

            id = R.id.tv_banner_control_status;
            TextView tvBannerControlStatus = rootView.findViewById(id);
            if (tvBannerControlStatus == null) {
                break missingId;
            }

            id = R.id.tv_banner_control_tip;
            TextView tvBannerControlTip = rootView.findViewById(id);
            if (tvBannerControlTip == null) {
                break missingId;
            }

            // The cast to NestedScrollView comes after all lookups and throws ClassCastException
            // if the root has another type.
            return new FraControlChildBinding((NestedScrollView) rootView, chartLayout,
                    ivControlStatus, tvBannerControlStatus, tvBannerControlTip);
        }
        // For example, if chartLayout and iv_controlStatus resolve but tv_banner_control_status
        // does not, id holds that resource and tv_banner_control_tip is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
