package kotlinx.android.synthetic.main.task_reward_par_dialog_add_custom_task_choose_category

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_dialog_add_custom_task_choose_category found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.rcv_task get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_task)
