/*
 * Binds a child's record into a list row for a multi-type RecyclerView adapter. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder fills in the avatar, name, school and grade text,
 * then picks which sections to show. Records flagged as customer get the cl_toc section, where the
 * class-type and hosting rows appear only when their data is present; all other records get
 * cl_tob. Every tap on the row or its buttons goes to the single optional callback with the
 * record, a position and the tapped view, so the receiver tells the controls apart by that view.
 */
package com.zalnerex.response.main.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.util.onClick

/**
 * callback may be null, in which case every tap is ignored by the safe calls below.
 */
class ChildrenItemBinder(val callback: IChildrenItemCallback? = null) :
    ItemViewBinder<ChildrenInfoEntity, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        return BaseHolder(
            inflater.inflate(
                R.layout.item_children_info, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseHolder, item: ChildrenInfoEntity) {
        // The cast to RecyclerView.LayoutParams only holds when root_view is the view attached
        // directly to the RecyclerView; otherwise it throws a ClassCastException.
        val layoutParams: RecyclerView.LayoutParams =
            holder.itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams as RecyclerView.LayoutParams
        // Both margins are set to the negative of dp_13, which widens the row past its slot by
        // that amount on each side; they are reassigned on every bind, so recycled rows get the
        // same values.
        layoutParams.marginStart =
            -holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_13)
        layoutParams.marginEnd =
            -holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_13)
        holder.itemView.findViewById<ConstraintLayout>(R.id.root_view)
            .layoutParams = layoutParams
        AvatarUtil.setAvatarDrawable(
            item.id.toString(),
            item.name,
            holder.itemView.findViewById<ImageView>(R.id.iv_children_icon)
        )
        holder.itemView.findViewById<TextView>(R.id.tv_children_name).text = item.name
        // An unmatched grade yields an empty label, so the school line then shows just the school
        // name, two spaces and any gradeName.
        val gradeName = when (item.grade) {
            ChildrenInfoEntity.PRE_SCHOOL -> "学龄前"
            ChildrenInfoEntity.ELEMENTARY_SCHOOL -> "小学"
            ChildrenInfoEntity.JUNIOR_HIGH_SCHOOL -> "初中"
            ChildrenInfoEntity.HIGH_SCHOOL -> "高中"
            else -> {
                ""
            }
        }

        // For example, an ELEMENTARY_SCHOOL grade with gradeName "3" gives the school name, two
        // spaces, the elementary label and then "3"; a null gradeName adds nothing.
        holder.itemView.findViewById<TextView>(R.id.tv_children_school).text =
                item.schoolName + "  " + gradeName+ (item.gradeName?: "")
        // Positions are read inside the listeners at tap time rather than captured at bind, so
        // they follow any later move of the row.
        holder.itemView.onClick {
            callback?.onItemClick(item, holder.adapterPosition, it)
        }

        holder.itemView.findViewById<TextView>(R.id.unbind).onClick {
            callback?.onItemClick(item, holder.layoutPosition, it)
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_bottom).onClick {
            callback?.onItemClick(item, holder.layoutPosition, it)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_class_stage_button).onClick {
            callback?.onItemClick(item, holder.adapterPosition, it)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_relation)
                .text = "${item.name}家联管理"

        // customer is compared with true, so a null flag takes the else branch just like false.
        if (item.customer==true){
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_tob).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_toc).visibility = View.VISIBLE

            // TextUtils.isEmpty is true for null as well as for an empty string, so either one
            // hides the class-type row.
            if (TextUtils.isEmpty(item.serviceVersionCode)){
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_type).visibility = View.GONE
            }else{
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_type).visibility = View.VISIBLE
            }

            //班级类型
            holder.itemView.findViewById<TextView>(R.id.tv_class_type_toc).text = item.serviceVersionName
            holder.itemView.findViewById<TextView>(R.id.tv_class_type_button).setOnClickListener {
                callback?.onItemClick(item, holder.adapterPosition, it)
            }
            // Hosting depends only on leasesNum being non-null: a count of 0 still shows the row,
            // reporting zero uses remaining.
            if (isHosting(item)){
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_mechanism).visibility = View.VISIBLE
                val left = item.leasesNum
               holder.itemView.findViewById<TextView>(R.id.tv_mechanism).text ="托管服务：剩余 ${left} 次"
                holder.itemView.findViewById<TextView>(R.id.tv_mechanism_button).setOnClickListener {
                    callback?.onItemClick(item, holder.adapterPosition, it)
                }
            }else{
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_mechanism).visibility = View.GONE
            }
            if (item.serviceVersionCode == "campus_version" || TextUtils.isEmpty(item.serviceVersionCode)) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.GONE
                if (!TextUtils.isEmpty(item.serviceVersionCode)){
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_class_stage_button).visibility = View.GONE
                } else if (TextUtils.isEmpty(item.serviceVersionCode)){
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_class_stage_button).visibility = View.GONE
                }
            }else{
                //学段
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_class_stage_button).visibility = View.VISIBLE
            }

            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.GONE

            holder.itemView.findViewById<TextView>(R.id.tv_class_stage).text =
                    if (item.productVersion == "primary_version"){ //小学版
                        "学段版本：小学版"
                    }else if (item.productVersion == "middle_version"){
                        "学段版本：中学版"
                    }else{
                        "学段版本：未激活"
                    }

        }else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_tob).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_toc).visibility = View.GONE
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_class_stage).visibility = View.GONE

    }

    /**
     * A null item also gives false, since null?.leasesNum evaluates to null.
     */
    private fun isHosting(item: ChildrenInfoEntity?): Boolean {
        return item?.leasesNum != null
    }

    /**
     * One method serves every clickable part of the row, so implementations branch on the view
     * passed in.
     */
    interface IChildrenItemCallback {
        fun onItemClick(data: ChildrenInfoEntity, position: Int, itemView: View)
    }
}
