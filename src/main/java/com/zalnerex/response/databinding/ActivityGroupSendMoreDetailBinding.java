/*
 * Binds the activity_group_send_more_detail layout, which has a LinearLayout root, to typed
 * references for ten child views. These are an EditText, an ImageView, two RelativeLayout rows, a
 * LinearLayout, a RecyclerView, a kyleduo SwitchButton, the title bar and two TextViews. Both
 * inflate methods end in bind, which checks each id in a fixed order. bind either returns a fully
 * populated binding or throws a NullPointerException naming the first absent id. The fields are
 * final and set once by the private constructor.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityGroupSendMoreDetailBinding implements ViewBinding {

    public final EditText etGroupName;

    public final ImageView ivEdit;

    /**
     * Shares the RelativeLayout type with layoutSessionTop. Each is filled from its own id, and
     * only the argument order in bind keeps them apart.
     */
    public final RelativeLayout layoutSessionName;

    public final RelativeLayout layoutSessionTop;

    public final LinearLayout llHandleComplaint;

    public final RecyclerView rvMember;

    public final SwitchButton switchTop;

    public final RegularTitleBar titleBar;

    public final TextView tvConfirm;

    public final TextView tvExpand;

    /**
     * Private root, returned by getRoot. It is the same LinearLayout that bind was given.
     */
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        AppMethodBeat.i(14200);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(14200);
        return root;
    }

    /**
     * Parameters of the same type sit next to each other, such as the two RelativeLayouts and the
     * two TextViews. Swapping arguments in bind would compile and silently mix up the fields.
     */
    private ActivityGroupSendMoreDetailBinding(LinearLayout rootView, EditText etGroupName, ImageView ivEdit, RelativeLayout layoutSessionName, RelativeLayout layoutSessionTop, LinearLayout llHandleComplaint, RecyclerView rvMember, SwitchButton switchTop, RegularTitleBar titleBar, TextView tvConfirm, TextView tvExpand) {
        this.rootView = rootView;
        this.etGroupName = etGroupName;
        this.ivEdit = ivEdit;
        this.layoutSessionName = layoutSessionName;
        this.layoutSessionTop = layoutSessionTop;
        this.llHandleComplaint = llHandleComplaint;
        this.rvMember = rvMember;
        this.switchTop = switchTop;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvExpand = tvExpand;
    }

    /**
     * Delegates with a null parent and no attach, so the root is left detached and has no parent
     * layout params.
     */
    public static ActivityGroupSendMoreDetailBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(14171);
        ActivityGroupSendMoreDetailBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(14171);
        return inflate;
    }

    /**
     * z decides whether the inflated root is added to viewGroup afterwards. A true z with a null
     * viewGroup fails in addView.
     */
    public static ActivityGroupSendMoreDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(14176);
        // attachToRoot is always false, so inflate returns the layout root itself. Any attaching
        // is done separately below.
        View inflate = layoutInflater.inflate(R.layout.activity_group_send_more_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Runs after the optional addView, so a missing child throws after the root has already
        // been attached.
        ActivityGroupSendMoreDetailBinding bind = bind(inflate);
        AppMethodBeat.o(14176);
        return bind;
    }

    /**
     * The given view is treated as the root and cast to LinearLayout once every child is found. A
     * different root type throws ClassCastException.
     */
    public static ActivityGroupSendMoreDetailBinding bind(View view) {
        AppMethodBeat.i(14196);
        // i follows the lookup order. If et_group_name through layout_session_top are found but
        // ll_handle_complaint is not, i is R.id.ll_handle_complaint at the throw.
        int i = R.id.et_group_name;
        EditText editText = (EditText) view.findViewById(R.id.et_group_name);
        if (editText != null) {
            i = R.id.iv_edit;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_edit);
            if (imageView != null) {
                i = R.id.layout_session_name;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_session_name);
                if (relativeLayout != null) {
                    i = R.id.layout_session_top;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.layout_session_top);
                    if (relativeLayout2 != null) {
                        i = R.id.ll_handle_complaint;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_handle_complaint);
                        if (linearLayout != null) {
                            i = R.id.rv_member;
                            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_member);
                            if (recyclerView != null) {
                                i = R.id.switch_top;
                                // The view under switch_top must be a kyleduo SwitchButton. Any
                                // other type fails this cast with ClassCastException rather than
                                // returning null.
                                SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.switch_top);
                                if (switchButton != null) {
                                    i = R.id.title_bar;
                                    RegularTitleBar regularTitleBar = (RegularTitleBar) view.findViewById(R.id.title_bar);
                                    if (regularTitleBar != null) {
                                        i = R.id.tv_confirm;
                                        TextView textView = (TextView) view.findViewById(R.id.tv_confirm);
                                        if (textView != null) {
                                            i = R.id.tv_expand;
                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_expand);
                                            if (textView2 != null) {
                                                // Reached only after all ten lookups return non-null
                                                // views.
                                                ActivityGroupSendMoreDetailBinding binding = new ActivityGroupSendMoreDetailBinding((LinearLayout) view, editText, imageView, relativeLayout, relativeLayout2, linearLayout, recyclerView, switchButton, regularTitleBar, textView, textView2);
                                                AppMethodBeat.o(14196);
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
        // Every failed check falls through to here. The message carries the resource name of
        // whichever id i held when the lookup failed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(14196);
        throw nullPointerException;
    }
}
