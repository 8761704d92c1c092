/*
 * Shows one action row per ActionBean, with the bean's content as its label, and reports row
 * clicks to a listener. The listener is set through setActionCallBack. A click sends the
 * link-to-contact action with empty data to that listener and then records the click in analytics.
 * Each method is wrapped in a matching AppMethodBeat i/o pair that uses the same number.
 */
package com.zalnerex.response.contact.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.ActionBean

class ActionViewBinder: ItemViewBinder<ActionBean, ActionViewBinder.ActionViewHolder>() {

    interface OnActionBinderCallBack{
        /**
         * 点击行为
         * @param action 行为类型
         * @param data 行为携带数据
         */
        fun onAction(action: String,data: Any)
    }

    /**
     * Stays null until setActionCallBack is called, so clicks that happen before then are only
     * tracked and reach no listener.
     */
    private var actionCallBack: OnActionBinderCallBack? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ActionViewHolder {
        AppMethodBeat.i(10034)
        val holder = ActionViewHolder(inflater.inflate(R.layout.item_forward_action, parent, false))
        AppMethodBeat.o(10034)
        return holder
    }

    override fun onBindViewHolder(holder: ActionViewHolder, item: ActionBean) {
        AppMethodBeat.i(10037)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name).text = item.content
        if (item.actionType == ActionBean.ACTION_TYPE_LINK_TO_CONTACT){
        }

        // The listener is set again on every bind because holders are recycled. It always sends
        // ACTION_TYPE_LINK_TO_CONTACT with an empty string as data.
        holder.itemView.setOnClickListener {
            actionCallBack?.onAction(ActionBean.ACTION_TYPE_LINK_TO_CONTACT,"")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        AppMethodBeat.o(10037)
    }

    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setActionCallBack(actionCallBack: OnActionBinderCallBack){
        AppMethodBeat.i(10040)
        this.actionCallBack = actionCallBack
        AppMethodBeat.o(10040)
    }
}
