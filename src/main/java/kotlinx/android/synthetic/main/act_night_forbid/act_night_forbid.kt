/*
 * Activity extension getters for the night-forbid screen. Each read calls SyntheticViews.find with
 * the receiver and one R.id constant, so views from the switch and GIF libraries are looked up the
 * same way as platform views and typed by the argument given.
 */
package kotlinx.android.synthetic.main.act_night_forbid

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews
import pl.droidsonroids.gif.GifImageView

// The views of R.layout.act_night_forbid found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.switchButton get() = SyntheticViews.find<SwitchButton>(this, R.id.switchButton)
val Activity.tv_change_night_time get() = SyntheticViews.find<TextView>(this, R.id.tv_change_night_time)
/**
 * Typed as the GifImageView from the pl.droidsonroids.gif library, so callers get its members
 * directly.
 */
val Activity.iv_night_forbid_gif get() = SyntheticViews.find<GifImageView>(this, R.id.iv_night_forbid_gif)
val Activity.iv_status_change get() = SyntheticViews.find<ImageView>(this, R.id.iv_status_change)
val Activity.tv_status get() = SyntheticViews.find<TextView>(this, R.id.tv_status)
