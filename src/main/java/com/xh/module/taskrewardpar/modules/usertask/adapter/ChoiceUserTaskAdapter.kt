/*
 * Lists task categories, each with a label, an image loaded through Glide and a nested
 * ChoiceTaskChildAdapter of its tasks that can fold down to its first four. One task is selected
 * across all categories at a time. Tapping an unchecked task checks it, and changeSelected then
 * unchecks the previously remembered task. It refreshes both rows by category position, with the
 * child position as payload, and reports the new task to the OnTaskChildItemClickListener. The
 * payload convert turns those payloads into child-only refreshes.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryBean

class ChoiceUserTaskAdapter : BaseQuickAdapter<UserTaskCategoryBean?, BaseViewHolder>(R.layout.task_reward_par_item_choice_user_task) {
    override fun convert(holder: BaseViewHolder, item: UserTaskCategoryBean?, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view_category_task)
        // Each payload is a child position sent by changeSelected. The extra true payload makes
        // the child adapter take its selection-only rebind.
        payloads.forEach {
            recyclerView?.adapter?.notifyItemChanged(it as Int,true)
        }
    }
    override fun convert(holder: BaseViewHolder, item: UserTaskCategoryBean?) {
        /**任务分类名称*/
        holder.getView<TextView>(R.id.item_category_name).text = item?.taskLabelName
        // Any exception thrown while binding the image is swallowed, so the rest of the row still
        // binds.
        runCatching {
            holder.getView<ImageView>(R.id.item_iv_pic).let {
                Glide.with(context).load(item?.imgUrl)
                    .into(it)
            }
        }
        /**单个分类下属的任务集合*/
        val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view_category_task)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // A new child adapter is built on every full bind, so its click handler captures this
        // holder and this category.
        val childAdapter = ChoiceTaskChildAdapter()
        childAdapter.addChildClickViewIds(R.id.llChoiceRootItem)//item点击事件
        childAdapter.addChildClickViewIds(R.id.ivSelect)//选择事件
        childAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = childAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.llChoiceRootItem, R.id.ivSelect -> {
                    // Tapping the task that is already checked does nothing, so a selection can't
                    // be cleared this way. The toggle below therefore only ever sets true.
                    if (item.isChecked) {return@setOnItemChildClickListener}
                    item.isChecked = !item.isChecked
                    // Holds the category row position, the child row position, and the task
                    // itself.
                    changeSelected(Triple(holder.bindingAdapterPosition, position, item))
                }
            }
        }

        /**折叠收缩按钮 */
        val folded = item?.folded ?: false
        if ((item?.userTasks?.size ?: 0) > 4) {
            holder.setGone(R.id.item_ll_expand, false)
        } else {
            holder.setGone(R.id.item_ll_expand, true)
        }
        recyclerView.adapter = childAdapter
        /**展开/收起*/
        if (folded) {
            holder.setImageResource(R.id.item_iv_exchange, R.mipmap.task_reward_par_icon_expand)
            // Folded shows the first four tasks only; subList(0,4) needs at least four entries.
            childAdapter.setList(item?.userTasks?.subList(0,4))
        } else {
            holder.setImageResource(R.id.item_iv_exchange, R.mipmap.task_reward_par_icon_folder)
            childAdapter.setList(item?.userTasks)
        }
        holder.getView<View>(R.id.item_ll_expand).setOnClickListener {
            item?.folded = !item!!.folded
            // Flips folded and rebinds the whole category row, which rebuilds the child list at
            // its new length.
            notifyItemChanged(holder.layoutPosition)
        }
    }
    /**
     * Unchecks and refreshes the previous selection, then refreshes the new one. Both notifies
     * carry the child position as payload. A null argument would only clear the old selection and
     * report null.
     */
    private fun changeSelected(data: Triple<Int,Int,UserTaskBean>?){
        currentPositionTriple?.let {
            it.third.isChecked = false
            notifyItemChanged(it.first, it.second)
        }
        data?.let { notifyItemChanged(it.first,it.second) }
        onChildClickListener?.onChoiceCallBack(data?.third)
        currentPositionTriple = data
    }
    /**
     * Current selection as category position, child position and task. It is null until the first
     * pick.
     */
    private var currentPositionTriple : Triple<Int,Int,UserTaskBean>? = null
    private var onChildClickListener: OnTaskChildItemClickListener? = null
    fun setChildClickListener(onItemChildClickListener: OnTaskChildItemClickListener){
        onChildClickListener = onItemChildClickListener
    }
}
