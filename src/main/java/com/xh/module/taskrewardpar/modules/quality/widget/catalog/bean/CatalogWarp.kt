/*
 * Wraps a catalog entry with its nesting level, which is also used as the list item type, and its
 * child wrappers. A top-level wrapper (level 0) is selected only when every child is selected.
 */
package com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean

import com.xh.module.taskrewardpar.bean.QuickMultipleEntity

/**
 *Description:目录层级包装
 */
data class CatalogWarp(
    val level: Int,
    val catalog: CatalogBean,
    val index: Int, // catalog 按集合的索引
    val child: List<CatalogWarp>? = null,
    val catalogId: String = catalog.catalogId ?: "",
    val parentCatalogId: String = catalog.parentCatalogId ?: "",
    var isSelect: Boolean = false,
    override val itemType: Int = level,
) : QuickMultipleEntity() {

    // 刷新当前目录的 select 状态
    private fun bindSelect(select: List<String>, supAll: Boolean) {
        isSelect = isSelect(select, supAll)
    }

    // 顶级目录根据子目录刷新选中状态
    fun bindSelectWithChild() {
        if (!this.isTopLevel()) return
        // A null child list leaves it unselected, while an empty list selects it because all() is
        // true on no elements.
        isSelect = child?.all { it.isSelect } ?: false
    }

    fun isTopLevel(): Boolean {
        return level == 0
    }

    val sortIndex: Int
        get() = catalog.catalogIndex

    // 是否选择, supAll 为 false 时顶级目录不选中
    private fun isSelect(select: List<String>, supAll: Boolean): Boolean {
        if (!isTopLevel()) {
            return select.contains(catalogId)
        } else if (!supAll) {
            return false
        }
        // 顶级目录需要再次刷新子目录
        if (child.isNullOrEmpty()) return false
        // Children are refreshed first so the check below reads their current selection.
        child.forEach {
            it.bindSelect(select, supAll)
        }
        return child.all { it.isSelect }
    }

    fun hasSon(): Boolean = !child.isNullOrEmpty()

    fun sonCount(): Int {
        return child?.size ?: 0
    }
}
