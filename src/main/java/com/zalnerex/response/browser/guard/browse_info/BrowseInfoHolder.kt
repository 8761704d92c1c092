/*
 * Shows one browse record as a RecyclerView row with its title, URL and info, and routes taps to
 * detail or confirmation dialogs. bindData stores the record and edit flag, and the click
 * listeners set up in init read them at click time, so a tap acts on the most recently bound
 * record. Ban, allow and delete choices made in those dialogs reach the caller through onItemClick
 * as the dialog, record id, child id and a HandleType.
 */
package com.zalnerex.response.browser.guard.browse_info

import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.browser.guard.BrowseInfoBean
import com.zalnerex.response.browser.guard.BrowseInfoItemType
import com.zalnerex.response.browser.guard.DialogHelper
import com.zalnerex.response.browser.guard.HandleType
import com.zalnerex.response.browser.guard.R

class BrowseInfoHolder(parent: ViewGroup, private val onItemClick: ((Dialog, String, String, HandleType) -> Unit)?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.browser_guard_item_browse_info, parent, false)
    ) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
    private val tvUrl = itemView.findViewById<TextView>(R.id.tvUrl)
    private val tvInfo = itemView.findViewById<TextView>(R.id.tvInfo)
    private val tvState = itemView.findViewById<TextView>(R.id.tvState)

    /**
     * Set only by bindData. Before the first bind it is null, so every click handler does nothing.
     */
    private var infoBean: BrowseInfoBean? = null
    private var edit = false

    /**
     * Loaded on the first bind that needs the arrow, then reused across rebinds of this holder.
     */
    private val rightDrawable by lazy {
        ContextCompat.getDrawable(itemView.context, R.mipmap.browser_guard_ic_home_arrow_right)
    }

    init {
        itemView.setOnClickListener {
            // In edit mode, a row tap on an agreed record does nothing. Deletion is offered only
            // through tvState.
            if (infoBean?.type == BrowseInfoItemType.AGREED && !edit) {
                DialogHelper.showBrowseDetail(itemView.context, infoBean)
            } else if (infoBean?.type == BrowseInfoItemType.WAITING_AUDIT) {
                DialogHelper.showBrowseDetail(itemView.context, infoBean, ::onBan, ::onAllow)
            }
        }
        tvState.setOnClickListener { view ->
            if (infoBean?.type == BrowseInfoItemType.AGREED) {
                if (edit) {
                    // onDelete is handed to the confirmation dialog as its callback, so a delete
                    // is reported only from there.
                    DialogHelper.showGeneral(view.context, "删除后，孩子将无法访问该网址，确定要删除该网址吗？", ::onDelete)
                } else {
                    DialogHelper.showBrowseDetail(itemView.context, infoBean)
                }
            } else if (infoBean?.type == BrowseInfoItemType.WAITING_AUDIT) {
                DialogHelper.showBrowseDetail(itemView.context, infoBean, ::onBan, ::onAllow)
            }
        }
    }

    fun bindData(edit: Boolean, info: BrowseInfoBean) {
        this.infoBean = info
        this.edit = edit
        // Every type other than AGREED gets the pending label and arrow, but the click handlers
        // respond only to WAITING_AUDIT.
        if (info.type == BrowseInfoItemType.AGREED) {
            if (edit) {
                tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tvState.text = "删除"
                tvState.setTextColor(Color.parseColor("#FF736A"))
            } else {
                tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
                tvState.text = ""
            }
        } else {
            tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
            tvState.text = "待处理"
            tvState.setTextColor(Color.parseColor("#FFBB45"))
        }
        tvTitle.text = info.title
        tvUrl.text = info.url
        tvInfo.text = info.info
    }

    /**
     * The three callbacks differ only in the HandleType they report. The dialog is passed on so
     * the receiver can act on it. If onItemClick is null, the choice is dropped.
     */
    private fun onBan(dialog: Dialog) {
        infoBean?.let { onItemClick?.invoke(dialog, it.id, it.childId, HandleType.BAN) }
    }

    private fun onAllow(dialog: Dialog) {
        infoBean?.let { onItemClick?.invoke(dialog, it.id, it.childId, HandleType.ALLOW) }
    }

    private fun onDelete(dialog: Dialog) {
        infoBean?.let { onItemClick?.invoke(dialog, it.id, it.childId, HandleType.DELETE) }
    }
}
