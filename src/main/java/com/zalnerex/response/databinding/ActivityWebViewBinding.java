/*
 * Builds a holder for the activity_web_view tree. inflate creates it and passes it to bind, which
 * looks up five children in a fixed order and constructs an immutable instance from them. If any
 * child is absent, bind throws a NullPointerException naming the first missing id, after recording
 * the matching AppMethodBeat exit mark. The root has to be a LinearLayout.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityWebViewBinding implements ViewBinding {
    /**
     * This is the view given to bind after its cast. Callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar myProgressBar;

    @NonNull
    public final RelativeLayout rlNetError;

    @NonNull
    public final RegularTitleBar titleBar;

    @NonNull
    public final TextView tvReLoad;

    @NonNull
    public final WebView webView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(14086);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(14086);
        return linearLayout;
    }

    private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar myProgressBar, @NonNull RelativeLayout rlNetError, @NonNull RegularTitleBar titleBar, @NonNull TextView tvReLoad, @NonNull WebView webView) {
        this.rootView = rootView;
        this.myProgressBar = myProgressBar;
        this.rlNetError = rlNetError;
        this.titleBar = titleBar;
        this.tvReLoad = tvReLoad;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14068);
        // With a null parent and false, the tree is inflated without parent LayoutParams and is
        // not attached anywhere.
        ActivityWebViewBinding activityWebViewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(14068);
        return activityWebViewBinding;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14072);
        // Inflation never attaches the tree itself. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityWebViewBinding activityWebViewBinding = bind(root);
        AppMethodBeat.o(14072);
        return activityWebViewBinding;
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14082);
        // i tracks the id currently being looked up, so the failure path after the nested checks
        // can name it.
        int i = R.id.my_progress_bar;
        ProgressBar myProgressBar = rootView.findViewById(R.id.my_progress_bar);
        if (myProgressBar != null) {
            i = R.id.rl_net_error;
            RelativeLayout rlNetError = rootView.findViewById(R.id.rl_net_error);
            if (rlNetError != null) {
                i = R.id.title_bar;
                RegularTitleBar titleBar = rootView.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    i = R.id.tv_re_load;
                    TextView tvReLoad = rootView.findViewById(R.id.tv_re_load);
                    if (tvReLoad != null) {
                        // web_view is resolved through com.xh.cloudbeanviewer.R, and i takes that
                        // same id for the error message.
                        i = com.xh.cloudbeanviewer.R.id.web_view;
                        WebView webView = rootView.findViewById(com.xh.cloudbeanviewer.R.id.web_view);
                        if (webView != null) {
                            // Runs only after all five lookups succeed. A root that is not a
                            // LinearLayout fails the cast with a ClassCastException.
                            ActivityWebViewBinding activityWebViewBinding = new ActivityWebViewBinding((LinearLayout)rootView, myProgressBar, rlNetError, titleBar, tvReLoad, webView);
                            AppMethodBeat.o(14082);
                            return activityWebViewBinding;
                        }
                    }
                }
            }
        }
        // For example, if tv_re_load is missing, the first three lookups succeed, i equals
        // R.id.tv_re_load, and the message ends with that id's package:id/tv_re_load name.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(14082);
        throw nullPointerException;
    }
}
