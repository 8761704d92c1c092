/*
 * Binds the String entries of the shared list as time headings by writing the text into tv_time.
 * The install request binder looks for these String entries to decide when to hide its divider.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.item_request_install_title.view.*

class RequestInstallTimeTitleItemBinder : ItemViewBinder<String, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val view = inflater.inflate(R.layout.item_request_install_title, parent, false)
        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: String) {
        holder.itemView.tv_time.text = item
    }
}
