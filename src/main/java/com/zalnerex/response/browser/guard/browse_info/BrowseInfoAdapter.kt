/*
 * Adapter for browse records that gives every BrowseInfoHolder a shared edit flag and a row action
 * callback. The activity refills list directly and removes rows through update.
 */
package com.zalnerex.response.browser.guard.browse_info

import android.app.Dialog
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.browser.guard.BrowseInfoBean
import com.zalnerex.response.browser.guard.HandleType

class BrowseInfoAdapter(
    val list: MutableList<BrowseInfoBean>,
    private val onItemClick: (Dialog, id: String, browserUrl: String, type: HandleType) -> Unit
) : RecyclerView.Adapter<BrowseInfoHolder>() {

    private var edit: Boolean = false

    /**
     * Redraws all rows so every holder sees the new flag.
     */
    fun setEdit(edit: Boolean) {
        this.edit = edit
        notifyDataSetChanged()
    }

    /**
     * Linear search by id. Only the first match is removed, with a removal animation, and an
     * unknown id changes nothing.
     */
    fun update(id: String, handleType: HandleType) {
        var index = -1
        for (item in list.withIndex()) {
            if (item.value.id == id) {
                index = item.index
                break
            }
        }
        if (index > -1) {
            // 删除数据
            list.removeAt(index)
            // 刷新
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseInfoHolder {
        return BrowseInfoHolder(parent, onItemClick)
    }

    override fun onBindViewHolder(holder: BrowseInfoHolder, position: Int) {
        if (position < list.size) {
            holder.bindData(edit, list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
