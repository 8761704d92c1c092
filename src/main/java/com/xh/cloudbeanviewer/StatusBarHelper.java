/*
 * Controls status bar and navigation bar appearance for one window, which the constructor marks as
 * belonging to an activity or not. hideBottomNav applies immersive flags and installs a visibility
 * listener that re-hides the navigation bar when the system shows it again: for activities it
 * reruns initActivitySystemUi, otherwise it reapplies only the hide flags.
 * mIsFullScreenWithStatusBar and nativeStatusBarIsDark are shared state; the init methods write
 * them and the listener and setAndroidNativeLightStatusBar read them later, so until an init
 * method runs they are false. Each status bar change is gated by API level.
 */
package com.xh.cloudbeanviewer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

class StatusBarHelper {

    private static final String TAG = StatusBarHelper.class.getSimpleName();
    private Window mWindow;
    /**
     * Only written by the activity methods; initFragmentSystemUi reads it without setting it.
     */
    private boolean mIsFullScreenWithStatusBar;
    private boolean mIsActivity;

    /**
     * True requests dark status bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    private boolean nativeStatusBarIsDark;

    public StatusBarHelper(Window mWindow, boolean isActivity) {
        this.mWindow = mWindow;
        this.mIsActivity = isActivity;
    }

    /**
     * 隐藏底部导航按钮，导航栏再次弹出时通过监听重新隐藏
     */
    public void hideBottomNav() {
        // Dropped first so applying the flags below does not run an older listener.
        mWindow.getDecorView().setOnSystemUiVisibilityChangeListener(null);

        applyHideBottomNavFlags();

        mWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (mIsActivity) {
                    // This path ends in hideBottomNav again, so each visibility change replaces
                    // the listener and reapplies the status bar setup as well as the navigation
                    // flags.
                    initActivitySystemUi(mIsFullScreenWithStatusBar, nativeStatusBarIsDark);
                } else {
                    applyHideBottomNavFlags();
                }
            }
        });
    }

    private void applyHideBottomNavFlags() {
        if (mWindow != null) {
            View decorView = mWindow.getDecorView();
            // Flags are OR-ed onto the current value so bits such as the light status bar flag
            // survive. Below KitKat there is no sticky mode, so the bar returns on a touch and the
            // listener hides it again.
            int uiOptions = decorView.getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * 设置状态栏颜色（仅5.0以上）
     */
    public void setStatusBarColor(@ColorInt int color) {
        // Translucent status is cleared and system bar backgrounds enabled so the colour takes
        // effect; below API 21 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(color);
        }
    }

    /**
     * 隐藏底部导航（无边框， 全屏Dialog）
     */
    public void hideDialogBottomNav(Dialog dialog) {
        if (dialog != null && mWindow != null) {
            // The window stays non-focusable until the dialog is shown, then onShow clears the
            // flag so the dialog takes input again. Any show listener already on the dialog is
            // replaced.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            });
            hideBottomNav();
        }
    }

    public void hideActivityBottomNav(boolean isFullScreenWithStatusBar, boolean nativeStatusBarIsDark) {
        this.mIsFullScreenWithStatusBar = isFullScreenWithStatusBar;
        this.nativeStatusBarIsDark = nativeStatusBarIsDark;
        hideBottomNav();
    }

    /**
     * Order matters: setStatusTransparent sets the whole flag value, and
     * setAndroidNativeLightStatusBar then ORs the icon flag on top; swapping them would lose the
     * light-icon bit.
     */
    public void initActivitySystemUi(boolean isFullScreenWithStatusBar, boolean nativeStatusBarIsDark) {
        this.mIsFullScreenWithStatusBar = isFullScreenWithStatusBar;
        this.nativeStatusBarIsDark = nativeStatusBarIsDark;

        if (mIsFullScreenWithStatusBar) {
            setStatusTransparent();
        }
        setAndroidNativeLightStatusBar();
        hideActivityBottomNav(mIsFullScreenWithStatusBar, nativeStatusBarIsDark);
    }

    /**
     * Does not hide the navigation bar.
     */
    public void initFragmentSystemUi(boolean nativeStatusBarIsDark) {
        this.nativeStatusBarIsDark = nativeStatusBarIsDark;

        if (mIsFullScreenWithStatusBar) {
            setStatusTransparent();
        }
        setAndroidNativeLightStatusBar();
    }

    /**
     * 设置状态栏透明
     */
    private void setStatusTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = mWindow.getDecorView();
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Assigned, not OR-ed, so earlier bits such as IMMERSIVE_STICKY are dropped until the
            // hide flags are applied again.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Reached only on API 19 and 20, where the translucent flag is the way to show content
            // under the status bar.
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            mWindow.setAttributes(attributes);
        }
    }

    /**
     * 设置状态栏前景色
     * 仅6.0以上
     */
    private void setAndroidNativeLightStatusBar() {
        if (mWindow != null) {
            View decorView = mWindow.getDecorView();
            // Below API 23 the icon colour is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // True requests dark status icons; false clears the light flag and adds
                // LAYOUT_STABLE instead.
                int option = nativeStatusBarIsDark
                        ? decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : (decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
            }
        }
    }
}
