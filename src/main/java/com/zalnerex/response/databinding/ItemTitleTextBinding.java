/*
 * Binds the item_title_text layout, which shows a usage-duration text under a ConstraintLayout
 * root. Either inflate overload passes the inflated root to bind, which finds tv_useTime and
 * throws a NullPointerException naming it when it is absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 使用时长文本样式
 */
public final class ItemTitleTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvUseTime;

    private ItemTitleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvUseTime) {
        this.rootView = rootView;
        this.tvUseTime = tvUseTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13016);
        ConstraintLayout r = rootView;
        AppMethodBeat.o(13016);
        return r;
    }

    @NonNull
    public static ItemTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13003);
        // Inflates with no parent and without attaching, so placing the root is left to the
        // caller.
        ItemTitleTextBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13003);
        return binding;
    }

    @NonNull
    public static ItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13006);
        // attach is false so the inflater returns the layout root, not the parent. attachToParent
        // true then calls addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTitleTextBinding binding = bind(root);
        AppMethodBeat.o(13006);
        return binding;
    }

    @NonNull
    public static ItemTitleTextBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13013);
        int id;
        // id holds tv_useTime before the lookup so the error path below can name it.
        missingId:
        {
            id = R.id.tv_useTime;
            TextView tvUseTime = rootView.findViewById(R.id.tv_useTime);
            if (tvUseTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            ItemTitleTextBinding binding = new ItemTitleTextBinding((ConstraintLayout) rootView, tvUseTime);
            AppMethodBeat.o(13013);
            return binding;
        }
        // The ID's package:type/name form goes into the message, and the exit trace call comes
        // before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13013);
        throw error;
    }
}
