/*
 * Renders SelectIdentityEntity items as rows for a multitype ItemViewBinder, showing an icon, a
 * name and a selection marker, and forwards taps together with the row's adapter position. Records
 * with relation 9 are handled differently: the icon is picked from two mipmaps according to
 * identityName, and the name is drawn in a different text color. The click listener is replaced on
 * every bind, so its closure always holds the item currently shown.
 */
package com.zalnerex.response.login.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.bean.SelectIdentityEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

/**
 * 选择身份适配器
 */
class ParentIdentityItemBinder(val callback: CommonItemClickCallBack<SelectIdentityEntity>? = null) :
    ItemViewBinder<SelectIdentityEntity, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(4050)
        val holder = BaseHolder(inflater.inflate(R.layout.item_paren_identity, parent, false))
        AppMethodBeat.o(4050)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: SelectIdentityEntity) {
        AppMethodBeat.i(4065)
        // relation 9: custom identity
        if (item.relation == 9) {
            holder.itemView.findViewById<ImageView>(R.id.iv_identity).setImageResource(
                if (TextUtils.equals(item.identityName, "自定义")) R.mipmap.custom_add else R.mipmap.custom_default
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_identity)
                .setImageResource(item.resId)
        }

        holder.itemView.findViewById<TextView>(R.id.tv_identity_name).text = item.identityName

        // The check icon and its background are both driven by the same selected flag, so they
        // always change together.
        holder.itemView.findViewById<ImageView>(R.id.iv_select).showView(item.selected)

        holder.itemView.findViewById<View>(R.id.iv_select_bg).showView(item.selected)

        // adapterPosition is read when the click happens, not at bind time. It can therefore be
        // RecyclerView.NO_POSITION (-1) if the row is being removed.
        holder.itemView.onClick {
            AppMethodBeat.i(4057)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(4057)
        }

        // Relation 9 uses color_99000000, and every other relation uses color_CC000000.
        holder.itemView.findViewById<TextView>(R.id.tv_identity_name).setTextColor(
            ContextCompat.getColor(
                holder.itemView.context, if (item.relation == 9) {
                    R.color.color_99000000
                } else R.color.color_CC000000
            )
        )
        AppMethodBeat.o(4065)
    }
}
