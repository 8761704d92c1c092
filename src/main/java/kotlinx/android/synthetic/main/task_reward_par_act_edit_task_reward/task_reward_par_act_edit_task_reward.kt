/*
 * Typed Activity extensions for the task-reward edit screen, with ids from the task-reward
 * module's R. Each getter calls SyntheticViews.find on every read. titleText and ivLeftImage share
 * their names and receiver with the other task-reward screens, so the import decides which
 * layout's property is used.
 */
package kotlinx.android.synthetic.main.task_reward_par_act_edit_task_reward

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_act_edit_task_reward found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.titleText get() = SyntheticViews.find<TextView>(this, R.id.titleText)
val Activity.etName get() = SyntheticViews.find<EditText>(this, R.id.etName)
val Activity.tvSave get() = SyntheticViews.find<TextView>(this, R.id.tvSave)
val Activity.tvDelete get() = SyntheticViews.find<TextView>(this, R.id.tvDelete)
val Activity.ivLeftImage get() = SyntheticViews.find<ImageView>(this, R.id.ivLeftImage)
val Activity.tvChoose get() = SyntheticViews.find<TextView>(this, R.id.tvChoose)
/**
 * llDate and llAddStar are typed as View, which is enough for clicks and visibility without a
 * cast.
 */
val Activity.llDate get() = SyntheticViews.find<View>(this, R.id.llDate)
val Activity.llAddStar get() = SyntheticViews.find<View>(this, R.id.llAddStar)
val Activity.ivDate get() = SyntheticViews.find<ImageView>(this, R.id.ivDate)
val Activity.tvDate get() = SyntheticViews.find<TextView>(this, R.id.tvDate)
val Activity.ivAddStar get() = SyntheticViews.find<ImageView>(this, R.id.ivAddStar)
val Activity.tvStar get() = SyntheticViews.find<TextView>(this, R.id.tvStar)
