/*
 * Wraps the item_disable_app_wheel layout, whose root view is itself the single bound TextView.
 * inflate builds the view and passes it to bind. bind does no child lookup and wraps the root
 * twice, so getRoot and tvWheelItem return the same object.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemDisableAppWheelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvWheelItem;

    /**
     * Both parameters receive the same view from bind. They are stored under two names so that
     * getRoot and the public field share one object.
     */
    private ItemDisableAppWheelBinding(@NonNull TextView rootView, @NonNull TextView tvWheelItem) {
        this.rootView = rootView;
        this.tvWheelItem = tvWheelItem;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        AppMethodBeat.i(14062);
        TextView root = this.rootView;
        AppMethodBeat.o(14062);
        return root;
    }

    @NonNull
    public static ItemDisableAppWheelBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14051);
        ItemDisableAppWheelBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(14051);
        return binding;
    }

    @NonNull
    public static ItemDisableAppWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14055);
        // Inflates with attach false and adds the view only when asked. A true attachToParent
        // therefore needs a non-null parent.
        View view = inflater.inflate(R.layout.item_disable_app_wheel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemDisableAppWheelBinding binding = bind(view);
        AppMethodBeat.o(14055);
        return binding;
    }

    @NonNull
    public static ItemDisableAppWheelBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14060);
        // With no findViewById call to fail first, bind checks for a null root explicitly. It
        // closes the trace bracket and then throws a NullPointerException whose message is
        // "rootView".
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(14060);
            throw e;
        }

        // No search takes place. The root is cast to TextView, so a layout whose root is some
        // other view type fails here with ClassCastException.
        TextView tvWheelItem = (TextView) rootView;

        ItemDisableAppWheelBinding binding = new ItemDisableAppWheelBinding((TextView) rootView, tvWheelItem);
        AppMethodBeat.o(14060);
        return binding;
    }
}
