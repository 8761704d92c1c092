/*
 * Gives any Activity read-only properties for the views of one detail screen. Each getter passes
 * the receiver and an R.id constant to SyntheticViews.find and keeps no backing field, so every
 * read runs the lookup again. The layout itself is never passed, so nothing here checks that the
 * activity shows it.
 */
package kotlinx.android.synthetic.main.act_control_app_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_control_app_detail found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
val Activity.tv_setting_time get() = SyntheticViews.find<TextView>(this, R.id.tv_setting_time)
val Activity.tv_setting_disable get() = SyntheticViews.find<TextView>(this, R.id.tv_setting_disable)
/**
 * Other packages here also read the same R.id.rv_content, and the imported package alone decides
 * that callers see it as a RecyclerView.
 */
val Activity.rv_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)
val Activity.tv_app_setting_dec get() = SyntheticViews.find<TextView>(this, R.id.tv_app_setting_dec)
val Activity.ll_average get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_average)
val Activity.tv_disable_tip get() = SyntheticViews.find<TextView>(this, R.id.tv_disable_tip)
val Activity.tv_measure get() = SyntheticViews.find<TextView>(this, R.id.tv_measure)
val Activity.iv_app_icon_disable get() = SyntheticViews.find<ImageView>(this, R.id.iv_app_icon_disable)
val Activity.iv_app_icon get() = SyntheticViews.find<ImageView>(this, R.id.iv_app_icon)
