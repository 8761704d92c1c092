/*
 * Typed Activity extensions for an add-task screen of the task-reward module, with ids from that
 * module's R; every read repeats the SyntheticViews.find lookup.
 */
package kotlinx.android.synthetic.main.task_reward_par_act_add_gu_shi_tong_task_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.quality.widget.AddQualityTaskView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_act_add_gu_shi_tong_task_layout found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.ivLeftImage get() = SyntheticViews.find<ImageView>(this, R.id.ivLeftImage)
val Activity.titleText get() = SyntheticViews.find<TextView>(this, R.id.titleText)
/**
 * atvTaskView returns the module's AddQualityTaskView, so its own methods need no cast.
 */
val Activity.atvTaskView get() = SyntheticViews.find<AddQualityTaskView>(this, R.id.atvTaskView)
