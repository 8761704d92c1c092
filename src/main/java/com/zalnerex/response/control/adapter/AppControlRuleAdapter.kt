/*
 * Binds a list of AppDetailBean.Configs rule entries to item_rule rows. Each entry goes to
 * ControlRuleHolder together with the adapter-wide isOpenControl and isShowSkip flags. Setting the
 * list or the flags does not notify the RecyclerView, so rows on screen change only after the
 * adapter is refreshed.
 */
package com.zalnerex.response.control.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.control.adapter.holder.ControlRuleHolder
import com.zalnerex.response.control.bean.AppDetailBean

/**
 * app 详情，规则列表
 *
 */
class AppControlRuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataList: List<AppDetailBean.Configs> = mutableListOf()
    /**
     * Applies to every row at its next bind; changing it alone does not redraw rows already shown.
     */
    var isOpenControl = false
    var isShowSkip = false

    fun getDataList(): List<AppDetailBean.Configs> {
        return dataList
    }

    fun setDataList(dataList: List<AppDetailBean.Configs>) {
        // Only the reference is replaced and no notify is issued, so getItemCount and the visible
        // rows reflect the new list only after a refresh.
        this.dataList = dataList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ControlRuleHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rule, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ControlRuleHolder) {
            holder.setContentData(dataList[position], isOpenControl, isShowSkip)
        }
    }


}
