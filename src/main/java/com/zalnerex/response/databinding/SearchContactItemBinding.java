/*
 * Binds the children of the search_contact_item layout to typed final fields, using the same
 * inflate-then-bind flow as the other item bindings. Both inflate overloads end in bind. bind
 * resolves each id in order and fails with a NullPointerException that names the first absent id.
 * The root LinearLayout doubles as svTop, while llMain is a separate child found by id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.SquareTextView;

public final class SearchContactItemBinding implements ViewBinding {
    public final FrameLayout headLayout;
    public final SquareTextView headPortraitText;
    public final LinearLayout llMain;
    private final LinearLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root for both. llMain, by contrast, is
     * looked up as a child.
     */
    public final LinearLayout svTop;
    public final TextView txtName;
    public final View vSplitH;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13597);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(13597);
        return rootView;
    }

    private SearchContactItemBinding(LinearLayout rootView, FrameLayout headLayout, SquareTextView headPortraitText, LinearLayout llMain, LinearLayout svTop, TextView txtName, View vSplitH) {
        this.rootView = rootView;
        this.headLayout = headLayout;
        this.headPortraitText = headPortraitText;
        this.llMain = llMain;
        this.svTop = svTop;
        this.txtName = txtName;
        this.vSplitH = vSplitH;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static SearchContactItemBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(13584);
        SearchContactItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13584);
        return inflate;
    }

    public static SearchContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13589);
        // Inflates without attaching and then adds the view itself when asked. With attachToParent
        // true, a null parent makes addView fail.
        View inflate = inflater.inflate(R.layout.search_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        SearchContactItemBinding bind = bind(inflate);
        AppMethodBeat.o(13589);
        return bind;
    }

    public static SearchContactItemBinding bind(View rootView) {
        AppMethodBeat.i(13596);
        // i tracks the id under lookup. If head_layout and head_portrait_text resolve but ll_main
        // does not, the exception names ll_main.
        int i = R.id.head_layout;
        FrameLayout headLayout = rootView.findViewById(R.id.head_layout);
        if (headLayout != null) {
            i = R.id.head_portrait_text;
            SquareTextView headPortraitText = rootView.findViewById(R.id.head_portrait_text);
            if (headPortraitText != null) {
                i = R.id.ll_main;
                LinearLayout llMain = rootView.findViewById(R.id.ll_main);
                if (llMain != null) {
                    // The cast happens after the first three lookups. A root that is not a
                    // LinearLayout throws ClassCastException at this point rather than the
                    // NullPointerException at the end.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    i = R.id.txt_name;
                    TextView txtName = rootView.findViewById(R.id.txt_name);
                    if (txtName != null) {
                        i = R.id.vSplitH;
                        View vSplitH = rootView.findViewById(R.id.vSplitH);
                        if (vSplitH != null) {
                            // Reached only when all five child lookups succeed.
                            SearchContactItemBinding searchContactItemBinding = new SearchContactItemBinding(linearLayout, headLayout, headPortraitText, llMain, linearLayout, txtName, vSplitH);
                            AppMethodBeat.o(13596);
                            return searchContactItemBinding;
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(13596);
        throw nullPointerException;
    }
}
