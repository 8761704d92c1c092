/*
 * Binds each PadInstallRequestBean to a row that shows a student's request to install an app, with
 * agree and refuse actions. onCreateViewHolder inflates the row into a plain BaseHolder.
 * onBindViewHolder then looks up the child views on every bind, loads the icon with Glide and
 * fills in the name and description. Clicks on the whole row, on agree and on refuse all go to the
 * same optional callback, which can tell them apart only by the clicked view it receives.
 */
package com.zalnerex.response.appservice.itembinder

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.dialog.CommonItemClickCallBack

class AppStoreRequestInstallItemBinder(
    val callBack: CommonItemClickCallBack<PadInstallRequestBean>? = null
) :
    ItemViewBinder<PadInstallRequestBean, BaseHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(6304)
        val view = inflater.inflate(R.layout.item_app_store_request_install, parent, false)
        val viewHolder = BaseHolder(view)
        AppMethodBeat.o(6304)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: PadInstallRequestBean) {
        AppMethodBeat.i(6316)
        // Listeners are replaced on every bind, so a recycled row never reports an earlier item;
        // adapterPosition is read when the click happens, so it reflects moves made after binding.
        holder.itemView.setOnClickListener {
            AppMethodBeat.i(6321)
            callBack?.onItemClick(item, holder.adapterPosition, it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(6321)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_request_agree).setOnClickListener {
            AppMethodBeat.i(6327)
            callBack?.onItemClick(item, holder.adapterPosition, it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(6327)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_request_refuse).setOnClickListener {
            AppMethodBeat.i(6336)
            callBack?.onItemClick(item, holder.adapterPosition, it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(6336)
        }
        // The same default drawable is shown while the icon loads and again if loading fails.
        Glide.with(holder.itemView.context).load(item.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_request_app_icon))
        holder.itemView.findViewById<TextView>(R.id.tv_request_name).text = item.studentName
        // The app name is put into the string resource and the result is parsed as HTML, so any
        // markup in the template is rendered as styling.
        holder.itemView.findViewById<TextView>(R.id.tv_request_des)
            .text =
            Html.fromHtml(
                holder.itemView.context.getString(
                    R.string.request_install_des,
                    item.appName
                )
            )
        AppMethodBeat.o(6316)
    }
}
