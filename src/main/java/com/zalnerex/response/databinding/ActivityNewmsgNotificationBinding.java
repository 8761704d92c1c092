/*
 * Binds the activity_newmsg_notification layout, rooted at a ConstraintLayout, to four fields: a
 * ConstraintLayout, a RegularTitleBar, a SwitchButton from the kyleduo switchbutton library and a
 * TextView. inflate builds the tree and passes its root to bind, which looks up the four IDs in a
 * fixed order and constructs the binding only when all are present. A failed lookup ends in a
 * NullPointerException whose message names the first absent ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityNewmsgNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clNewmsgNotification;
    @NonNull
    public final RegularTitleBar rbTitle;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as the library's SwitchButton, so bind casts the view found under
     * switch_newmsg_notification to that class and throws ClassCastException if the layout puts a
     * different widget there.
     */
    @NonNull
    public final SwitchButton switchNewmsgNotification;
    @NonNull
    public final TextView tvNewmsgNotification;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13977);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13977);
        return root;
    }

    private ActivityNewmsgNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNewmsgNotification, @NonNull RegularTitleBar rbTitle, @NonNull SwitchButton switchNewmsgNotification, @NonNull TextView tvNewmsgNotification) {
        this.rootView = rootView;
        this.clNewmsgNotification = clNewmsgNotification;
        this.rbTitle = rbTitle;
        this.switchNewmsgNotification = switchNewmsgNotification;
        this.tvNewmsgNotification = tvNewmsgNotification;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root is not attached
     * to anything.
     */
    @NonNull
    public static ActivityNewmsgNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13966);
        ActivityNewmsgNotificationBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13966);
        return inflate;
    }

    @NonNull
    public static ActivityNewmsgNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13968);
        // The inflater never attaches here. When attachToParent is true, the code below adds the
        // root to parent itself, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_newmsg_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityNewmsgNotificationBinding bind = bind(root);
        AppMethodBeat.o(13968);
        return bind;
    }

    @NonNull
    public static ActivityNewmsgNotificationBinding bind(@NonNull View rootView) {
        String missingId;
        AppMethodBeat.i(13975);
        // Each step sets i to the ID it is about to look up, so the error path can report exactly
        // which one was null.
        int i = R.id.cl_newmsg_notification;
        ConstraintLayout clNewmsgNotification = (ConstraintLayout) rootView.findViewById(R.id.cl_newmsg_notification);
        if (clNewmsgNotification != null) {
            i = R.id.rb_title;
            RegularTitleBar rbTitle = (RegularTitleBar) rootView.findViewById(R.id.rb_title);
            if (rbTitle != null) {
                i = R.id.switch_newmsg_notification;
                SwitchButton switchNewmsgNotification = (SwitchButton) rootView.findViewById(R.id.switch_newmsg_notification);
                if (switchNewmsgNotification != null) {
                    i = R.id.tv_newmsg_notification;
                    TextView tvNewmsgNotification = (TextView) rootView.findViewById(R.id.tv_newmsg_notification);
                    if (tvNewmsgNotification != null) {
                        // Reached only when all four views exist; the root is cast to
                        // ConstraintLayout, so a layout rooted in another type fails here.
                        ActivityNewmsgNotificationBinding activityNewmsgNotificationBinding = new ActivityNewmsgNotificationBinding((ConstraintLayout) rootView, clNewmsgNotification, rbTitle, switchNewmsgNotification, tvNewmsgNotification);
                        AppMethodBeat.o(13975);
                        return activityNewmsgNotificationBinding;
                    }
                }
            }
        }
        // Example: if switch_newmsg_notification is absent, i holds its ID and the message becomes
        // "Missing required view with ID:" plus that ID's resource name.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13975);
        throw nullPointerException;
    }
}
