/*
 * Serializable value holding a catalog's id, name and book id; each field is nullable and
 * settable.
 */
package com.xh.module.taskrewardpar.modules.quality.bean

data class QualityCatalogBean(
    var catalogId: String? = null,
    var catalogName: String? = null,
    var bookId: String? = null
) : java.io.Serializable {
    companion object {
        private const val serialVersionUID: Long = -51L
    }

}
