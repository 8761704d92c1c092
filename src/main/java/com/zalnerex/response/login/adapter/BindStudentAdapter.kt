/*
 * Shows a list of child records in a RecyclerView, with each row holding an avatar, name, school,
 * account and relation title, and passes row taps to an outside callback. Assigning data replaces
 * the list and redraws every row, while changeItemByEntity edits matching records in place and
 * redraws only one row. Each holder sets its click listener once when it is created and receives
 * the current record and callback on every bind, so a recycled row reports whatever it was last
 * bound to. Every method body sits between paired AppMethodBeat.i and .o calls that share an id,
 * and those pairs must stay matched.
 */
package com.zalnerex.response.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sydalor.lib.utils.avatar.AvatarUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.login.entity.ChangeRelationEntity
import com.zalnerex.response.login.entity.ChildrenInfoEntity

class BindStudentAdapter : RecyclerView.Adapter<BindStudentAdapter.BindStudentInfoHolder>() {

    /**
     * Setting this stores the list and calls notifyDataSetChanged, so every visible row rebinds.
     * Null gives zero rows.
     */
    var data: List<ChildrenInfoEntity>? = null
        set(value) {
            AppMethodBeat.i(4078)
            field = value
            notifyDataSetChanged()
            AppMethodBeat.o(4078)
        }

    /**
     * The callback is handed to holders only at bind time, so a new value reaches a row that is
     * already on screen only when that row is next rebound.
     */
    var callback: ItemClickCallback<ChildrenInfoEntity?>? = null

    /**
     * Copies relation and relationTitle onto every record whose id equals studentId. If several
     * records match, all of them change but only the last matching index is refreshed. If none
     * match, or data is null, nothing is refreshed.
     */
    fun changeItemByEntity(entity: ChangeRelationEntity) {
        AppMethodBeat.i(4097)
        var changeIndex = -1
        data?.forEachIndexed { index, childrenInfoEntity ->
            if (childrenInfoEntity.id == entity.studentId) {
                childrenInfoEntity.relation = entity.relation
                childrenInfoEntity.relationTitle = entity.relationTitle
                changeIndex = index
            }
        }
        // A value of -1 means that no record matched.
        if(changeIndex != -1){
            notifyItemChanged(changeIndex)
        }
        AppMethodBeat.o(4097)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindStudentInfoHolder {
        AppMethodBeat.i(4100)
        val holder = BindStudentInfoHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bind_student, parent, false))
        AppMethodBeat.o(4100)
        return holder
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(4103)
        val count = data?.size ?: 0
        AppMethodBeat.o(4103)
        return count
    }

    override fun onBindViewHolder(holder: BindStudentInfoHolder, position: Int) {
        AppMethodBeat.i(4110)
        // Data cannot be null here, because getItemCount returns 0 for a null list and so no bind
        // is requested.
        holder.bindData(data?.get(position), callback)
        AppMethodBeat.o(4110)
    }

    class BindStudentInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both fields are overwritten on each bindData call, so the listener set in init always
         * reads the current record.
         */
        private var callback: ItemClickCallback<ChildrenInfoEntity?>? = null
        private var data: ChildrenInfoEntity? = null

        init {
            AppMethodBeat.i(4049)
            // The listener is attached once per holder rather than on each bind, and it reads data
            // and callback when the click happens.
            itemView.findViewById<ConstraintLayout>(R.id.root_view).setOnClickListener {
                AppMethodBeat.i(4064)
                callback?.onItemClick(it, data)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AppMethodBeat.o(4064)
            }
            AppMethodBeat.o(4049)
        }

        fun bindData(data: ChildrenInfoEntity?, callback: ItemClickCallback<ChildrenInfoEntity?>?) {
            AppMethodBeat.i(4059)
            this.data = data
            this.callback = callback
            // When data is null, both fields are still stored but the views keep the text and
            // image from the previous bind.
            data?.let {
                AvatarUtil.setAvatarDrawable(
                    it.id.toString(),
                    it.name,
                    itemView.findViewById<ImageView>(R.id.iv_stu_header)
                )
                itemView.findViewById<TextView>(R.id.tv_stu_name).text = it.name
                itemView.findViewById<TextView>(R.id.tv_stu_school).text = it.schoolName

                // Shows logonName after a fixed label.
                itemView.findViewById<TextView>(R.id.tv_stu_number).text = "账号：${it.logonName}"
                itemView.findViewById<TextView>(R.id.tv_identity_name).text = it.relationTitle
            }
            AppMethodBeat.o(4059)
        }
    }
}
