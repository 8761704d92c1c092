/*
 * Binds the ConstraintLayout root of fragment_instructor_contact and six required children,
 * including the app's StateLayout and RegularTitleBar widgets. The inflate methods build the
 * layout and hand the new view to bind. bind checks each child in order and throws a
 * NullPointerException naming the first missing id, so a binding is only ever built with every
 * reference set. Each public method is bracketed by paired AppMethodBeat markers.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.statelayout.StateLayout;

public final class FragmentInstructorContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTab;

    @NonNull
    public final RecyclerView rvContact;

    /**
     * Custom StateLayout from the app's widget package. bind casts the view under slState to this
     * type, so the layout must declare this class or a subclass.
     */
    @NonNull
    public final StateLayout slState;

    @NonNull
    public final TabLayout tablayout;

    /**
     * Custom RegularTitleBar. The layout must declare this class or a subclass under titleBar, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RegularTitleBar titleBar;

    @NonNull
    public final TextView tvSend;

    private FragmentInstructorContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTab, @NonNull RecyclerView rvContact,
            @NonNull StateLayout slState, @NonNull TabLayout tablayout,
            @NonNull RegularTitleBar titleBar, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.clTab = clTab;
        this.rvContact = rvContact;
        this.slState = slState;
        this.tablayout = tablayout;
        this.titleBar = titleBar;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13136);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13136);
        return root;
    }

    @NonNull
    public static FragmentInstructorContactBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13115);
        FragmentInstructorContactBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13115);
        return binding;
    }

    @NonNull
    public static FragmentInstructorContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13121);
        // attachToRoot stays false so inflate returns the new view rather than parent. Attaching
        // is done by hand, and parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_instructor_contact, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        FragmentInstructorContactBinding binding = bind(view);
        AppMethodBeat.o(13121);
        return binding;
    }

    @NonNull
    public static FragmentInstructorContactBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13135);
        // missingId is updated before each lookup. Example: if cl_tab and rv_contact exist but
        // slState does not, the chain stops with missingId equal to R.id.slState.
        int missingId = R.id.cl_tab;
        ConstraintLayout clTab = (ConstraintLayout)rootView.findViewById(R.id.cl_tab);
        if (clTab != null) {
            missingId = R.id.rv_contact;
            RecyclerView rvContact = (RecyclerView)rootView.findViewById(R.id.rv_contact);
            if (rvContact != null) {
                missingId = R.id.slState;
                StateLayout slState = (StateLayout)rootView.findViewById(R.id.slState);
                if (slState != null) {
                    missingId = R.id.tablayout;
                    TabLayout tablayout = (TabLayout)rootView.findViewById(R.id.tablayout);
                    if (tablayout != null) {
                        missingId = R.id.titleBar;
                        RegularTitleBar titleBar = (RegularTitleBar)rootView.findViewById(R.id.titleBar);
                        if (titleBar != null) {
                            missingId = R.id.tv_send;
                            TextView tvSend = (TextView)rootView.findViewById(R.id.tv_send);
                            if (tvSend != null) {
                                // Reached only when all six lookups succeeded. The root is cast to
                                // ConstraintLayout, and the arguments follow the constructor's
                                // parameter order.
                                FragmentInstructorContactBinding binding = new FragmentInstructorContactBinding((ConstraintLayout)rootView, clTab, rvContact, slState, tablayout, titleBar, tvSend);
                                AppMethodBeat.o(13135);
                                return binding;
                            }
                        }
                    }
                }
            }
        }

        // Builds the error message from the resource name of the first id that was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat
                (resourceName));
        AppMethodBeat.o(13135);
        throw exception;
    }
}
