/*
 * Binds the item_title_look_more layout, a section header with a single look-more text view under
 * a ConstraintLayout root. bind resolves that one view and throws a NullPointerException with its
 * resource name if it is missing. Both inflate overloads end in bind.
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
 * 更多
 */
public final class ItemTitleLookMoreBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLookMore;

    private ItemTitleLookMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvLookMore) {
        this.rootView = rootView;
        this.tvLookMore = tvLookMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13773);
        // Copied to a local so the tracer's exit call runs before the return.
        ConstraintLayout r = rootView;
        AppMethodBeat.o(13773);
        return r;
    }

    @NonNull
    public static ItemTitleLookMoreBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13758);
        ItemTitleLookMoreBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13758);
        return binding;
    }

    @NonNull
    public static ItemTitleLookMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13763);
        // Inflating with attach false keeps the returned view as this layout's root. The addView
        // below does the attaching and fails on a null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.item_title_look_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTitleLookMoreBinding binding = bind(root);
        AppMethodBeat.o(13763);
        return binding;
    }

    @NonNull
    public static ItemTitleLookMoreBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13771);
        int id;
        // With a single lookup, the error path can only report tv_look_more.
        missingId:
        {
            id = R.id.tv_look_more;
            TextView tvLookMore = rootView.findViewById(R.id.tv_look_more);
            if (tvLookMore == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            ItemTitleLookMoreBinding binding = new ItemTitleLookMoreBinding((ConstraintLayout) rootView,
                    tvLookMore);
            AppMethodBeat.o(13771);
            return binding;
        }
        // The trace exit call runs before throwing so the i/o pair stays balanced.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13771);
        throw error;
    }
}
