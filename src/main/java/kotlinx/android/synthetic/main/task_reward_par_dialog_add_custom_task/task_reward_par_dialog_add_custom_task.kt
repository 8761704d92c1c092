/*
 * Typed Fragment extensions for the add-custom-task dialog, with ids from the task-reward module's
 * R; each getter repeats its SyntheticViews.find lookup.
 */
package kotlinx.android.synthetic.main.task_reward_par_dialog_add_custom_task

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.addtask.view.AddAwardTaskCellView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_dialog_add_custom_task found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.tv_choose_category get() = SyntheticViews.find<TextView>(this, R.id.tv_choose_category)
val Fragment.et_input get() = SyntheticViews.find<EditText>(this, R.id.et_input)
/**
 * taskAward returns an AddAwardTaskCellView from the addtask view package.
 */
val Fragment.taskAward get() = SyntheticViews.find<AddAwardTaskCellView>(this, R.id.taskAward)
