/*
 * Builds an alert dialog's view in code from a DialogProperty, adding only the parts whose text is
 * set, and sends taps to a DialogActionListener. Each button either hands the dialog to the
 * listener, which then decides whether to dismiss it, or dismisses it at once when there is no
 * listener.
 */
package com.xh.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An alert with an optional title, the content, an optional error line (tapping it is the "report"
 * action) and up to two buttons (a null label leaves its button out). The listener decides when
 * the dialog closes.
 */
class XHAlertDialog(
    context: Context,
    private val property: DialogProperty,
    private val listener: DialogActionListener?
) : Dialog(context) {

    class DialogProperty {
        var title: String? = null
        var content: String? = null
        var errorMsg: String? = null
        /**
         * By default both buttons are shown; set a label to null to leave its button out.
         */
        var negativeLab: String? = "取消"
        var positiveLab: String? = "确定"
    }

    interface DialogActionListener {
        fun onNegativeAction(dialog: Dialog)

        fun onPositiveAction(dialog: Dialog)

        fun onReportAction(dialog: Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 20 dp in pixels; the bottom edge gets half of it.
        val padding = (context.resources.displayMetrics.density * 20).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding / 2)
            setBackgroundColor(Color.WHITE)
        }
        property.title?.let { root.addView(text(it, 18f)) }
        property.content?.let { root.addView(text(it, 15f)) }
        property.errorMsg?.let { msg ->
            root.addView(text(msg, 12f).apply {
                setTextColor(Color.GRAY)
                // With no listener, a tap on the error line does nothing.
                setOnClickListener { listener?.onReportAction(this@XHAlertDialog) }
            })
        }
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        property.negativeLab?.let { label ->
            buttons.addView(Button(context).apply {
                text = label
                // The listener methods return Unit, never null, so with a listener dismiss is
                // skipped and the dialog stays open until the listener closes it.
                setOnClickListener { listener?.onNegativeAction(this@XHAlertDialog) ?: dismiss() }
            })
        }
        property.positiveLab?.let { label ->
            buttons.addView(Button(context).apply {
                text = label
                setOnClickListener { listener?.onPositiveAction(this@XHAlertDialog) ?: dismiss() }
            })
        }
        root.addView(buttons)
        setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun text(value: String, sizeSp: Float) = TextView(context).apply {
        text = value
        textSize = sizeSp
        setTextColor(Color.BLACK)
        // Leaves 12 dp of space below each text.
        setPadding(0, 0, 0, (context.resources.displayMetrics.density * 12).toInt())
    }
}
