/*
 * An AppCompatEditText that writes an integer under a fixed key into the EditorInfo extras
 * whenever an input method asks for a connection, then lets the base class build that connection.
 */
package com.xh.module.taskrewardpar.modules.message.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

import com.tencent.matrix.trace.core.AppMethodBeat

class CustomEditText : AppCompatEditText {
    constructor(context: Context) : super(context) {
        AppMethodBeat.i(92460);
        AppMethodBeat.o(92460);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(92464);
        AppMethodBeat.o(92464);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(92467);
        AppMethodBeat.o(92467);
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        AppMethodBeat.i(92470);
        // The extras bundle may be absent, so one is created first; the non-null assertion on the
        // next write depends on this step.
        if (outAttrs?.extras == null) {
            outAttrs?.extras = Bundle()
        }
        outAttrs?.extras!!.putInt("InputKeyboardType", 0)
        // The closing trace call sits inside apply so it runs after the base connection is built,
        // and that connection, which may be null, is returned unchanged.
        return super.onCreateInputConnection(outAttrs).apply {
            AppMethodBeat.o(92470);
        }
    }
}
