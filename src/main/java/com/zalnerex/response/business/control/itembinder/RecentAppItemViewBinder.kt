/*
 * Binds RecentlyUsedApp items to rows that each show a single icon and report taps through one
 * shared callback. The itemClick lambda from the constructor is handed to every holder at
 * creation, so each row fires the same callback with no item or position. At bind time, userType
 * chooses between two looks: the app icon loaded with Glide inside a border, or a fixed arrow
 * drawable with no border.
 */
package com.zalnerex.response.business.control.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.RecentlyUsedApp
import com.zalnerex.response.util.onClick

class RecentAppItemViewBinder(private val itemClick: (() -> Unit)) :
    ItemViewBinder<RecentlyUsedApp, RecentAppItemViewBinder.ViewHolder>() {

    init {
        AppMethodBeat.i(1183)
        AppMethodBeat.o(1183)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        AppMethodBeat.i(1187)
        val view = inflater.inflate(R.layout.item_recent_app, parent, false)
        val holder = ViewHolder(view, itemClick)
        AppMethodBeat.o(1187)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecentlyUsedApp) {
        AppMethodBeat.i(1194)
        val userType = item.userType
        // A null userType, or any value other than -1, counts as a real app; only -1 gets the
        // arrow. For example, userType 0 loads item.icon.
        if (userType == null || userType != -1) {
            holder.ivRecentIcon.setBackgroundResource(R.drawable.bg_pattern_app_icon_border)
            Glide.with(holder.itemView.context).load(item.icon).placeholder(R.drawable.head_xqq_default)
                .error(R.drawable.head_xqq_default).into(holder.ivRecentIcon)
        } else {
            holder.ivRecentIcon.background = null
            // Clearing the view's Glide request first stops a load started for this recycled row
            // from later replacing the arrow.
            Glide.clear(holder.ivRecentIcon)
            holder.ivRecentIcon.setImageResource(R.drawable.huisejiantou)
        }
        AppMethodBeat.o(1194)

    }

    class ViewHolder(itemView: View, private val itemClick: (() -> Unit)) : RecyclerView.ViewHolder(itemView) {
        val ivRecentIcon: ImageView

        init {
            AppMethodBeat.i(1159)
            ivRecentIcon = itemView.findViewById(R.id.iv_recent_icon)
            // The listener is set once per holder rather than on each bind, so it carries no item
            // data.
            itemView.onClick {
                itemClick.invoke()
            }
            AppMethodBeat.o(1159)
        }

    }
}
