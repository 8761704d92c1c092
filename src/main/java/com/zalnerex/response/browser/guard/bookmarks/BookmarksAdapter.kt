/*
 * Shows a mutable list of BookmarksBean as BookmarksHolder rows and gives every holder the same
 * delete callback. The owner refills list directly, then uses removeById to drop a single row.
 */
package com.zalnerex.response.browser.guard.bookmarks

import android.app.Dialog
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.browser.guard.BookmarksBean

class BookmarksAdapter(
    val list: MutableList<BookmarksBean>,
    private val deleteClick: (Dialog, String, String) -> Unit,
) : RecyclerView.Adapter<BookmarksHolder>() {

    /**
     * Removes only the first entry with a matching id and animates that row alone. An unknown id
     * leaves the list unchanged.
     */
    fun removeById(id: String) {
        val index = list.indexOfFirst { it.id == id }
        if (index > -1) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarksHolder {
        return BookmarksHolder(parent, deleteClick)
    }

    override fun onBindViewHolder(holder: BookmarksHolder, position: Int) {
        // Skips binding for positions past the end of the list.
        if (position < list.size) {
            holder.bindData(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
