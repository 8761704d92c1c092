/*
 * A FrameLayout that inflates layout_dialog_notice into itself from both constructors. It supplies
 * the notice dialog's content, including the bt_notice button.
 */
package com.zalnerex.response.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnerex.response.R

class NoticeView: FrameLayout {

    constructor(context: Context): super(context){
        init(context)
    }
    constructor(context: Context, attributes: AttributeSet): super(context, attributes)  {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as the parent attaches the inflated layout as a child right away.
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_notice, this)

    }
}
