/*
 * Binds the item_empty_children layout: a ConstraintLayout root with one required child, tl_place,
 * a TopRadiusLinearLayout. inflate builds the tree and passes it to bind, which casts the root,
 * finds the child and constructs the binding. The root is stored twice, once privately for getRoot
 * and once as a public field.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ItemEmptyChildrenBinding implements ViewBinding {
    /**
     * Private copy of the root, returned by getRoot. It refers to the same object as the public
     * rootView field below.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The same ConstraintLayout as root, exposed directly to callers. bind passes the identical
     * view to both constructor parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TopRadiusLinearLayout tlPlace;

    private ItemEmptyChildrenBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootView,
                                    @NonNull TopRadiusLinearLayout tlPlace) {
        this.root = root;
        this.rootView = rootView;
        this.tlPlace = tlPlace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(12904);
        ConstraintLayout layout = this.root;
        AppMethodBeat.o(12904);
        return layout;
    }

    @NonNull
    public static ItemEmptyChildrenBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(12892);
        ItemEmptyChildrenBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(12892);
        return binding;
    }

    @NonNull
    public static ItemEmptyChildrenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(12897);
        // The parent only supplies layout params unless attachToParent is true. In that case the
        // parent must be non-null, because it is then used to add the view.
        View view = inflater.inflate(R.layout.item_empty_children, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemEmptyChildrenBinding binding = bind(view);
        AppMethodBeat.o(12897);
        return binding;
    }

    @NonNull
    public static ItemEmptyChildrenBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(12901);
        // The root is cast before the child lookup. A root that is not a ConstraintLayout
        // therefore fails with ClassCastException before tl_place is checked.
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;

        // tl_place is the only required child. If it is absent, the message carries its resource
        // name, and the exit trace call runs before the throw so the entry and exit calls stay
        // paired.
        TopRadiusLinearLayout tlPlace = (TopRadiusLinearLayout) rootView.findViewById(R.id.tl_place);
        if (tlPlace == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tl_place);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(12901);
            throw e;
        }

        ItemEmptyChildrenBinding binding = new ItemEmptyChildrenBinding((ConstraintLayout) rootView, rootView2, tlPlace);
        AppMethodBeat.o(12901);
        return binding;
    }
}
