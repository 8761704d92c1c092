/*
 * Dialog that inflates a given layout when it is constructed, cannot be dismissed by touching
 * outside it, and can be set to ignore the back key.
 */
package com.zalnerex.response.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class BaseResDialog extends Dialog {
    private boolean backIntercept;
    private int res;

    public BaseResDialog(Context context, int themeId, int res) {
        super(context, themeId);
        AppMethodBeat.i(12309);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(12309);
    }

    /**
     * When backIntercept is on, a back key press returns false and skips Dialog's own handling,
     * which would otherwise track the press that cancels the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(12310);
        boolean result;
        if (backIntercept && keyCode == KeyEvent.KEYCODE_BACK) {
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        AppMethodBeat.o(12310);
        return result;
    }

    public void setBackIntercept(boolean backIntercept) {
        this.backIntercept = backIntercept;
    }
}
