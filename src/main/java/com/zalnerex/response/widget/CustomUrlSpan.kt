/*
 * Clickable text span that opens its url through a chooser of ACTION_VIEW handlers, or shows a
 * long toast when none resolves, and draws its text in the given color without an underline.
 */
package com.zalnerex.response.widget

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.ext.showToastLong

class CustomUrlSpan(val url: String, val color: Int) :
    ClickableSpan() {

    init {
        AppMethodBeat.i(3756)
        AppMethodBeat.o(3756)
    }

    override fun onClick(widget: View) {
        AppMethodBeat.i(3768)
        val context = widget.context
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        // Resolving first means the chooser is shown only when some activity can view the parsed
        // url.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            "链接错误或无浏览器".showToastLong()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        AppMethodBeat.o(3768)
    }

    override fun updateDrawState(ds: TextPaint) {
        AppMethodBeat.i(3775)
        // super sets the default link color and underline first, so both are overridden after it.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        AppMethodBeat.o(3775)
    }
}
