/*
 * Typed Fragment extensions for the reward-star dialog: a count title, the RewardStarView and two
 * buttons, each looked up through SyntheticViews.find on every read.
 */
package kotlinx.android.synthetic.main.task_reward_par_dialog_reward_star

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.addtask.view.RewardStarView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_dialog_reward_star found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.tv_title_num get() = SyntheticViews.find<TextView>(this, R.id.tv_title_num)
val Fragment.reward_star get() = SyntheticViews.find<RewardStarView>(this, R.id.reward_star)
/**
 * Here tv_dialog_cancel takes a Fragment receiver; the same name in the dialog packages takes a
 * View.
 */
val Fragment.tv_dialog_cancel get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_cancel)
val Fragment.tv_dialog_confirm get() = SyntheticViews.find<TextView>(this, R.id.tv_dialog_confirm)
