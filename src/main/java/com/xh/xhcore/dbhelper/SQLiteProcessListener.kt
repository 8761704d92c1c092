/*
 * Lets migrate ask which tables to check, and have one table, or all tables, rebuilt.
 */
package com.xh.xhcore.dbhelper

import android.database.sqlite.SQLiteDatabase

interface SQLiteProcessListener {

	/**
	 * 指定需要迁移的表
	 */
	fun getTableBeans(database: SQLiteDatabase): List<TableBean>

	/**
	 * 重新建表
	 */

	fun dropAndCreateTable(database: SQLiteDatabase, tableName: String = "")
}
