/*
 * Inflates one usage row and fills its icon, name, duration text and round progress from a bean.
 * The click listener is installed once per holder and reads mBean when tapped, so after recycling
 * it reports whichever bean was bound last, or null if bindData has not run yet.
 */
package com.zalnerex.response.usehistory.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zalnerex.response.R
import com.zalnerex.response.usehistory.bean.AppUseHistoryBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RoundProgressView

class AppUseHistoryHolder(
    parent: ViewGroup,
    onItemClick: (AppUseHistoryBean?) -> Unit
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_use_history_app, parent, false)) {
    private val ivIcon : ImageView = itemView.findViewById<ImageView>(R.id.ivIcon)
    private val tvName : TextView = itemView.findViewById<TextView>(R.id.tvName)
    private val tvDuration : TextView = itemView.findViewById<TextView>(R.id.tvDuration)
    private val progressView : RoundProgressView = itemView.findViewById<RoundProgressView>(R.id.progressView)
    private var mBean: AppUseHistoryBean? = null

    init {
        itemView.onClick {
            onItemClick(mBean)
        }
    }

    fun bindData(bean: AppUseHistoryBean) {
        mBean = bean
        // Glide loads the icon from the bean's string source into the view, tied to that view's
        // context.
        Glide.with(ivIcon.context)
            .load(bean.icon)
            .into(ivIcon)
        tvName.text = bean.name
        tvDuration.text = bean.durationStr
        progressView.setProgress(bean.progress)
    }

}
