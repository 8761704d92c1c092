/*
 * Shows task categories as rows, each holding a two-column grid of that category's tasks, and
 * tracks which tasks the user has picked across all rows. Every row's StandardTaskChildAdapter
 * gets the same checkTaskBeans list, so a tap in any grid updates one shared selection that the
 * child reads back when it draws a cell.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryBean
import com.xh.module.taskrewardpar.modules.usertask.divider.RecycleGridDivider
import com.xh.response.libcommon.extension.dp2px

class StandardTaskAdapter :
    BaseQuickAdapter<UserTaskCategoryBean, BaseViewHolder>(R.layout.task_reward_par_item_standard_task) {

    /**
     * This list is shared by reference with each child adapter, and membership uses UserTaskBean
     * equality.
     */
    val checkTaskBeans = mutableListOf<UserTaskBean>()

    override fun convert(holder: BaseViewHolder, item: UserTaskCategoryBean) {
        holder.getView<TextView>(R.id.item_category_name).text = item?.taskLabelName
        val childRv = holder.getView<RecyclerView>(R.id.recycle_view_category_task)
        // Rows are recycled, so the divider is added only on first bind; without this check each
        // rebind would stack another spacing decoration.
        if (childRv.itemDecorationCount == 0) {
            childRv.addItemDecoration(RecycleGridDivider(7.dp2px()))
        }
        childRv.layoutManager = GridLayoutManager(context, 2)

        val adapter = StandardTaskChildAdapter(checkTaskBeans)
        childRv.adapter = adapter
        // Clicking a task toggles its presence in the shared selection list
        adapter.setOnItemClickListener { _, _, position ->
            val userTaskBean = adapter.getItem(position)
            userTaskBean ?: return@setOnItemClickListener
            if (checkTaskBeans.contains(userTaskBean)) {
                checkTaskBeans.remove(userTaskBean)
            } else {
                checkTaskBeans.add(userTaskBean)
            }
            // Only the tapped cell is redrawn so that it picks up its new selected state.
            adapter.notifyItemChanged(position)
        }
        adapter.setList(item?.filterTasks)
    }
}
