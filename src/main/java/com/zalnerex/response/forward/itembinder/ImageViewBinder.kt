/*
 * Binds each Pair of a String and a MsgForWardRequestBody.SessionsBean into a row inflated from
 * item_image_view, which shows only that session's avatar. onCreateViewHolder inflates the row
 * without attaching it, and onBindViewHolder hands the session and both avatar views, the single
 * image and the group portrait layout, to SessionAvatarUtil. The pair's String is not read here.
 */
package com.zalnerex.response.forward.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.util.SessionAvatarUtil

class ImageViewBinder : ItemViewBinder<Pair<String, MsgForWardRequestBody.SessionsBean>, ImageViewBinder.ImageViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
        AppMethodBeat.i(104)
        val imageViewHolder = ImageViewHolder(inflater.inflate(R.layout.item_image_view, parent, false))
        AppMethodBeat.o(104)
        return imageViewHolder
    }

    /**
     * Views are looked up by id on every bind, because the holder keeps no references to them.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, item: Pair<String,MsgForWardRequestBody.SessionsBean>) {
        AppMethodBeat.i(111)
        // With a null session both avatar views are hidden, so a recycled row does not keep the avatar it last showed.
        item.second.session?.let { session ->
            SessionAvatarUtil.setAvatarUtil(session, holder.itemView.findViewById(R.id.iv_image), holder.itemView.findViewById(R.id.group_head_portrait_layout), holder.itemView.context)
        } ?: run {
            holder.itemView.findViewById<View>(R.id.iv_image).visibility = View.INVISIBLE
            holder.itemView.findViewById<View>(R.id.group_head_portrait_layout).visibility = View.INVISIBLE
        }
        AppMethodBeat.o(111)
    }

    /**
     * Adds no fields; it only carries the inflated row.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
