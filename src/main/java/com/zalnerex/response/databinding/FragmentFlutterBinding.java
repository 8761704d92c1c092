/*
 * Binds the FrameLayout root of fragment_flutter and its two TextViews. The inflate methods build
 * the layout and pass it to bind, which requires both tv_task and tv_to_contact. If either is
 * missing, bind throws a NullPointerException naming the first missing id; on success, getRoot
 * returns the stored root.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentFlutterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTask;

    @NonNull
    public final TextView tvToContact;

    private FragmentFlutterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTask,
            @NonNull TextView tvToContact) {
        this.rootView = rootView;
        this.tvTask = tvTask;
        this.tvToContact = tvToContact;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(13847);
        FrameLayout root = this.rootView;
        AppMethodBeat.o(13847);
        return root;
    }

    @NonNull
    public static FragmentFlutterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13836);
        FragmentFlutterBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13836);
        return binding;
    }

    @NonNull
    public static FragmentFlutterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13839);
        // attachToRoot stays false so the new view, not parent, reaches bind. parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_flutter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        FragmentFlutterBinding binding = bind(view);
        AppMethodBeat.o(13839);
        return binding;
    }

    @NonNull
    public static FragmentFlutterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13845);
        // missingId follows the lookup order. If tv_task is found but tv_to_contact is not, it
        // ends as R.id.tv_to_contact, and that resource name is reported.
        int missingId = R.id.tv_task;
        TextView tvTask = (TextView)rootView.findViewById(R.id.tv_task);
        if (tvTask != null) {
            missingId = R.id.tv_to_contact;
            TextView tvToContact = (TextView)rootView.findViewById(R.id.tv_to_contact);
            if (tvToContact != null) {
                // The root is cast to FrameLayout; a root of another type throws
                // ClassCastException here.
                FragmentFlutterBinding binding = new FragmentFlutterBinding((FrameLayout)rootView, tvTask, tvToContact);
                AppMethodBeat.o(13845);
                return binding;
            }
        }

        // Falls through to this point from either failed null check and reports the id last stored
        // in missingId.
        String resourceName = rootView.getResources().getResourceName(missingId);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat
                (resourceName));
        AppMethodBeat.o(13845);
        throw exception;
    }
}
