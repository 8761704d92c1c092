/*
 * Provides a RecyclerView holder that inflates an icon-only row and loads an app's icon into it
 * with Glide each time bindData is called.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zalnerex.response.R
import com.zalnerex.response.pattern.bean.AppInfoBean

class PatternImageHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pattern_image, parent, false)
) {

    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)

    /**
     * The default head drawable is shown while the icon loads and stays if loading fails; a new
     * into() on the same ImageView replaces its earlier Glide request, so rebinding a recycled row
     * does not mix icons.
     */
    fun bindData(bean: AppInfoBean) {
        Glide.with(ivIcon.context)
                .load(bean.icon)
                .placeholder(R.drawable.head_xqq_default)
                .error(R.drawable.head_xqq_default)
                .into(ivIcon)
    }
}
