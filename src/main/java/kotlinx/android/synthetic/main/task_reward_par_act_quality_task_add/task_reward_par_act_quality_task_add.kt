/*
 * Typed Activity extensions for the quality-task add screen: a title, a back image and three pairs
 * of a help ImageView and an add TextView. Every read runs SyntheticViews.find again.
 */
package kotlinx.android.synthetic.main.task_reward_par_act_quality_task_add

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_act_quality_task_add found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.titleText get() = SyntheticViews.find<TextView>(this, R.id.titleText)
val Activity.ivLeftImage get() = SyntheticViews.find<ImageView>(this, R.id.ivLeftImage)
/**
 * Each pair shares its middle part, as iv_gst_help does with tv_gst_add, and each property name
 * matches its R.id name.
 */
val Activity.iv_gst_help get() = SyntheticViews.find<ImageView>(this, R.id.iv_gst_help)
val Activity.tv_gst_add get() = SyntheticViews.find<TextView>(this, R.id.tv_gst_add)
val Activity.iv_hztx_help get() = SyntheticViews.find<ImageView>(this, R.id.iv_hztx_help)
val Activity.tv_hztx_add get() = SyntheticViews.find<TextView>(this, R.id.tv_hztx_add)
val Activity.iv_gwt_help get() = SyntheticViews.find<ImageView>(this, R.id.iv_gwt_help)
val Activity.tv_gwt_add get() = SyntheticViews.find<TextView>(this, R.id.tv_gwt_add)
