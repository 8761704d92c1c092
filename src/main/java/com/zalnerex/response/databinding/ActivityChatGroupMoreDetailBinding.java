/*
 * Binds the views of the activity_chat_group_more_detail layout, whose root is a LinearLayout, to
 * ten typed final fields. The inflate overloads inflate that layout and pass its root to bind.
 * bind looks up the ten ids in field order and stops at the first one missing, throwing a
 * NullPointerException that names it. Each method wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o with one number per method.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityChatGroupMoreDetailBinding implements ViewBinding {
    /**
     * Reachable only through getRoot. Unlike the chat detail binding, there is no public field for
     * the root.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout layoutDisturbing;
    @NonNull
    public final RelativeLayout layoutSessionTaboo;
    @NonNull
    public final RelativeLayout layoutSessionTop;
    @NonNull
    public final LinearLayout llHandleComplaint;
    /**
     * Bound from R.id.rv_member. bind only finds the view and sets no adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView rvMember;
    /**
     * Bound from R.id.switch_disturbing. bind neither reads nor sets the state of this switch or
     * the two below.
     */
    @NonNull
    public final SwitchButton switchDisturbing;
    @NonNull
    public final SwitchButton switchSlience;
    @NonNull
    public final SwitchButton switchTop;
    /**
     * Bound from R.id.title_bar and typed as RegularTitleBar.
     */
    @NonNull
    public final RegularTitleBar titleBar;
    @NonNull
    public final TextView tvDeleteAndExit;

    /**
     * Returns the LinearLayout that bind obtained by casting its argument.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The i and o calls share an argument and must pair on every exit.
        AppMethodBeat.i(13716);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(13716);
        return linearLayout;
    }

    /**
     * Only bind calls this constructor, after all ten lookups are non-null, so it stores its
     * arguments without checks.
     */
    private ActivityChatGroupMoreDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutDisturbing, @NonNull RelativeLayout layoutSessionTaboo, @NonNull RelativeLayout layoutSessionTop, @NonNull LinearLayout llHandleComplaint, @NonNull RecyclerView rvMember,
            @NonNull SwitchButton switchDisturbing, @NonNull SwitchButton switchSlience, @NonNull SwitchButton switchTop, @NonNull RegularTitleBar titleBar, @NonNull TextView tvDeleteAndExit) {
        this.rootView = rootView;
        this.layoutDisturbing = layoutDisturbing;
        this.layoutSessionTaboo = layoutSessionTaboo;
        this.layoutSessionTop = layoutSessionTop;
        this.llHandleComplaint = llHandleComplaint;
        this.rvMember = rvMember;
        this.switchDisturbing = switchDisturbing;
        this.switchSlience = switchSlience;
        this.switchTop = switchTop;
        this.titleBar = titleBar;
        this.tvDeleteAndExit = tvDeleteAndExit;
    }

    // Root view typed as the layout's root class.
    @NonNull
    public static ActivityChatGroupMoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is left unattached for the caller to
        // place.
        AppMethodBeat.i(12909);
        ActivityChatGroupMoreDetailBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(12909);
        return inflate;
    }

    /**
     * parent must be non-null when attachToParent is true, because that branch calls
     * parent.addView.
     */
    @NonNull
    public static ActivityChatGroupMoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13698);
        // Passing false makes inflate return the layout root. A non-null parent still supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_chat_group_more_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityChatGroupMoreDetailBinding bind = bind(root);
        AppMethodBeat.o(13698);
        return bind;
    }

    @NonNull
    public static ActivityChatGroupMoreDetailBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13712);
        // i is set to each id before its lookup, so after a null result it names the missing view.
        int i = R.id.layout_disturbing;
        RelativeLayout layoutDisturbing = (RelativeLayout) rootView.findViewById(R.id.layout_disturbing);
        if (layoutDisturbing != null) {
            i = R.id.layout_session_taboo;
            RelativeLayout layoutSessionTaboo = (RelativeLayout) rootView.findViewById(R.id.layout_session_taboo);
            if (layoutSessionTaboo != null) {
                i = R.id.layout_session_top;
                RelativeLayout layoutSessionTop = (RelativeLayout) rootView.findViewById(R.id.layout_session_top);
                if (layoutSessionTop != null) {
                    i = R.id.ll_handleComplaint;
                    LinearLayout llHandleComplaint = (LinearLayout) rootView.findViewById(R.id.ll_handleComplaint);
                    if (llHandleComplaint != null) {
                        i = R.id.rv_member;
                        RecyclerView rvMember = (RecyclerView) rootView.findViewById(R.id.rv_member);
                        if (rvMember != null) {
                            i = R.id.switch_disturbing;
                            SwitchButton switchDisturbing = (SwitchButton) rootView.findViewById(R.id.switch_disturbing);
                            if (switchDisturbing != null) {
                                i = R.id.switch_slience;
                                SwitchButton switchSlience = (SwitchButton) rootView.findViewById(R.id.switch_slience);
                                if (switchSlience != null) {
                                    i = R.id.switch_top;
                                    SwitchButton switchTop = (SwitchButton) rootView.findViewById(R.id.switch_top);
                                    if (switchTop != null) {
                                        i = R.id.title_bar;
                                        RegularTitleBar titleBar = (RegularTitleBar) rootView.findViewById(R.id.title_bar);
                                        if (titleBar != null) {
                                            i = R.id.tv_deleteAndExit;
                                            TextView tvDeleteAndExit = (TextView) rootView.findViewById(R.id.tv_deleteAndExit);
                                            if (tvDeleteAndExit != null) {
                                                // rootView is cast to LinearLayout only here, after
                                                // all ten lookups succeed. A root of another class
                                                // then throws ClassCastException instead of
                                                // returning a binding.
                                                ActivityChatGroupMoreDetailBinding activityChatGroupMoreDetailBinding = new ActivityChatGroupMoreDetailBinding((LinearLayout) rootView, layoutDisturbing, layoutSessionTaboo,
                                                        layoutSessionTop, llHandleComplaint, rvMember, switchDisturbing, switchSlience, switchTop,
                                                        titleBar, tvDeleteAndExit);
                                                AppMethodBeat.o(13712);
                                                return activityChatGroupMoreDetailBinding;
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
        // For example, if switch_top is absent, the seven lookups before it succeed, i holds
        // R.id.switch_top, and the message ends in id/switch_top.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // o is called before the throw, so the i call at the start of bind is paired on the
        // failure path as well.
        AppMethodBeat.o(13712);
        throw nullPointerException;
    }
}
