package com.zalnerex.response.pattern.adapter.holder

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.pattern.bean.SearchAppStringItem

class PatternSearchStringHolder(val callback: CommonItemClickCallBack<String>? = null) : ItemViewBinder<SearchAppStringItem, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val root = inflater.inflate(R.layout.pattern_search_string_item, parent, false)
        return BaseHolder(root)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: SearchAppStringItem) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                Html.fromHtml(getHtmlContent(item))

        holder.itemView.findViewById<TextView>(R.id.tv_name).setOnClickListener {
            // The callback gets the plain name, not the highlighted HTML.
            callback?.onItemClick(item.name, holder.absoluteAdapterPosition, holder.itemView)
        }
    }

    // Highlights the matched search text inside the name
    private fun getHtmlContent(item: SearchAppStringItem): String {

        // Matching ignores case, but the pieces are cut from the original name, so its casing is
        // kept. For example, name "WeChat" and search "chat" give index 2 and endIndex 6.
        val index = item.name.lowercase().indexOf(item.searchStr.lowercase())
        val endIndex = index + item.searchStr.length

        // Each piece is HTML-escaped before it is wrapped, so < or & in a name show as text and do
        // not break the font tag.
        val start = TextUtils.htmlEncode(item.name.substring(0, index))
        val mid = TextUtils.htmlEncode(item.name.substring(index, endIndex))
        val tail = TextUtils.htmlEncode(item.name.substring(endIndex))

        return "${start}<font color='#08CC4D'>${mid}</font>$tail"
    }
}
