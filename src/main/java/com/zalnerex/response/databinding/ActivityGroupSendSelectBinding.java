/*
 * Binds the activity_group_send_select layout, whose root is a ConstraintLayout, to typed
 * references for ten views. These are a search EditText, a ConstraintLayout Group, two ImageViews,
 * a select-all row, a RecyclerView, the title bar and three TextViews. The inflate methods produce
 * the view tree and forward it to bind. bind walks the ids in order and builds the binding only if
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityGroupSendSelectBinding implements ViewBinding {

    /**
     * Filled from R.id.etSearch, which is camelCase unlike most ids here. Renaming the id in the
     * layout requires changing the matching R.id in bind.
     */
    public final EditText etSearch;

    /**
     * A ConstraintLayout Group is a helper that applies properties such as visibility to the views
     * it references. bind still finds it by id like any other child.
     */
    public final Group groupSearchHint;

    public final ImageView ivDel;

    public final ImageView ivSearch;

    public final LinearLayout llSelectAll;

    public final RecyclerView rvStudent;

    public final RegularTitleBar titleBar;

    public final TextView tvConfirm;

    /**
     * Filled from R.id.tvSearch, which is distinct from iv_search even though both relate to
     * search.
     */
    public final TextView tvSearch;

    public final TextView tvSelectCount;

    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(14002);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(14002);
        return root;
    }

    /**
     * Three TextView parameters sit at the end, so their order must match the order used in bind.
     */
    private ActivityGroupSendSelectBinding(ConstraintLayout rootView, EditText etSearch, Group groupSearchHint, ImageView ivDel, ImageView ivSearch, LinearLayout llSelectAll, RecyclerView rvStudent, RegularTitleBar titleBar, TextView tvConfirm, TextView tvSearch, TextView tvSelectCount) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.groupSearchHint = groupSearchHint;
        this.ivDel = ivDel;
        this.ivSearch = ivSearch;
        this.llSelectAll = llSelectAll;
        this.rvStudent = rvStudent;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvSearch = tvSearch;
        this.tvSelectCount = tvSelectCount;
    }

    /**
     * Delegates with no parent and no attach.
     */
    public static ActivityGroupSendSelectBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13974);
        ActivityGroupSendSelectBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13974);
        return inflate;
    }

    /**
     * The root is inflated against viewGroup for layout params but is not attached unless z is
     * true. In that case viewGroup must be non-null for addView.
     */
    public static ActivityGroupSendSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13981);
        View inflate = layoutInflater.inflate(R.layout.activity_group_send_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Called after any attach, so a missing child throws even though the root is already in
        // viewGroup.
        ActivityGroupSendSelectBinding bind = bind(inflate);
        AppMethodBeat.o(13981);
        return bind;
    }

    /**
     * The given view must be the layout root, because it is cast to ConstraintLayout once all ten
     * children are found.
     */
    public static ActivityGroupSendSelectBinding bind(View view) {
        AppMethodBeat.i(13998);
        // i always names the id being looked up. If etSearch and group_search_hint are found but
        // iv_del is absent, i is R.id.iv_del at the throw.
        int i = R.id.etSearch;
        EditText editText = (EditText) view.findViewById(R.id.etSearch);
        if (editText != null) {
            i = R.id.group_search_hint;
            // findViewById returns null when nothing has this id. A view of a different type under
            // this id throws ClassCastException instead.
            Group group = (Group) view.findViewById(R.id.group_search_hint);
            if (group != null) {
                i = R.id.iv_del;
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_del);
                if (imageView != null) {
                    i = R.id.iv_search;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_search);
                    if (imageView2 != null) {
                        i = R.id.ll_select_all;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_select_all);
                        if (linearLayout != null) {
                            i = R.id.rvStudent;
                            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvStudent);
                            if (recyclerView != null) {
                                i = R.id.title_bar;
                                RegularTitleBar regularTitleBar = (RegularTitleBar) view.findViewById(R.id.title_bar);
                                if (regularTitleBar != null) {
                                    i = R.id.tv_confirm;
                                    TextView textView = (TextView) view.findViewById(R.id.tv_confirm);
                                    if (textView != null) {
                                        i = R.id.tvSearch;
                                        TextView textView2 = (TextView) view.findViewById(R.id.tvSearch);
                                        if (textView2 != null) {
                                            i = R.id.tv_select_count;
                                            TextView textView3 = (TextView) view.findViewById(R.id.tv_select_count);
                                            if (textView3 != null) {
                                                // Only reached when every lookup above returned a
                                                // non-null view.
                                                ActivityGroupSendSelectBinding binding = new ActivityGroupSendSelectBinding((ConstraintLayout) view, editText, group, imageView, imageView2, linearLayout, recyclerView, regularTitleBar, textView, textView2, textView3);
                                                AppMethodBeat.o(13998);
                                                return binding;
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
        // getResourceName converts the failing id in i into a readable resource name for the error
        // message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13998);
        throw nullPointerException;
    }
}
