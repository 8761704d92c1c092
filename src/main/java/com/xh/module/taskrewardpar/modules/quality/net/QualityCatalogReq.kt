/*
 * Request parameters for catalogs; grade and semester may be null.
 */
package com.xh.module.taskrewardpar.modules.quality.net

data class QualityCatalogReq(
    val model: Int,
    val scope: Int,
    val grade: Int?,
    val semester: String?
)
