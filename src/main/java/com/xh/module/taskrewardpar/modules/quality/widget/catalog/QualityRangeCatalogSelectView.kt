/*
 * A RecyclerView that lists a book's catalog for picking entries and leaves rows, clicks and
 * selection state to CatalogSelectAdapter. setData keeps the book, scrolls to the top and hands
 * the adapter a flat list in which each top-level entry sits directly before its children.
 * clearData resets the book and empties the list. Selection queries and clearing go through the
 * adapter.
 */
package com.xh.module.taskrewardpar.modules.quality.widget.catalog

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.modules.quality.net.QualityBook
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.adapter.CatalogSelectAdapter
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp

/**
 * 选择目录 View
 */
class QualityRangeCatalogSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var book: QualityBook? = null
        private set

    private val mAdapter = CatalogSelectAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        adapter = mAdapter
    }

    fun bindCallBack(callBack: CallBack?) {
        mAdapter.bindCallBack(callBack)
    }

    fun setData(qualityBook: QualityBook, supAll: Boolean) {
        book = qualityBook
        scrollToPosition(0)
        mAdapter.bindData(tileData(qualityBook.catalogWarps), supAll)
    }

    fun clearData() {
        book = null
        scrollToPosition(0)
        mAdapter.setList(null)
    }

    /**
     * Flattens one level deep, e.g. [A(children a1, a2), B(no children)] becomes [A, a1, a2, B]; a
     * null list gives an empty list.
     */
    private fun tileData(catalogWarps: List<CatalogWarp>?): List<CatalogWarp> = catalogWarps?.flatMap {
        ArrayList<CatalogWarp>().apply {
            add(it)
            addAll(it.child ?: listOf())
        }
    } ?: mutableListOf()

    val selectCount: Int get() = mAdapter.getSelectCount()

    fun getSelect(): List<CatalogWarp> = mAdapter.getSelect()

    /**
     * Deselects only the rows that are currently selected, and sends a single onSelectChange at
     * the end when notifySelectChange is true.
     */
    fun cancelAllSelect(notifySelectChange: Boolean = true) = mAdapter.updateSelect(getSelect(), false, notifySelectChange)

    interface CallBack : CatalogSelectAdapter.CallBack {
    }

}
