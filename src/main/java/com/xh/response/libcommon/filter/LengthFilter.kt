package com.xh.response.libcommon.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits the text to [max] characters and calls [onOverLength] with [max] when input was cut.
 */
class LengthFilter(private val max: Int, private val onOverLength: ((Int) -> Unit)? = null) :
    InputFilter.LengthFilter(max) {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        if (result != null) {
            onOverLength?.invoke(max)
        }
        return result
    }
}
