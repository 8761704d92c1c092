/*
 * Wires the shared title bar inside an activity's layout, so that layout must contain ivBack,
 * tvTitle and tvRight. Back finishes the activity, and the right text appears only when rightResId
 * is given.
 */
package com.zalnerex.response.browser.guard

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

object TitleHelper {
    fun bind(
        activity: Activity,
        @StringRes titleResId: Int,
        @StringRes rightResId: Int? = null,
        colorString: String = "#444444",
        rightClick: ((View) -> Unit)? = null,
    ) {
        activity.findViewById<View>(R.id.ivBack).setOnClickListener { v ->
            activity.finish()
        }
        activity.findViewById<TextView>(R.id.tvTitle).setText(titleResId)
        activity.findViewById<TextView>(R.id.tvRight).apply {
            if (rightResId == null) {
                // INVISIBLE rather than GONE keeps the view's space, so the bar's layout does not
                // shift.
                this.visibility = View.INVISIBLE
            } else {
                this.visibility = View.VISIBLE
                this.setText(rightResId)
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                this.setTextColor(Color.parseColor(colorString))
                this.setOnClickListener { v -> rightClick?.invoke(v) }
            }
        }
    }
}
