/*
 * Shows a received chat message of the compound "TEXT_LINK" kind, with a body text and an optional
 * link line. onCreateViewHolder builds a receive-style ChatMsgTextLinkView, and onBindViewHolder
 * runs the base binding before filling it. The message content is parsed with GsonUtil in two
 * stages: first the outer CompoundMsgBean, then, only for that type, its own content string as a
 * CompoundMsgBean.Content. The main text goes into the body view, and the first link, if there is
 * one, becomes a tappable line that opens a web page.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.widget.ChatBaseLayoutView
import com.zalnerex.response.business.chat.widget.ChatMsgTextLinkView
import com.zalnerex.response.business.session.bean.CompoundMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.RouteManager

class ChatMsgTextLinkOtherViewBinder @JvmOverloads constructor(override val menuItemClickListener: ChatMsgBaseViewBinder.ChatMenuItemClickListener? = null, override val isNeedCheckReadStatus: Boolean = false) : ChatMsgBaseViewBinder<ChatMsgTextLinkOtherViewBinder.ViewHolder>(menuItemClickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Each paired AppMethodBeat.i/o call shares an id and wraps the method body for trace
        // timing.
        AppMethodBeat.i(2675)
        // The view is built in code with the receive layout type, and the inflater is not used.
        val viewHolder = ViewHolder(ChatMsgTextLinkView(parent.context, ChatBaseLayoutView.TYPE_RECEIVE))
        AppMethodBeat.o(2675)
        return viewHolder
    }

    /**
     * For any other msgType, only the base binding is applied and both text views are left as they
     * were.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMsg) {
        AppMethodBeat.i(2685)
        super.onBindViewHolder(holder, item)

        val content = item.content

        val compoundMsgBean = GsonUtil.fromJson(content, CompoundMsgBean::class.java)

        if (compoundMsgBean.msgType == "TEXT_LINK") {

            val contentText = GsonUtil.fromJson(compoundMsgBean.content, CompoundMsgBean.Content::class.java)

            holder.tv_chat_text_content.text = contentText.mainContent

            val links = contentText.links
            // A null or empty link list hides the link line. Otherwise only links[0] is used, so a
            // message with three links shows just the first one's displayText.
            if (links == null || links.isEmpty()) {
                holder.tv_link.visibility = View.GONE
            } else {
                holder.tv_link.visibility = View.VISIBLE

                holder.tv_link.text = contentText.links!![0].displayText
                // The click opens links[0].url in a web page with a fixed title, and then reports
                // the click to the Sensors analytics tracker.
                holder.tv_link.setOnClickListener { view ->
                    RouteManager.toWebAct(holder.itemView.context, "产品介绍", contentText.links!![0].url)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

            }
        }
        AppMethodBeat.o(2685)
    }

    class ViewHolder(itemView: View) : ChatMsgBaseViewBinder.ViewHolder(itemView) {
        /**
         * Both views are looked up by id in the item view, so ChatMsgTextLinkView has to contain
         * these two ids.
         */
        val tv_chat_text_content: TextView = itemView.findViewById<TextView>(R.id.tv_chat_text_content)
        val tv_link: TextView = itemView.findViewById<TextView>(R.id.tv_link)

        init {
            AppMethodBeat.i(2694)
            AppMethodBeat.o(2694)
        }
    }
}
