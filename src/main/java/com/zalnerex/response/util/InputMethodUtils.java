/*
 * Shows, hides, toggles and queries the soft keyboard through the system InputMethodManager, which
 * it looks up from a View's or Context's INPUT_METHOD_SERVICE. Each method returns early on the
 * null argument it checks, and a null manager skips the call. The hide methods need a window token
 * from a view, while the show and switch methods toggle the current keyboard state.
 */
package com.zalnerex.response.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class InputMethodUtils {

    /**
     * 隐藏软键盘
     *
     * @param v
     *
     */
    public static void hideKeyBoard(View v) {
        AppMethodBeat.i(12629);
        if (v == null) {
            AppMethodBeat.o(12629);
            return;
        }

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token names the window the keyboard is hidden from; flag 0 sets no
            // extra hide conditions.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        AppMethodBeat.o(12629);
    }

    /**
     * 显示软键盘
     *
     * @param context
     *
     */
    public static void showKeyBoard(Context context, EditText editText) {
        AppMethodBeat.i(12637);
        if (context == null) {
            AppMethodBeat.o(12637);
            return;
        }

        // Focus is forced onto the EditText first so the keyboard has a target, so editText must
        // be non-null.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = getInputMethodManager(context);
        if (imm != null) {
            // toggleSoftInput flips the current state, so if the keyboard is already up, this call
            // hides it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        AppMethodBeat.o(12637);
    }


    public static void showKeyBoard(Context c) {
        AppMethodBeat.i(12642);
        if (c == null) {
            AppMethodBeat.o(12642);
            return;
        }

        InputMethodManager imm = getInputMethodManager(c);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        AppMethodBeat.o(12642);
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     *
     */
    public static void hideKeyBoard(Context context) {
        AppMethodBeat.i(12647);
        if (context == null) {
            AppMethodBeat.o(12647);
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity supplies a focused view, and without one there is no window token, so
        // other contexts and unfocused activities do nothing.
        if (imm != null && context instanceof Activity) {
            View v = ((Activity) context).getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        AppMethodBeat.o(12647);
    }

    public static void switchKeyBoardStatus(Context context) {
        AppMethodBeat.i(12651);
        if (context == null) {
            AppMethodBeat.o(12651);
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        AppMethodBeat.o(12651);
    }

    public static boolean isKeyBoardActive(Context context) {
        AppMethodBeat.i(12938);
        if (context == null) {
            AppMethodBeat.o(12938);
            return false;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = false;
        if (imm != null) {
            // isActive() reports whether any view is active in the input method, not whether the
            // keyboard is visible.
            isActive = imm.isActive();
        }
        AppMethodBeat.o(12938);
        return isActive;
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        AppMethodBeat.i(12940);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        AppMethodBeat.o(12940);
        return inputManager;
    }

}
