/*
 * Wraps the item_contact_session layout, whose root is a FrameLayout, and exposes six children
 * found by id plus svTop through final public fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind searches the children in a fixed order, throws a
 * NullPointerException naming the first one absent, and otherwise builds the binding through the
 * private constructor. svTop is never looked up: it is the root itself, so svTop and getRootView()
 * return the same FrameLayout.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

import me.next.tagview.TagCloudView;

public final class ItemContactSessionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivChoice;

    /**
     * Typed as FrameLayout, unlike ivContactAvatar in ItemContactStuBinding, which is an
     * AppCompatImageView. Code that sets an image on that field cannot be reused here unchanged.
     */
    @NonNull
    public final FrameLayout ivContactAvatar;

    @NonNull
    public final ImageView ivImage;

    /**
     * Same object as rootView. bind takes it from the root cast, not from an id lookup.
     */
    @NonNull
    public final FrameLayout svTop;

    @NonNull
    public final TagCloudView tagView;

    @NonNull
    public final AppCompatTextView tvContactName;

    @NonNull
    public final View viewMask;

    private ItemContactSessionBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivChoice, @NonNull FrameLayout ivContactAvatar,
            @NonNull ImageView ivImage, @NonNull FrameLayout svTop,
            @NonNull TagCloudView tagView, @NonNull AppCompatTextView tvContactName,
            @NonNull View viewMask) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.ivContactAvatar = ivContactAvatar;
        this.ivImage = ivImage;
        this.svTop = svTop;
        this.tagView = tagView;
        this.tvContactName = tvContactName;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        // AppMethodBeat.i and o bracket the call with matching numbers. They do not change the
        // returned view.
        AppMethodBeat.i(13550);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13550);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemContactSessionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13534);
        // Delegates with a null parent and attachToParent false, so the returned root is detached.
        ItemContactSessionBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(13534);
        return obj;
    }

    @NonNull
    public static ItemContactSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13535);
        // false keeps the inflater from attaching and makes it return the layout root. When
        // attachToParent is true, the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_contact_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is missing. If the root was already added to parent
        // above, that addView is not undone.
        ItemContactSessionBinding obj = bind(root);
        AppMethodBeat.o(13535);
        return obj;
    }

    @NonNull
    public static ItemContactSessionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13547);
        // id holds the first required view that could not be found.
        int id;
        // The order of lookups decides which id the error reports. If both iv_image and tag_view
        // are absent, id stops at R.id.iv_image, because iv_image is checked first and the block
        // breaks before tag_view is searched.
        missingId: {
            id = R.id.iv_choice;
            AppCompatImageView ivChoice = rootView.findViewById(R.id.iv_choice);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.iv_contact_avatar;
            FrameLayout ivContactAvatar = rootView.findViewById(R.id.iv_contact_avatar);
            if (ivContactAvatar == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = rootView.findViewById(R.id.iv_image);
            if (ivImage == null) {
                break missingId;
            }

            // No id is assigned for this step because a cast cannot produce null. A root that is
            // not a FrameLayout throws ClassCastException here instead.
            FrameLayout svTop = (FrameLayout) rootView;

            id = R.id.tag_view;
            TagCloudView tagView = rootView.findViewById(R.id.tag_view);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.view_mask;
            View viewMask = rootView.findViewById(R.id.view_mask);
            if (viewMask == null) {
                break missingId;
            }

            // rootView and svTop are passed the same object, cast twice to FrameLayout.
            ItemContactSessionBinding obj = new ItemContactSessionBinding((FrameLayout) rootView, ivChoice, ivContactAvatar, ivImage, svTop, tagView, tvContactName, viewMask);
            AppMethodBeat.o(13547);
            return obj;
        }
        // id names the first missing view. getResourceName turns it into the full resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13547);
        throw exp;
    }
}
