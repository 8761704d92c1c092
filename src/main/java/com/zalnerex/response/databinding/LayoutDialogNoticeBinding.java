/*
 * Binds the notice dialog layout, a LinearLayout root holding a button, a message text and a title
 * text, to a holder with one public field per view. inflate loads the layout and delegates to
 * bind. bind resolves the three IDs in order and throws NullPointerException naming the first ID
 * it cannot find. A holder is returned only when all three views are present.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutDialogNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btNotice;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    private LayoutDialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btNotice,
            @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btNotice = btNotice;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(14128);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(14128);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14113);
        LayoutDialogNoticeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(14113);
        return inflate;
    }

    @NonNull
    public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14117);
        // Parent is passed only for layout params. Attaching is left to addView below, so bind
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.layout_dialog_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDialogNoticeBinding layoutDialogNoticeBinding = bind(root);
        AppMethodBeat.o(14117);
        return layoutDialogNoticeBinding;
    }

    @NonNull
    public static LayoutDialogNoticeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14126);
        int id;
        missingId: {
            id = R.id.btNotice;
            Button btNotice = rootView.findViewById(id);
            if (btNotice == null) {
                break missingId;
            }

            // Lookups run in the order button, message, title. The first one that returns null
            // ends the block, so the IDs after it are not searched.
            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            // The title ID comes from the R class of com.yzy.http rather than this module's R, so
            // the layout's title view must carry that ID for the lookup to succeed.
            id = com.yzy.http.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException for
            // any other root type.
            LayoutDialogNoticeBinding layoutDialogNoticeBinding = new LayoutDialogNoticeBinding((LinearLayout) rootView,
                    btNotice, tvMsg, tvTitle);
            AppMethodBeat.o(14126);
            return layoutDialogNoticeBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14126);
        throw nullPointerException;
    }
}
