/*
 * Holds a book for display and turns its flat catalog list into a two-level tree. handleWarp picks
 * the top-level entries, createTop wraps each one, and bindChild collects the entries whose
 * parentCatalogId matches that top entry's id. The result is stored in the mutable catalogWarps.
 * Every exit path pairs AppMethodBeat.i with .o.
 */
package com.xh.module.taskrewardpar.modules.quality.net

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogBean
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp

/**
 * 展示用的书
 */
data class QualityBook(
    val bookId: String? = null,
    val bookName: String? = null,
    val catalogs: List<CatalogBean>? = null,
    var catalogWarps: List<CatalogWarp>? = null,
) {
    //对目录进行层级处理 select 已经勾选的目录id集合
    fun handleWarp(select: List<String>? = null, supAll: Boolean) {
        AppMethodBeat.i(98000)
        // Null or empty catalogs leave catalogWarps unchanged rather than cleared.
        if (this.catalogs == null) {
            AppMethodBeat.o(98000)
            return
        }
        if (this.catalogs.isEmpty()) {
            AppMethodBeat.o(98000)
            return
        }
        // Starts at -1 so the first top-level entry gets 0. Counting follows list order, before
        // sorting by sortIndex: [A top, B child, C top] gives A 0 and C 1.
        var topCount = -1
        this.catalogWarps = this.catalogs.map {
            if (it.isTopLevel()) {
                topCount++
                createTop(it, topCount, this.catalogs, select, supAll)
            } else null
        }.filterNotNull().sortedBy { it.sortIndex }
        AppMethodBeat.o(98000)
    }

    private fun createTop(
        catalog: CatalogBean,
        topCount: Int,
        catalogs: List<CatalogBean>,
        inTopId: List<String>?,
        supAll: Boolean
    ): CatalogWarp {
        AppMethodBeat.i(98005)
        // Children are searched in the whole list, so they may sit anywhere in catalogs. Only one
        // level below the top is linked.
        val catalogWarp = CatalogWarp(0, catalog, topCount, bindChild(catalog.catalogId, catalogs, inTopId))

        // Runs after the children exist, so it can reach them.
        if (supAll) {
            catalogWarp.bindSelectWithChild()
        }
        AppMethodBeat.o(98005)
        return catalogWarp
    }


    private fun bindChild(
        catalogId: String?,
        catalogs: List<CatalogBean>,
        inTopId: List<String>?
    ): List<CatalogWarp>? {
        AppMethodBeat.i(98006)
        // A missing id yields null, not an empty list.
        if (catalogId.isNullOrEmpty()) {
            AppMethodBeat.o(98006)
            return null
        }
        var childCount = -1
        val children = catalogs.map {
            if (it.parentCatalogId == catalogId) {
                childCount++
                CatalogWarp(1, it, childCount).apply {
                    // Selected only when its catalogId is in the list; a null list selects none.
                    isSelect = inTopId?.contains(this.catalogId) ?: false
                }
            } else {
                null
            }
        }.filterNotNull().sortedBy { it.sortIndex }
        AppMethodBeat.o(98006)
        return children
    }

}
