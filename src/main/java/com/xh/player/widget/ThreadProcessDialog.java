/*
 * Wraps one Dialog tied to the activity. show builds it on first use, as a non-cancelable
 * ProgressBar on a transparent window, and reuses it afterwards. hide dismisses it, and destroy
 * dismisses it and drops it, so the next show builds a new one.
 */
package com.xh.player.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner shown over the player while it rebuilds the board.
 */
public class ThreadProcessDialog {
    private final Activity activity;
    private Dialog dialog;

    public ThreadProcessDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // A finishing activity gets no dialog, because showing a window for it can fail.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(activity));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        hide();
        dialog = null;
    }
}
