/*
 * Names one table for migrate and lists the configured columns to compare with the live schema.
 */
package com.xh.xhcore.dbhelper

class TableBean {
	var tableName: String = ""
	var columnConfigs: List<TableInfo> = ArrayList()

	constructor(tableName: String = "", columnConfigs: List<TableInfo> = ArrayList()) {
		this.tableName = tableName
		this.columnConfigs = columnConfigs
	}

	constructor()
}
