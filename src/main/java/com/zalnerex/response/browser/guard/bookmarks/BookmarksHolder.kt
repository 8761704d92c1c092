/*
 * Shows one bookmark row in a RecyclerView and sends delete requests back through deleteClick.
 * bindData stores the bean, which the click and long-click listeners read later. A tap opens a
 * detail dialog, and a long press opens a one-item menu followed by a confirmation; both paths end
 * in delete.
 */
package com.zalnerex.response.browser.guard.bookmarks

import android.app.AlertDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnerex.response.browser.guard.BookmarksBean
import com.zalnerex.response.browser.guard.DialogHelper
import com.zalnerex.response.browser.guard.R

class BookmarksHolder(
    parent: ViewGroup,
    private val deleteClick: ((Dialog, String, String) -> Unit)?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.browser_guard_item_bookmarks, parent, false)) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
    private val tvUrl = itemView.findViewById<TextView>(R.id.tvUrl)
    private val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
    private val ivLogo = itemView.findViewById<ImageView>(R.id.ivLogo)

    /**
     * This is null until bindData runs, and delete does nothing while it is null.
     */
    private var infoBean: BookmarksBean? = null

    init {
        itemView.setOnClickListener {
            // The bean is read when the click happens, so a recycled holder uses its latest
            // binding.
            DialogHelper.showBrowseDetail(itemView.context, infoBean, { delete(it) })
        }

        itemView.setOnLongClickListener {
            // The menu ignores which, so any choice opens the confirmation.
            AlertDialog.Builder(it.context).setItems(arrayOf("删除")) { dialog, which ->
                DialogHelper.showGeneral(it.context, "确定要删除书签吗？") { delete(it) }
            }.show()
            // Returning true consumes the long press, so the click listener does not also fire.
            return@setOnLongClickListener true
        }
    }

    fun bindData(info: BookmarksBean) {
        infoBean = info
        tvTitle.text = info.title
        tvUrl.text = info.url
        // A count of 0 or less clears the text. Clearing is needed because recycled rows would
        // otherwise keep a previous row's count.
        tvCount.text = if (info.count > 0) "访问${info.count}次" else ""
        Glide.with(itemView.context).load(info.logo).into(ivLogo)
    }

    private fun delete(dialog: Dialog) {
        // If deleteClick is null, nothing is invoked and the dialog is left open.
        infoBean?.let { deleteClick?.invoke(dialog, it.id, it.childId) }
    }
}
