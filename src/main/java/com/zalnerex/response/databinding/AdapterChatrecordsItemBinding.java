/*
 * Builds a holder for one adapter_chatrecords_item row. Both inflate overloads create the tree and
 * hand it to bind, which resolves thirteen child views by id and passes them to the private
 * constructor. Each lookup is nested inside the previous null check, so a holder is either fully
 * populated or never created. The first id that finds no view is reported through a
 * NullPointerException carrying its resource name. Each public method opens and closes an
 * AppMethodBeat trace with one shared number, closing before every return and before the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.SquareTextView;
import com.zalnerex.response.widget.WidthDensityTextView;

/**
 * Holds the views of one adapter_chatrecords_item row. All thirteen child fields are non-null
 * after bind. The LinearLayout root is only reached through getRoot.
 */
public final class AdapterChatrecordsItemBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to LinearLayout; every child lookup searches inside
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupChatTag;

    @NonNull
    public final ConstraintLayout groupHeadPortraitLayout;

    @NonNull
    public final FrameLayout headLayout;

    @NonNull
    public final SquareTextView headPortraitText;

    @NonNull
    public final ImageView imageSilentMark;

    @NonNull
    public final LinearLayout svTop;

    @NonNull
    public final TextView textChatName;

    @NonNull
    public final WidthDensityTextView txtContain;

    @NonNull
    public final TextView txtDate;

    /**
     * This is the first of four WidthDensityTextView fields, wtv1 to wtv4. bind checks these four
     * last, in numeric order.
     */
    @NonNull
    public final WidthDensityTextView wtv1;

    @NonNull
    public final WidthDensityTextView wtv2;

    @NonNull
    public final WidthDensityTextView wtv3;

    @NonNull
    public final WidthDensityTextView wtv4;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Only reads the stored root; the trace calls around it leave the value unchanged.
        AppMethodBeat.i(13354);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(13354);
        return linearLayout;
    }

    /**
     * Private, so bind is the only way to create an instance. It receives views that have already
     * been null-checked.
     */
    private AdapterChatrecordsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupChatTag, @NonNull ConstraintLayout groupHeadPortraitLayout, @NonNull FrameLayout headLayout, @NonNull SquareTextView headPortraitText, @NonNull ImageView imageSilentMark, @NonNull LinearLayout svTop, @NonNull TextView textChatName, @NonNull WidthDensityTextView txtContain, @NonNull TextView txtDate, @NonNull WidthDensityTextView wtv1, @NonNull WidthDensityTextView wtv2, @NonNull WidthDensityTextView wtv3, @NonNull WidthDensityTextView wtv4) {
        this.rootView = rootView;
        this.groupChatTag = groupChatTag;
        this.groupHeadPortraitLayout = groupHeadPortraitLayout;
        this.headLayout = headLayout;
        this.headPortraitText = headPortraitText;
        this.imageSilentMark = imageSilentMark;
        this.svTop = svTop;
        this.textChatName = textChatName;
        this.txtContain = txtContain;
        this.txtDate = txtDate;
        this.wtv1 = wtv1;
        this.wtv2 = wtv2;
        this.wtv3 = wtv3;
        this.wtv4 = wtv4;
    }

    /**
     * A null parent with false means no LayoutParams come from a parent and the row starts
     * detached.
     */
    @NonNull
    public static AdapterChatrecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13337);
        AdapterChatrecordsItemBinding adapterChatrecordsItemBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13337);
        return adapterChatrecordsItemBinding;
    }

    @NonNull
    public static AdapterChatrecordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13342);
        // Inflation never attaches the row. parent only shapes LayoutParams, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.adapter_chatrecords_item, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so an attached row stays attached even if bind
        // then throws.
        AdapterChatrecordsItemBinding adapterChatrecordsItemBinding = bind(root);
        AppMethodBeat.o(13342);
        return adapterChatrecordsItemBinding;
    }

    @NonNull
    public static AdapterChatrecordsItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13353);
        // i is updated before every lookup so it always names the id being searched when a check
        // fails.
        int i = R.id.group_chat_tag;
        // findViewById also matches the root view itself if it carries this id, not only its
        // descendants.
        TextView groupChatTag = rootView.findViewById(R.id.group_chat_tag);
        if (groupChatTag != null) {
            i = R.id.group_head_portrait_layout;
            ConstraintLayout groupHeadPortraitLayout = rootView.findViewById(R.id.group_head_portrait_layout);
            if (groupHeadPortraitLayout != null) {
                i = R.id.head_layout;
                FrameLayout headLayout = rootView.findViewById(R.id.head_layout);
                if (headLayout != null) {
                    i = R.id.head_portrait_text;
                    SquareTextView headPortraitText = rootView.findViewById(R.id.head_portrait_text);
                    if (headPortraitText != null) {
                        i = R.id.image_silent_mark;
                        ImageView imageSilentMark = rootView.findViewById(R.id.image_silent_mark);
                        if (imageSilentMark != null) {
                            i = R.id.sv_top;
                            LinearLayout svTop = rootView.findViewById(R.id.sv_top);
                            if (svTop != null) {
                                i = R.id.text_chat_name;
                                TextView textChatName = rootView.findViewById(R.id.text_chat_name);
                                if (textChatName != null) {
                                    i = R.id.txt_contain;
                                    WidthDensityTextView txtContain = rootView.findViewById(R.id.txt_contain);
                                    if (txtContain != null) {
                                        i = R.id.txt_date;
                                        TextView txtDate = rootView.findViewById(R.id.txt_date);
                                        if (txtDate != null) {
                                            i = R.id.wtv1;
                                            WidthDensityTextView wtv1 = rootView.findViewById(R.id.wtv1);
                                            if (wtv1 != null) {
                                                i = R.id.wtv2;
                                                WidthDensityTextView wtv2 = rootView.findViewById(R.id.wtv2);
                                                if (wtv2 != null) {
                                                    i = R.id.wtv3;
                                                    WidthDensityTextView wtv3 = rootView.findViewById(R.id.wtv3);
                                                    if (wtv3 != null) {
                                                        i = R.id.wtv4;
                                                        WidthDensityTextView wtv4 = rootView.findViewById(R.id.wtv4);
                                                        if (wtv4 != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The cast throws a ClassCastException if the row's
                                                            // root is not a LinearLayout.
                                                            AdapterChatrecordsItemBinding adapterChatrecordsItemBinding = new AdapterChatrecordsItemBinding((LinearLayout)rootView, groupChatTag, groupHeadPortraitLayout, headLayout, headPortraitText, imageSilentMark, svTop, textChatName, txtContain, txtDate, wtv1, wtv2, wtv3, wtv4);
                                                            AppMethodBeat.o(13353);
                                                            return adapterChatrecordsItemBinding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if wtv1 and wtv2 are found but wtv3 is not, i is R.id.wtv3 and the message
        // reads "Missing required view with ID: " plus its package:id/wtv3 name.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // The exit mark comes before the throw so the trace still closes on this path.
        AppMethodBeat.o(13353);
        throw nullPointerException;
    }
}
