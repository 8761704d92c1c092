/*
 * Builds a holder for the adapter_search_content tree, a LinearLayout root with four children that
 * bind looks up in a fixed order. inflate creates the tree and calls bind, which returns a new
 * immutable instance or throws a NullPointerException naming the first missing id. AppMethodBeat
 * entry and exit marks with one shared number wrap each public method, with the exit placed before
 * every return and the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class AdapterSearchContentBinding implements ViewBinding {
    /**
     * This is the view given to bind after its cast to LinearLayout, reachable only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dividerMore;

    @NonNull
    public final RecyclerView recycleItem;

    @NonNull
    public final TextView txtMore;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(14067);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(14067);
        return linearLayout;
    }

    private AdapterSearchContentBinding(@NonNull LinearLayout rootView, @NonNull TextView dividerMore, @NonNull RecyclerView recycleItem, @NonNull TextView txtMore, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.dividerMore = dividerMore;
        this.recycleItem = recycleItem;
        this.txtMore = txtMore;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static AdapterSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14047);
        // With a null parent and false, no parent LayoutParams apply and the tree stays detached.
        AdapterSearchContentBinding adapterSearchContentBinding = inflate(inflater, null, false);
        AppMethodBeat.o(14047);
        return adapterSearchContentBinding;
    }

    @NonNull
    public static AdapterSearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14052);
        // The tree is never attached during inflation. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.adapter_search_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdapterSearchContentBinding adapterSearchContentBinding = bind(root);
        AppMethodBeat.o(14052);
        return adapterSearchContentBinding;
    }

    @NonNull
    public static AdapterSearchContentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14063);
        // i is set before each lookup so the failure path can name the id that found nothing.
        int i = R.id.divider_more;
        TextView dividerMore = rootView.findViewById(R.id.divider_more);
        if (dividerMore != null) {
            i = R.id.recycle_item;
            RecyclerView recycleItem = rootView.findViewById(R.id.recycle_item);
            if (recycleItem != null) {
                i = R.id.txt_more;
                TextView txtMore = rootView.findViewById(R.id.txt_more);
                if (txtMore != null) {
                    i = R.id.txt_title;
                    TextView txtTitle = rootView.findViewById(R.id.txt_title);
                    if (txtTitle != null) {
                        // Runs only when all four lookups succeed. The cast throws a
                        // ClassCastException if the root is not a LinearLayout.
                        AdapterSearchContentBinding adapterSearchContentBinding = new AdapterSearchContentBinding((LinearLayout)rootView, dividerMore, recycleItem, txtMore, txtTitle);
                        AppMethodBeat.o(14063);
                        return adapterSearchContentBinding;
                    }
                }
            }
        }
        // For example, if recycle_item is absent, i is R.id.recycle_item and the message ends with
        // its package:id/recycle_item name.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(14063);
        throw nullPointerException;
    }
}
