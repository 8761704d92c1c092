/*
 * Activity extension getters that look up this tip screen's views through SyntheticViews.find on
 * each read, passing the receiver and an R.id constant and caching nothing.
 */
package kotlinx.android.synthetic.main.act_control_tip

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_control_tip found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
val Activity.tv_control_status get() = SyntheticViews.find<TextView>(this, R.id.tv_control_status)
val Activity.tv_control_tip get() = SyntheticViews.find<TextView>(this, R.id.tv_control_tip)
/**
 * Read as a RelativeLayout whatever its name says; the type argument, not the name, sets what
 * callers get.
 */
val Activity.constrainLayout get() = SyntheticViews.find<RelativeLayout>(this, R.id.constrainLayout)
