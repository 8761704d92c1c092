package com.xh.module.taskrewardstu.widget.ptc

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of a written answer, as a question builder (TagCustomBuilder) fills it; shown read-only
 * on the parent's side.
 */
class HandWriteTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
