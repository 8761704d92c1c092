/*
 * Binds the letter entrance row in a MultiType list. onCreateViewHolder inflates
 * item_letter_entrance without attaching it to the parent. onBindViewHolder then shows the item's
 * count and routes taps on the whole row to the letter family screen through RouteManager.
 */
package com.zalnerex.response.business.session

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.business.session.bean.LetterEntranceBean
import com.zalnerex.response.util.RouteManager

/**
 * @Title : com.zalnerex.response.business.session
 * @Description : 手书入口
 */
class LetterEntranceItemViewBinder : ItemViewBinder<LetterEntranceBean, LetterEntranceItemViewBinder.ViewHolder>() {

    /**
     * The count TextView is looked up once when the holder is created, so each bind reuses it
     * without searching the view tree.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_letter_count: TextView

        init {
            tv_letter_count = itemView.findViewById(R.id.tv_letter_count)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_letter_entrance, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder,  item: LetterEntranceBean) {
        holder.apply {
            // The listener is set again on each bind, replacing whatever a recycled holder had.
            itemView.setOnClickListener {
                RouteManager.toLetterFamily()
            }
            // A count of 0 clears the text so no number shows; any other value, for example 3,
            // shows as "3".
            tv_letter_count.text = if (item.count == 0) "" else item.count.toString()
        }
    }
}
