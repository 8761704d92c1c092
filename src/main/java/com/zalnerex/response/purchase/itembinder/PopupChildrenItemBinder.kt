/*
 * Renders one child of a popup list: the holder caches the name text and divider once per inflated
 * row, and each bind sets the name, shows the divider on all but the last row and forwards taps to
 * the optional callback.
 */
package com.zalnerex.response.purchase.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.util.showView

/**
 * 弹窗孩子列表ItemBinder
 */
class PopupChildrenItemBinder(val callback: CommonItemClickCallBack<ChildrenInfoEntity>?) :
    ItemViewBinder<ChildrenInfoEntity, PopupChildrenItemBinder.ChildrenInfoViewHolder>() {

    /**
     * With three items, rows 0 and 1 show the divider and row 2 hides it, judged against the
     * adapter's item count at bind time.
     */
    override fun onBindViewHolder(holder: ChildrenInfoViewHolder, item: ChildrenInfoEntity) {
        holder.textView.text = item.name
        // 最后一项不显示分割线
        holder.line1.showView(holder.bindingAdapterPosition!= adapter.itemCount - 1)
        holder.itemView.setOnClickListener {
            // The position is read when tapped, not when bound; with a null callback the tap does
            // nothing.
            callback?.onItemClick(item,holder.bindingAdapterPosition,it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ChildrenInfoViewHolder(inflater.inflate(R.layout.item_popup_children_info, parent, false))

    class ChildrenInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_content)
        val line1 = itemView.findViewById<View>(R.id.line1)
    }
}
