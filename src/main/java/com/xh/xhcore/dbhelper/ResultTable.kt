/*
 * Carries diffTableInfo's change code and the configured columns it found added.
 */
package com.xh.xhcore.dbhelper

data class ResultTable(
	var code: Int,
	var list: List<TableInfo> = emptyList()
)
