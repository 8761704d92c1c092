/*
 * Binds the fragment_session_list layout, rooted at a LinearLayout, to typed fields for a
 * swipe-refresh container, an empty-state layout and text, a title bar and an
 * InterceptorEventRecycleView list. The one-argument inflate delegates to the three-argument one,
 * which inflates, attaches when asked, and calls bind. bind resolves five views in order and
 * builds the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.InterceptorEventRecycleView;
import com.zalnerex.response.widget.RegularTitleBar;

public final class FragmentSessionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final RelativeLayout rlEmpty;

    /**
     * Typed as InterceptorEventRecycleView, so the layout must declare that class or a subclass at
     * rv_session_list, or the cast in bind fails.
     */
    @NonNull
    public final InterceptorEventRecycleView rvSessionList;

    @NonNull
    public final RegularTitleBar sessionListTitleBar;

    @NonNull
    public final TextView tvEmpty;

    private FragmentSessionListBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshView,
            @NonNull RelativeLayout rlEmpty, @NonNull InterceptorEventRecycleView rvSessionList,
            @NonNull RegularTitleBar sessionListTitleBar, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.refreshView = refreshView;
        this.rlEmpty = rlEmpty;
        this.rvSessionList = rvSessionList;
        this.sessionListTitleBar = sessionListTitleBar;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(13921);
        LinearLayout linearLayout = rootView;
        AppMethodBeat.o(13921);
        return linearLayout;
    }

    @NonNull
    public static FragmentSessionListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13901);
        FragmentSessionListBinding fragmentSessionListBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13901);
        return fragmentSessionListBinding;
    }

    @NonNull
    public static FragmentSessionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(13904);
        // Inflated without attaching so the returned view is the layout root. A given parent still
        // supplies layout params, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_session_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentSessionListBinding fragmentSessionListBinding = bind(root);
        AppMethodBeat.o(13904);
        return fragmentSessionListBinding;
    }

    @NonNull
    public static FragmentSessionListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13918);
        // Lookups run refresh_view, rl_empty, rv_session_list, session_list_title_bar, tv_empty.
        // Example: if only tv_empty is absent, the first four pass, id ends as R.id.tv_empty, and
        // the message names it.
        int id = R.id.refresh_view;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }
            id = R.id.rl_empty;
            RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
            if (rlEmpty == null) {
                break missingId;
            }
            id = R.id.rv_session_list;
            InterceptorEventRecycleView rvSessionList = (InterceptorEventRecycleView) rootView.findViewById(id);
            if (rvSessionList == null) {
                break missingId;
            }
            id = R.id.session_list_title_bar;
            RegularTitleBar sessionListTitleBar = (RegularTitleBar) rootView.findViewById(id);
            if (sessionListTitleBar == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }
            // The LinearLayout cast applies to rootView itself, so binding a view whose root is
            // another type throws ClassCastException even after all five lookups succeed.
            FragmentSessionListBinding fragmentSessionListBinding = new FragmentSessionListBinding(
                    (LinearLayout) rootView, refreshView, rlEmpty, rvSessionList, sessionListTitleBar, tvEmpty);
            AppMethodBeat.o(13918);
            return fragmentSessionListBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The bracket opened by i is closed before the exception leaves the method, matching the
        // successful return path.
        AppMethodBeat.o(13918);
        throw exception;
    }
}
