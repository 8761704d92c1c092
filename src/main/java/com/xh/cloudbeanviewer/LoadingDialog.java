/*
 * A small transparent loading dialog whose layout holds an optional text line. The static show
 * helpers create it, store the text and add it to the activity's support fragment manager. Text
 * given before the view exists is kept in a field and applied in onViewCreated; later setText
 * calls write straight to the TextView. Before the dialog is shown, onStart sets its window to
 * dp2px(100) in width and height, with no dimming and transparent backgrounds. The window is also
 * made non-focusable and hides the navigation bar once shown, and the lifecycle hooks report to
 * SensorsDataAutoTrackHelper.
 */
package com.xh.cloudbeanviewer;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xh.xhcore.common.util.DensityUtil;

public class LoadingDialog extends DialogFragment {
    private TextView textView;

    /**
     * Pending text; only a non-null value makes the TextView visible in onViewCreated.
     */
    private String text;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_loading, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The dialog exists by now but is not yet shown, so the show listener set here is in place
        // before the first onShow.
        fullScreen();
        super.onViewCreated(view, savedInstanceState);
        textView = view.findViewById(R.id.textView);

        if (text != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Works before or after the view exists: the field is read later in onViewCreated, and the
     * TextView is only written once it has been found. Visibility is never changed here, so text
     * set after a null start stays at the layout's visibility.
     */
    public void setText(String text) {
        this.text = text;

        if (textView != null)
            textView.setText(text);

    }

    private void fullScreen() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (null != window) {
                // Keeps the window from taking input focus; nothing in this class clears the flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        //将底部虚拟键盘隐藏
                        hideBottomUIMenu(window.getDecorView());
                    }
                });
            }
        }
    }

    /**
     * API 12 to 18 get HIDE_NAVIGATION only; 19 and up add IMMERSIVE_STICKY. API 11 and below are
     * left unchanged. The call sets the whole flag value, so other system UI flags on the view are
     * replaced.
     */
    public static void hideBottomUIMenu(View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onStart() {
        // Attributes go in before super.onStart(), which shows the dialog, so it first appears at
        // this size; dimAmount 0 leaves the screen behind undarkened.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = DensityUtil.dp2px(100);
        layoutParams.height = DensityUtil.dp2px(100);
        layoutParams.dimAmount = 0.0f;
        getDialog().getWindow().setAttributes(layoutParams);
        // Both the decor view and window backgrounds are cleared so no default frame shows around
        // the layout.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(0x00000000));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    public static LoadingDialog show(AppCompatActivity activity, String text) {
        LoadingDialog loadingDialog = new LoadingDialog();

        // Set before show() so onViewCreated finds the text.
        loadingDialog.setText(text);

        loadingDialog.show(activity.getSupportFragmentManager(), "");

        // Returned so the caller can update the text or dismiss the dialog later.
        return loadingDialog;
    }

    public static LoadingDialog show(AppCompatActivity activity) {
        // Null text leaves the TextView at its layout visibility.
        return show(activity, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
