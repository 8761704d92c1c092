/*
 * Binds the activity_group_send_list layout, whose root is a RelativeLayout, to typed references
 * for its SwipeRefreshLayout, RecyclerView and title bar. The inflate methods inflate the layout
 * and pass the root to bind, and bind can also be called directly on an inflated view. bind looks
 * up the three ids in order and throws a NullPointerException naming the first one not found.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityGroupSendListBinding implements ViewBinding {

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView rvGroupSendList;

    public final RegularTitleBar titleBar;

    private final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        AppMethodBeat.i(12854);
        RelativeLayout root = this.rootView;
        AppMethodBeat.o(12854);
        return root;
    }

    private ActivityGroupSendListBinding(RelativeLayout rootView, SwipeRefreshLayout refreshLayout, RecyclerView rvGroupSendList, RegularTitleBar titleBar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvGroupSendList = rvGroupSendList;
        this.titleBar = titleBar;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and no attach.
     */
    public static ActivityGroupSendListBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(12843);
        ActivityGroupSendListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(12843);
        return inflate;
    }

    /**
     * viewGroup supplies layout params to inflate. When z is true the root is then added to
     * viewGroup, which must be non-null in that case.
     */
    public static ActivityGroupSendListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(12847);
        View inflate = layoutInflater.inflate(R.layout.activity_group_send_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        ActivityGroupSendListBinding bind = bind(inflate);
        AppMethodBeat.o(12847);
        return bind;
    }

    /**
     * The view passed in becomes the root, and it is cast to RelativeLayout only after all three
     * children are found.
     */
    public static ActivityGroupSendListBinding bind(View view) {
        AppMethodBeat.i(12853);
        // i tracks the id being searched. For example, if rv_group_send_list is absent, i holds
        // R.id.rv_group_send_list when the exception is built.
        int i = R.id.refreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        if (swipeRefreshLayout != null) {
            i = R.id.rv_group_send_list;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_group_send_list);
            if (recyclerView != null) {
                i = R.id.title_bar;
                RegularTitleBar regularTitleBar = (RegularTitleBar) view.findViewById(R.id.title_bar);
                if (regularTitleBar != null) {
                    ActivityGroupSendListBinding binding = new ActivityGroupSendListBinding((RelativeLayout) view, swipeRefreshLayout, recyclerView, regularTitleBar);
                    AppMethodBeat.o(12853);
                    return binding;
                }
            }
        }
        // getResourceName turns the failing id in i into its full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(12853);
        throw nullPointerException;
    }
}
