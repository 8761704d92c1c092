/*
 * Adapts a list of entities into two row types: task rows and an expand/collapse toggle row. Task
 * rows get a TaskMattersItemViewHolder from onCreateDefViewHolder, and convert hands it the
 * adapter's stored date and callback through build. Toggle rows only swap their icon.
 * updateCurrentDayTime just stores the date, so rows already bound keep their old state until they
 * are bound again.
 */
package com.xh.module.taskrewardpar.modules.matter.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.bean.QuickMultipleEntity
import com.xh.module.taskrewardpar.consts.ConstValues
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.bean.TaskLoadMoreItemBean
import com.xh.response.libcommon.extension.inflate

import org.joda.time.LocalDate

class TaskMattersListAdapter() :
    BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>() {

    /**
     * Each view type is mapped to a layout; the task type must match the one onCreateDefViewHolder
     * uses for the custom holder.
     */
    init {
        addItemType(ConstValues.TASK_MATTERS_ITEM_VIEW, R.layout.task_reward_par_item_task_matters)
        addItemType(ConstValues.TASK_MATTERS_LOAD_MORE_VIEW, R.layout.task_reward_par_item_task_matters_load_more)
    }


    private var localDate: LocalDate? = null

    var callBack: CallBack? = null

    /**
     * 更新当前日期
     */
    fun updateCurrentDayTime(localDate: LocalDate) {
        this.localDate = localDate
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when (holder.itemViewType) {
            ConstValues.TASK_MATTERS_ITEM_VIEW -> {
                // Both checks must pass; an entity or holder of the wrong class is skipped and the
                // row keeps its old content.
                if (item is DailyTaskBean && holder is TaskMattersItemViewHolder) {
                    holder.build(localDate, item, callBack)
                }
            }
            ConstValues.TASK_MATTERS_LOAD_MORE_VIEW -> {
                setExpandOrCollapseHolder(holder, item)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Every other view type, including the toggle row, falls back to the base holder built
            // from the layout registered in init.
            ConstValues.TASK_MATTERS_ITEM_VIEW -> TaskMattersItemViewHolder(
                context,
                parent.inflate(context, R.layout.task_reward_par_item_task_matters)
            )
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    private fun setExpandOrCollapseHolder(holder: BaseViewHolder, item: QuickMultipleEntity) {
        if (item is TaskLoadMoreItemBean) {
            // An expanded row shows the collapse icon and a collapsed row shows the expand icon.
            val resId =
                if (item.isExpand) R.mipmap.task_reward_par_ic_collapse else R.mipmap.task_reward_par_ic_expand
            holder.setImageResource(R.id.ivExpandIcon, resId)
        }
    }

    interface CallBack
}
