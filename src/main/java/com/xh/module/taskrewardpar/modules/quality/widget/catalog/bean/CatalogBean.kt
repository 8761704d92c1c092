/*
 * Data record for one catalog entry with its parent link.
 */
package com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean

data class CatalogBean(
        val catalogId: String? = null,
        val catalogIndex: Int = 0,
        val catalogName: String? = null,
        val parentCatalogId: String? = null,
        val successNum: Int = 0,
) {
    /**
     * A null, empty or "0" parent counts as top level.
     */
    fun isTopLevel(): Boolean = parentCatalogId.isNullOrEmpty() || "0" == parentCatalogId

}
