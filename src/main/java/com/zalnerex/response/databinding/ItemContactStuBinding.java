/*
 * Binds item_contact_stu, whose root is a SwipeMenuView, and exposes six children found by id plus
 * svTop, which is the root itself. inflate hands the layout root to bind. bind checks iv_choice,
 * iv_contact_avatar, tag_view, text_delete, tv_contact_name and view_mask in that order, and
 * builds the binding only if each one is present. Its fields follow ItemContactSessionBinding
 * except for the root type, an AppCompatImageView avatar in place of a FrameLayout, and textDelete
 * in place of ivImage.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.SwipeMenuView;

import me.next.tagview.TagCloudView;

public final class ItemContactStuBinding implements ViewBinding {
    @NonNull
    private final SwipeMenuView rootView;

    @NonNull
    public final AppCompatImageView ivChoice;

    @NonNull
    public final AppCompatImageView ivContactAvatar;

    /**
     * Same object as rootView. bind fills it by casting the root, not by looking up an id.
     */
    @NonNull
    public final SwipeMenuView svTop;

    @NonNull
    public final TagCloudView tagView;

    /**
     * Required by bind like every other child. A layout without text_delete cannot be bound.
     */
    @NonNull
    public final TextView textDelete;

    @NonNull
    public final AppCompatTextView tvContactName;

    @NonNull
    public final View viewMask;

    private ItemContactStuBinding(@NonNull SwipeMenuView rootView,
            @NonNull AppCompatImageView ivChoice, @NonNull AppCompatImageView ivContactAvatar,
            @NonNull SwipeMenuView svTop, @NonNull TagCloudView tagView,
            @NonNull TextView textDelete, @NonNull AppCompatTextView tvContactName,
            @NonNull View viewMask) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.ivContactAvatar = ivContactAvatar;
        this.svTop = svTop;
        this.tagView = tagView;
        this.textDelete = textDelete;
        this.tvContactName = tvContactName;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the SwipeMenuView root as a View. getRootView gives the same object with its
        // concrete type.
        AppMethodBeat.i(13349);
        SwipeMenuView rootView = getRootView();
        AppMethodBeat.o(13349);
        return rootView;
    }

    @NonNull
    public SwipeMenuView getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemContactStuBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13329);
        // No parent and no attachment, so the caller must add the returned root to a container
        // itself.
        ItemContactStuBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(13329);
        return obj;
    }

    @NonNull
    public static ItemContactStuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13333);
        // With false, the inflater returns the SwipeMenuView root, which is what bind casts.
        // Attaching happens below, and only with a non-null parent.
        View root = inflater.inflate(R.layout.item_contact_stu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemContactStuBinding obj = bind(root);
        AppMethodBeat.o(13333);
        return obj;
    }

    @NonNull
    public static ItemContactStuBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13347);
        // id holds the first required view that could not be found.
        int id;
        // The id of the last lookup tried is kept on exit. If tag_view is missing, id is
        // R.id.tag_view and text_delete, tv_contact_name and view_mask are never searched.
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

            // id is not updated here because a cast cannot give null. A root of another type
            // throws ClassCastException before tag_view is searched.
            SwipeMenuView svTop = (SwipeMenuView) rootView;

            id = R.id.tag_view;
            TagCloudView tagView = rootView.findViewById(R.id.tag_view);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.text_delete;
            TextView textDelete = rootView.findViewById(R.id.text_delete);
            if (textDelete == null) {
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

            // svTop and the cast root are the same reference, so both fields point at one
            // SwipeMenuView.
            ItemContactStuBinding obj = new ItemContactStuBinding((SwipeMenuView) rootView, ivChoice, ivContactAvatar, svTop, tagView, textDelete, tvContactName, viewMask);
            AppMethodBeat.o(13347);
            return obj;
        }
        // getResourceName produces the full name of the first missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13347);
        throw exp;
    }
}
