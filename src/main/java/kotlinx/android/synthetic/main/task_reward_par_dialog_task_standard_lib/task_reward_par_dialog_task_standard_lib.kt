package kotlinx.android.synthetic.main.task_reward_par_dialog_task_standard_lib

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.task_reward_par_dialog_task_standard_lib found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.recyclerview get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerview)
val Fragment.item_rl_filter get() = SyntheticViews.find<View>(this, R.id.item_rl_filter)
val Fragment.item_tv_filter get() = SyntheticViews.find<TextView>(this, R.id.item_tv_filter)
