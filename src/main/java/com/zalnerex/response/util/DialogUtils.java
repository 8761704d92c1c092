/*
 * Shows and closes dialogs: AppCompat alert dialogs built from strings or string resources, and
 * XHAlertDialog tip dialogs shown through TipDialogHelper. The tip-dialog helpers wrap the
 * caller's action in an inner DialogActionListener, so every button of those dialogs closes the
 * dialog whether or not the caller acts. tryCloseDialog dismisses a dialog only when it is present
 * and showing.
 */
package com.zalnerex.response.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.view.TipDialogHelper;
import com.xh.view.XHAlertDialog;
import com.zalnerex.response.R;

public class DialogUtils {

    public static void showAlertDialog(Context activity, @StringRes int titleId, @StringRes int contentId, @StringRes int positiveId, @StringRes int negativeId, DialogInterface.OnClickListener listener) {

        AppMethodBeat.i(12653);
        // Each resource id is turned into text with StringUtils.loadStringRes and passed on to the
        // String overload.
        showAlertDialog(activity, StringUtils.loadStringRes(titleId), StringUtils.loadStringRes(contentId), StringUtils.loadStringRes(positiveId), StringUtils.loadStringRes(negativeId), listener);
        AppMethodBeat.o(12653);
    }

    public static void showAlertDialog(Context activity, String title, String content, String positive, String negative, DialogInterface.OnClickListener listener) {

        AppMethodBeat.i(12661);
        // Both buttons share one listener, which tells them apart by its which argument
        // (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
        AlertDialog dialog = (new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle))
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(negative, listener)
                .setPositiveButton(positive, listener)
                .create();
        // The dialog is not cancelable, so a back press or an outside tap does nothing and the
        // user must pick a button.
        dialog.setCancelable(false);
        dialog.show();

        AppMethodBeat.o(12661);
    }

    public static void tryCloseDialog(Dialog dialog) {

        AppMethodBeat.i(12665);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppMethodBeat.o(12665);
    }

    public static void showNoNegativeDialog(Activity activity, String title, String content, int errorCode, String positiveLabel, View.OnClickListener callback) {

        AppMethodBeat.i(12676);
        XHAlertDialog.DialogProperty property = new XHAlertDialog.DialogProperty();
        // A null or empty title leaves the property's default title in place.
        if(!TextUtils.isEmpty(title)){
            property.setTitle(title);
        }
        property.setContent(content);
        // A null negative label is passed so that only the positive button gets a label.
        property.setNegativeLab((String)null);
        property.setPositiveLab(positiveLabel);
        // Zero means no error; any other code is appended to a fixed prefix, e.g. errorCode 12
        // gives "错误码:10400312".
        if(errorCode!=0){
            property.setErrorMsg("错误码:104003"+errorCode);
        }
        TipDialogHelper.show(activity, property, new XHAlertDialog.DialogActionListener() {
            @Override
            public void onNegativeAction(Dialog dialog) {

                AppMethodBeat.i(12688);

                dialog.dismiss();
                AppMethodBeat.o(12688);
            }

            @Override
            public void onPositiveAction(Dialog dialog) {

                AppMethodBeat.i(12695);
                // The dialog is dismissed before the callback runs, and the callback receives a
                // null View, so it must not use its argument.
                dialog.dismiss();
                if(callback != null)
                    callback.onClick(null);
                AppMethodBeat.o(12695);
            }

            @Override
            public void onReportAction(Dialog dialog) {
                AppMethodBeat.i(12697);
                dialog.dismiss();
                AppMethodBeat.o(12697);
            }
        });
        AppMethodBeat.o(12676);
    }


    public static void showDoubleClickDialog(Activity activity, String content, String left, String right, XHAlertDialog.DialogActionListener listener) {

        AppMethodBeat.i(12681);
        // The caller's listener may be null; the negative and positive actions are forwarded to it
        // before the dismiss, so it still sees the open dialog, while the report action only
        // dismisses and is never forwarded.
        TipDialogHelper.showNoTitleDialog(activity, content, right, left, new XHAlertDialog.DialogActionListener() {
            @Override
            public void onNegativeAction(Dialog dialog) {

                AppMethodBeat.i(12685);
                if (listener != null) {
                    listener.onNegativeAction(dialog);
                }
                dialog.dismiss();
                AppMethodBeat.o(12685);
            }

            @Override
            public void onPositiveAction(Dialog dialog) {

                AppMethodBeat.i(12690);
                if (listener != null) {
                    listener.onPositiveAction(dialog);
                }
                dialog.dismiss();
                AppMethodBeat.o(12690);
            }

            @Override
            public void onReportAction(Dialog dialog) {
                AppMethodBeat.i(12693);
                dialog.dismiss();
                AppMethodBeat.o(12693);
            }
        });
        AppMethodBeat.o(12681);
    }
}
