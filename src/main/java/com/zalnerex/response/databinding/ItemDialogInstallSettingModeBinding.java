/*
 * Gives typed, non-null access to the child views of the item_dialog_install_setting_mode layout,
 * so callers do not repeat ID lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up nine child views by ID in a fixed order and builds the binding only
 * when every one is found. The root has to be a TopRadiusLinearLayout because bind casts it to
 * that type. Each method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same number
 * before it returns normally or throws the missing-view exception.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ItemDialogInstallSettingModeBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and reached only through getRoot, while the child
     * views are public fields.
     */
    @NonNull
    private final TopRadiusLinearLayout rootView;

    @NonNull
    public final Group groupControl;

    @NonNull
    public final TopRadiusLinearLayout line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final SwitchButton switchMode;

    @NonNull
    public final TextView tvAppUseTime;

    @NonNull
    public final TextView tvModeName;

    @NonNull
    public final TextView tvModeStatus;

    @NonNull
    public final TextView tvSetting;

    /**
     * The constructor is private, so bind is the only way to get an instance. bind calls it only
     * after every lookup has returned non-null, which means no public field is ever null.
     */
    private ItemDialogInstallSettingModeBinding(@NonNull TopRadiusLinearLayout rootView, @NonNull Group groupControl,
                                                @NonNull TopRadiusLinearLayout line1, @NonNull View line2, @NonNull View line3,
                                                @NonNull SwitchButton switchMode, @NonNull TextView tvAppUseTime,
                                                @NonNull TextView tvModeName, @NonNull TextView tvModeStatus,
                                                @NonNull TextView tvSetting) {
        this.rootView = rootView;
        this.groupControl = groupControl;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.switchMode = switchMode;
        this.tvAppUseTime = tvAppUseTime;
        this.tvModeName = tvModeName;
        this.tvModeStatus = tvModeStatus;
        this.tvSetting = tvSetting;
    }

    @Override
    @NonNull
    public TopRadiusLinearLayout getRoot() {
        // Returns the stored root between the entry and exit trace calls. It does no lookup or
        // inflation of its own.
        AppMethodBeat.i(14149);
        TopRadiusLinearLayout root = this.rootView;
        AppMethodBeat.o(14149);
        return root;
    }

    @NonNull
    public static ItemDialogInstallSettingModeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14131);
        // Passes a null parent and false. The returned root therefore stays unattached, and no
        // parent is available to build layout params from the root element's layout attributes.
        ItemDialogInstallSettingModeBinding binding = ItemDialogInstallSettingModeBinding.inflate(inflater, null, false);
        AppMethodBeat.o(14131);
        return binding;
    }

    @NonNull
    public static ItemDialogInstallSettingModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        AppMethodBeat.i(14132);
        // Inflates with attach always false and adds the view by hand afterwards. The parent is
        // used here only to build layout params for the root. A caller that passes attachToParent
        // as true must also pass a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_dialog_install_setting_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDialogInstallSettingModeBinding binding = ItemDialogInstallSettingModeBinding.bind(root);
        AppMethodBeat.o(14132);
        return binding;
    }

    @NonNull
    public static ItemDialogInstallSettingModeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14147);
        int id;
        // Each lookup that returns null stores its ID in id and breaks out of the labeled block,
        // so later lookups are skipped. The block can only finish through the return at its end.
        // For example, if switchMode is missing, groupControl and the three line views have
        // already been found, tvAppUseTime is never searched, and the exception names
        // R.id.switchMode.
        missingId: {
            Group groupControl = (Group) rootView.findViewById(R.id.groupControl);
            if (groupControl == null) {
                id = R.id.groupControl;
                break missingId;
            }

            TopRadiusLinearLayout line1 = (TopRadiusLinearLayout) rootView.findViewById(com.necer.R.id.line1);
            if (line1 == null) {
                id = com.necer.R.id.line1;
                break missingId;
            }

            // line2 and line3 are kept as plain View, so any view type with these IDs is accepted.
            View line2 = rootView.findViewById(R.id.line2);
            if (line2 == null) {
                id = R.id.line2;
                break missingId;
            }

            View line3 = rootView.findViewById(R.id.line3);
            if (line3 == null) {
                id = R.id.line3;
                break missingId;
            }

            SwitchButton switchMode = (SwitchButton) rootView.findViewById(R.id.switchMode);
            if (switchMode == null) {
                id = R.id.switchMode;
                break missingId;
            }

            TextView tvAppUseTime = (TextView) rootView.findViewById(R.id.tvAppUseTime);
            if (tvAppUseTime == null) {
                id = R.id.tvAppUseTime;
                break missingId;
            }

            TextView tvModeName = (TextView) rootView.findViewById(R.id.tvModeName);
            if (tvModeName == null) {
                id = R.id.tvModeName;
                break missingId;
            }

            TextView tvModeStatus = (TextView) rootView.findViewById(R.id.tvModeStatus);
            if (tvModeStatus == null) {
                id = R.id.tvModeStatus;
                break missingId;
            }

            TextView tvSetting = (TextView) rootView.findViewById(R.id.tvSetting);
            if (tvSetting == null) {
                id = R.id.tvSetting;
                break missingId;
            }

            // The root is cast here, after every child lookup has succeeded. A root of another
            // type fails with ClassCastException instead of the missing-view NullPointerException.
            ItemDialogInstallSettingModeBinding binding = new ItemDialogInstallSettingModeBinding((TopRadiusLinearLayout) rootView,
                    groupControl, line1, line2, line3, switchMode, tvAppUseTime, tvModeName, tvModeStatus, tvSetting);
            AppMethodBeat.o(14147);
            return binding;
        }
        // Turns the numeric ID into its full resource name for the message. The exit trace call
        // runs before the throw so the entry and exit calls stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14147);
        throw e;
    }
}
