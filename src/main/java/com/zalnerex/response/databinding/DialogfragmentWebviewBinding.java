/*
 * Binds the dialogfragment_webview layout, whose root is a TopRadiusLinearLayout, giving typed
 * access to a ProgressBar, a WebView and three TextViews. inflate creates the tree and hands its
 * root to bind. bind resolves each child by ID in declaration order and builds the binding only
 * when all five exist. The WebView is only referenced here; nothing in this class configures or
 * loads it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class DialogfragmentWebviewBinding implements ViewBinding {
    /**
     * Returned by getRoot with its own type, so callers can use TopRadiusLinearLayout members
     * without casting.
     */
    @NonNull
    private final TopRadiusLinearLayout rootView;

    @NonNull
    public final ProgressBar myProgressBar;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvNoAgree;

    @NonNull
    public final TextView tvWebTitle;

    @NonNull
    public final WebView webView;

    private DialogfragmentWebviewBinding(@NonNull TopRadiusLinearLayout rootView,
            @NonNull ProgressBar myProgressBar, @NonNull TextView tvAgree,
            @NonNull TextView tvNoAgree, @NonNull TextView tvWebTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.myProgressBar = myProgressBar;
        this.tvAgree = tvAgree;
        this.tvNoAgree = tvNoAgree;
        this.tvWebTitle = tvWebTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public TopRadiusLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogfragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating without a parent: the root gets no layout params from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogfragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout's own root. With a non-null parent, the
        // root still gets that parent's LayoutParams before addView attaches it.
        View root = inflater.inflate(R.layout.dialogfragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogfragmentWebviewBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        // Breaking out leaves id at the resource that failed and skips the remaining lookups, so
        // only the first missing view is reported.
        missingId: {
            id = R.id.myProgressBar;
            ProgressBar myProgressBar = rootView.findViewById(id);
            if (myProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_no_agree;
            TextView tvNoAgree = rootView.findViewById(id);
            if (tvNoAgree == null) {
                break missingId;
            }

            id = R.id.tv_web_title;
            TextView tvWebTitle = rootView.findViewById(id);
            if (tvWebTitle == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast comes last, so a root of another type throws ClassCastException rather than
            // the missing-view exception.
            return new DialogfragmentWebviewBinding((TopRadiusLinearLayout) rootView, myProgressBar,
                    tvAgree, tvNoAgree, tvWebTitle, webView);
        }
        // For example, if web_view is the only absent child, every earlier check passes, id equals
        // R.id.web_view, and the message ends with ":id/web_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
