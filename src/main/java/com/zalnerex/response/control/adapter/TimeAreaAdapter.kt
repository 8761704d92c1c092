/*
 * Keeps an editable list of time periods. Each row shows start and end text and a period label
 * numbered from 1 by position. Appends and in-place updates notify only the affected row. A
 * deletion refreshes the whole list, so every remaining row is rebound and renumbered.
 */
package com.zalnerex.response.control.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.control.bean.TimeAreaBean

class TimeAreaAdapter :RecyclerView.Adapter<TimeAreaAdapter.TimeAreaHolder>(){
    var dataList : MutableList<TimeAreaBean> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeAreaHolder {
        return TimeAreaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_time_area,parent,false))
    }

    fun appendData(bean : TimeAreaBean){
        val pos = dataList.size
        dataList.add(bean)
        // pos is read before adding, so it is the new item's index, e.g. appending to a list of 2
        // inserts at index 2.
        notifyItemInserted(pos)
    }

    fun updateData(bean: TimeAreaBean,index:Int){
        // index must already exist in the list; unlike delData, this method has no bounds check.
        dataList[index] = bean
        notifyItemChanged(index)
    }

    fun delData(index: Int){
        // An index at or past the end is ignored.
        if (index >= dataList.size) return
        dataList.removeAt(index)
        // A full refresh rebinds the rows after the removed one so their period numbers shift
        // down, e.g. removing period 1 turns period 2 into period 1.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TimeAreaHolder, position: Int) {
        holder.setData(dataList[position],position)
    }

    inner class TimeAreaHolder(view : View) : RecyclerView.ViewHolder(view){
        private val timeAreaText:TextView = view.findViewById(R.id.tv_time_area)
        private val titleAreaText:TextView = view.findViewById(R.id.tv_pos)
        private val ivArea:ImageView = view.findViewById(R.id.iv_skip)
        fun setData(bean:TimeAreaBean,pos:Int){
            timeAreaText.text = bean.startStr + " - " + bean.overStr
            // Labels count from 1, so position 0 is shown as period 1.
            titleAreaText.text = "时段${pos + 1}"
        }
    }
}
