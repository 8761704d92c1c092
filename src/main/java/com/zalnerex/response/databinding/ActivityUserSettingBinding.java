/*
 * Builds a holder for the activity_user_setting view tree. inflate creates the tree and hands it
 * to bind, which looks up fifteen child views by id and passes them to the private constructor, so
 * an instance exists only once every lookup has succeeded. bind checks the ids in a fixed order,
 * each lookup nested inside the previous one's null check, and stops at the first miss with a
 * NullPointerException naming that id. Every public method opens with AppMethodBeat.i and closes
 * with AppMethodBeat.o using the same number, and the close comes before each return and before
 * the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * Holds the views of the activity_user_setting layout, each looked up once by bind. Every public
 * field comes from a lookup that was checked for null, so callers can use the fields without null
 * checks. The LinearLayout root stays private and is reached through getRoot.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
    public final ConstraintLayout clNewmsgNotification;

    public final LinearLayout llAbout;

    public final LinearLayout llDeleteAccount;

    public final LinearLayout llHandleComplaint;

    public final LinearLayout llName;

    public final LinearLayout llSecurityCenter;

    /**
     * This is the same view that was passed to bind and then cast; bind searches this tree for
     * every child field.
     */
    private final LinearLayout rootView;

    /**
     * This switch widget comes from the com.kyleduo.switchbutton library. bind looks it up and
     * null-checks it like the plain views, with no extra setup.
     */
    public final SwitchButton switchNewmsgNotification;

    public final TextView tvBinding;

    public final TextView tvLogout;

    /**
     * Its view is found with an id from com.xh.letterpar.R, not from the app's R class.
     */
    public final TextView tvName;

    public final TextView tvNewmsgNotification;

    public final TextView tvPhone;

    public final TextView tvVersion;

    public final TextView tvWeixin;

    public final TextView tvWxBinding;

    /**
     * Returns the root stored by the constructor. The trace calls around the read do not change
     * the result.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(13540);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(13540);
        return linearLayout;
    }

    /**
     * Stores each argument as given. Only bind calls this constructor, and only after every child
     * argument has passed a null check.
     */
    private ActivityUserSettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNewmsgNotification, @NonNull LinearLayout llAbout, @NonNull LinearLayout llDeleteAccount, @NonNull LinearLayout llHandleComplaint, @NonNull LinearLayout llName, @NonNull LinearLayout llSecurityCenter, @NonNull SwitchButton switchNewmsgNotification, @NonNull TextView tvBinding, @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvNewmsgNotification, @NonNull TextView tvPhone, @NonNull TextView tvVersion, @NonNull TextView tvWeixin, @NonNull TextView tvWxBinding) {
        this.rootView = rootView;
        this.clNewmsgNotification = clNewmsgNotification;
        this.llAbout = llAbout;
        this.llDeleteAccount = llDeleteAccount;
        this.llHandleComplaint = llHandleComplaint;
        this.llName = llName;
        this.llSecurityCenter = llSecurityCenter;
        this.switchNewmsgNotification = switchNewmsgNotification;
        this.tvBinding = tvBinding;
        this.tvLogout = tvLogout;
        this.tvName = tvName;
        this.tvNewmsgNotification = tvNewmsgNotification;
        this.tvPhone = tvPhone;
        this.tvVersion = tvVersion;
        this.tvWeixin = tvWeixin;
        this.tvWxBinding = tvWxBinding;
    }

    /**
     * Passes a null parent and false, so the root's layout_ attributes get no LayoutParams from a
     * parent and the tree is left unattached for the caller to place.
     */
    @NonNull
    public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13518);
        ActivityUserSettingBinding activityUserSettingBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13518);
        return activityUserSettingBinding;
    }

    @NonNull
    public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13521);
        // attachToRoot is always false here, so parent only supplies LayoutParams and the inflated
        // root, not the parent, is what gets bound. Attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent)
            parent.addView(root);
        // bind runs after the optional addView, so if a child lookup fails, the tree has already
        // been added to parent when the exception is thrown.
        ActivityUserSettingBinding activityUserSettingBinding = bind(root);
        AppMethodBeat.o(13521);
        return activityUserSettingBinding;
    }

    @NonNull
    public static ActivityUserSettingBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup in progress. It is reassigned before each findViewById, so
        // the code after the nested block knows which id failed.
        int i;
        AppMethodBeat.i(13537);
        // Lookups run from cl_newmsg_notification to tv_wx_binding. The first null ends the chain,
        // so only one missing id is reported even when several are absent.
        i = R.id.cl_newmsg_notification;
        ConstraintLayout clNewmsgNotification = rootView.findViewById(R.id.cl_newmsg_notification);
        if (clNewmsgNotification != null) {
            i = R.id.ll_about;
            LinearLayout llAbout = rootView.findViewById(R.id.ll_about);
            if (llAbout != null) {
                i = R.id.ll_delete_account;
                LinearLayout llDeleteAccount = rootView.findViewById(R.id.ll_delete_account);
                if (llDeleteAccount != null) {
                    i = R.id.ll_handleComplaint;
                    LinearLayout llHandleComplaint = rootView.findViewById(R.id.ll_handleComplaint);
                    if (llHandleComplaint != null) {
                        i = R.id.ll_name;
                        LinearLayout llName = rootView.findViewById(R.id.ll_name);
                        if (llName != null) {
                            i = R.id.ll_security_center;
                            LinearLayout llSecurityCenter = rootView.findViewById(R.id.ll_security_center);
                            if (llSecurityCenter != null) {
                                i = R.id.switch_newmsg_notification;
                                SwitchButton switchNewmsgNotification = rootView.findViewById(R.id.switch_newmsg_notification);
                                if (switchNewmsgNotification != null) {
                                    i = R.id.tv_binding;
                                    TextView tvBinding = rootView.findViewById(R.id.tv_binding);
                                    if (tvBinding != null) {
                                        i = R.id.tv_logout;
                                        TextView tvLogout = rootView.findViewById(R.id.tv_logout);
                                        if (tvLogout != null) {
                                            // i takes the same foreign id used for the lookup, so
                                            // a failure here is reported under that id's resource
                                            // name.
                                            i = com.xh.letterpar.R.id.tv_name;
                                            TextView tvName = rootView.findViewById(com.xh.letterpar.R.id.tv_name);
                                            if (tvName != null) {
                                                i = R.id.tv_newmsg_notification;
                                                TextView tvNewmsgNotification = rootView.findViewById(R.id.tv_newmsg_notification);
                                                if (tvNewmsgNotification != null) {
                                                    i = R.id.tv_phone;
                                                    TextView tvPhone = rootView.findViewById(R.id.tv_phone);
                                                    if (tvPhone != null) {
                                                        i = R.id.tv_version;
                                                        TextView tvVersion = rootView.findViewById(R.id.tv_version);
                                                        if (tvVersion != null) {
                                                            i = R.id.tv_weixin;
                                                            TextView tvWeixin = rootView.findViewById(R.id.tv_weixin);
                                                            if (tvWeixin != null) {
                                                                i = R.id.tv_wx_binding;
                                                                TextView tvWxBinding = rootView.findViewById(R.id.tv_wx_binding);
                                                                if (tvWxBinding != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The cast requires the view passed to
                                                                    // bind to be a LinearLayout, otherwise a
                                                                    // ClassCastException is thrown here.
                                                                    ActivityUserSettingBinding activityUserSettingBinding = new ActivityUserSettingBinding((LinearLayout)rootView, clNewmsgNotification, llAbout, llDeleteAccount, llHandleComplaint, llName, llSecurityCenter, switchNewmsgNotification, tvBinding, tvLogout, tvName, tvNewmsgNotification, tvPhone, tvVersion, tvWeixin, tvWxBinding);
                                                                    AppMethodBeat.o(13537);
                                                                    return activityUserSettingBinding;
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
                        }
                    }
                }
            }
        }
        // Reached on any failed check, with i still holding the id that failed. For example, if
        // ll_delete_account is absent, i is R.id.ll_delete_account and the message is "Missing
        // required view with ID: " plus a name of the form package:id/ll_delete_account.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // The exit mark is recorded before throwing, so it pairs with the entry mark on the
        // failure path too.
        AppMethodBeat.o(13537);
        throw nullPointerException;
    }
}
