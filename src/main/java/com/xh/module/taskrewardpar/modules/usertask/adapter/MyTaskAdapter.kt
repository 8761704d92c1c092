/*
 * Lists the user's task categories, each with its label, an image loaded through Glide and a
 * nested MyTaskChildAdapter of tasks that can fold to the first four. Child taps go to the
 * OnChildItemClickListener. The row itself or its edit button reports an edit, and the delete
 * button reports a delete along with the category's swipe menu and position. The expand control
 * flips the category's folded flag and rebinds the whole row.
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
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryBean

class MyTaskAdapter : BaseQuickAdapter<UserTaskCategoryBean, BaseViewHolder>(R.layout.task_reward_par_item_user_task) {
    override fun convert(holder: BaseViewHolder, item: UserTaskCategoryBean) {
        /**任务分类名称*/
        holder.getView<TextView>(R.id.item_category_name).text = item.taskLabelName
        // Any exception thrown while binding the image is swallowed, so the rest of the row still
        // binds.
        runCatching {
            holder.getView<ImageView>(R.id.item_iv_pic).let {
                Glide.with(context).load(item.imgUrl)
                    .into(it)
            }
        }
        /**单个分类下属的任务集合*/
        val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view_category_task)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val childAdapter = MyTaskChildAdapter()
        childAdapter.addChildClickViewIds(R.id.item_tv_edit)//编辑
        childAdapter.addChildClickViewIds(R.id.item_tv_delete)//删除
        childAdapter.addChildClickViewIds(R.id.item_cl_root)//点击item
        childAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = childAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.item_cl_root, R.id.item_tv_edit -> {
                    onChildClickListener?.onEditCallBack(item)
                }
                R.id.item_tv_delete -> {
                    // The swipe menu comes from the category holder, not the child row.
                    // layoutPosition is the category's position at click time.
                    onChildClickListener?.onDeleteCallBack(holder.getView(R.id.swipeMenuLayout),holder.layoutPosition,item)
                }
            }


        }
        /**折叠收缩按钮 */
        val folded = item.folded
        // The expand control shows only above four tasks: 5 tasks show it, 4 hide it.
        if ((item.userTasks?.size ?: 0) <= 4) {
            holder.setGone(R.id.item_ll_expand, true)
        } else {
            holder.setGone(R.id.item_ll_expand, false)
        }
        recyclerView.adapter = childAdapter
        /**展开/收起*/
        if (folded) {
            holder.setImageResource(R.id.item_iv_exchange, R.mipmap.task_reward_par_icon_expand)
            // subList(0,4) needs at least four tasks in the list.
            childAdapter.setList(item.userTasks?.subList(0, 4))
        } else {
            holder.setImageResource(R.id.item_iv_exchange, R.mipmap.task_reward_par_icon_folder)
            childAdapter.setList(item.userTasks)
        }
        holder.getView<View>(R.id.item_ll_expand).setOnClickListener {
            item.folded = !item.folded
            notifyItemChanged(holder.layoutPosition)
        }
    }
    private var onChildClickListener: OnChildItemClickListener? = null
    fun setChildClickListener(onItemChildClickListener: OnChildItemClickListener){
        onChildClickListener = onItemChildClickListener
    }
}
