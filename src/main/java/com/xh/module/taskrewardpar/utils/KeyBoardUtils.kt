/*
 * Shows and hides the soft keyboard for an EditText through InputMethodManager, and judges whether
 * the keyboard is open by how far the window's visible frame falls short of the screen height. A
 * null EditText is ignored.
 */
package com.xh.module.taskrewardpar.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.xh.xhcore.common.util.XHScreenUtil

object KeyBoardUtils {

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    fun open(mEditText: EditText?) {
        if (mEditText==null) {
            return
        }
        // Posting defers focus and the show request until the view's queued work runs, so the
        // field can take focus before the keyboard is requested; the cursor moves to the end of
        // the text.
        mEditText.post {
            mEditText.isFocusable = true
            mEditText.isFocusableInTouchMode = true
            mEditText.requestFocus()
            mEditText.setSelection(mEditText.text.length)
            val imm = mEditText.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mEditText, 0)
        }
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     */
    fun close(mEditText: EditText?) {
        if (mEditText==null) {
            return
        }
        val imm = mEditText.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding is keyed to the window that holds the field, through its window token.
            imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /** 判断软键盘是否显示  */
    @JvmStatic
    fun isKeyboardShown(context: Context, rootView: View?): Boolean {
        val rect = Rect()
        rootView?.getWindowVisibleDisplayFrame(rect)
        val displayMetrics = context.resources.displayMetrics
        // A gap above 100 dp counts as a shown keyboard, so at density 3 the threshold is 300 px.
        // With a null rootView the rect stays empty, bottom is 0, and the gap is the full screen
        // height, so it reads as shown.
        val heightDiff = XHScreenUtil.getScreenHeight() - rect.bottom
        return heightDiff > 100 * displayMetrics.density
    }
}
