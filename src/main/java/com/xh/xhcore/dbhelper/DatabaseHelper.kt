/*
 * Migrates existing SQLite tables to the column layouts that a SQLiteProcessListener supplies, and
 * is run from the upgrade or downgrade callbacks through the shared instance. For each listed
 * table, migrate checks whether the table exists. It then compares the table's live columns from
 * TableInfo.getTableInfo with the configured columns and picks one of three actions: add columns
 * with ALTER TABLE; copy the rows to a temporary table, rebuild the table and restore the rows; or
 * rebuild the table without copying its data. One call runs as a single transaction, so an
 * exception that reaches migrate rolls back every table's changes.
 */
package com.xh.xhcore.dbhelper

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log

/**
 * Description：数据库帮助类
 */
class DatabaseHelper private constructor() {

	/**
	 * 升级时会被调用
	 */
	fun onUpgrade(
		database: SQLiteDatabase,
		oldVersion: Int,
		newVersion: Int,
		listener: SQLiteProcessListener
	) {
		// Equal versions do nothing, and only an increase triggers migration here; onDowngrade
		// does the same for a decrease.
		if (newVersion > oldVersion) {
			migrate(database, listener)
		}
	}

	/**
	 * 降级时会被调用
	 */
	fun onDowngrade(
		database: SQLiteDatabase,
		oldVersion: Int,
		newVersion: Int,
		listener: SQLiteProcessListener
	) {
		if (newVersion < oldVersion) {
			migrate(database, listener)
		}
	}

	/**
	 * 迁移
	 *
	 * @param database 数据库对象
	 */
	private fun migrate(database: SQLiteDatabase, listener: SQLiteProcessListener) {
		Log.d(TAG, "migrate => Start migrate")
		try {
			// The transaction covers every table. The early return below still reaches
			// endTransaction in finally, after the transaction has been marked successful.
			database.beginTransaction()
			// 需要迁移的表
			var tableBeans = listener.getTableBeans(database)
			// A null or empty bean list leaves the listener to rebuild everything itself, using
			// the default table name argument.
			if (tableBeans.isNullOrEmpty()) {
				// 没有配置表 默认所有表全部新增
				listener.dropAndCreateTable(database)
				database.setTransactionSuccessful()
				return
			}
			var tableName: String = ""
			val tableBeanEach: Iterator<TableBean> = tableBeans.iterator()
			while (tableBeanEach.hasNext()) {
				var tableBean: TableBean = tableBeanEach.next()
				// Beans without a table name are skipped, not treated as errors.
				if (TextUtils.isEmpty(tableBean.tableName)) {
					continue
				}
				tableName = tableBean.tableName
				// 原来表不存在，需要新建
				if (!isTableExists(database, false, tableName)) {
					Log.d(TAG, "migrate => ${tableBean.tableName}不存在，需要新建")
					listener.dropAndCreateTable(database, tableName)
					continue
				}
				// 原来表存在，判断字段变化
				val diffTableInfo = diffTableInfo(
					tableName,
					TableInfo.getTableInfo(database, tableName),
					tableBean.columnConfigs
				)
				// Code 0 means columns were only added, 1 means other column changes, and 2 means
				// the primary key column differs.
				when (diffTableInfo.code) {
					0 -> {
						val list = diffTableInfo.list
						if (list.isNotEmpty()) {
							Log.d(
								TAG,
								"migrate => $tableName 新增参数"
										.plus(printName(list))
										.plus("，只需要执行新增列语句")
							)
							addColumn(database, tableName, list)
						} else {
							Log.d(TAG, "migrate => $tableName 没有发生变化，无须执行任何操作")
						}
					}
					1 -> {
						Log.d(TAG, "migrate => $tableName 参数信息发生了变化，需要删除并新建")
						// 1.生成临时表
						generateTempDatabase(database, tableBean)
						// 2.删除旧表
						Log.d(TAG, "migrate => dropAndCreateTable(删除旧表) $tableName")
						// The order matters. The temp copy must be taken before the rebuild drops
						// the old rows, and restore runs after the rebuild so it can read the new
						// columns.
						listener.dropAndCreateTable(database, tableName)
						// 3.恢复数据
						restoreDatabase(database, tableBean)
					}
					2 -> {
						Log.d(TAG, "migrate => $tableName 主键发生了变化，需要删除并新建")
						// No temp copy is made in this branch, so the rebuilt table starts without
						// its previous rows.
						listener.dropAndCreateTable(database, tableName)
					}
				}
			}
			// 处理结束
			database.setTransactionSuccessful()
		} catch (e: Exception) {
			// The exception is not rethrown, so setTransactionSuccessful is skipped and
			// endTransaction rolls back the whole migration instead of keeping partial changes.
			e.printStackTrace()
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * Builds a bracketed, comma-separated list of column names for the log, such as [age, email].
	 */
	private fun printName(list: List<TableInfo>): String {
		var newList = ArrayList<String>()
		for (item in list) {
			newList.add(item.name)
		}
		return newList.toString()
	}

	/**
	 * Backs up a table as TABLE_TEMP in the temporary schema. A leftover copy from an earlier run
	 * is dropped first, and SQL errors are rethrown so that migrate rolls back.
	 */
	private fun generateTempDatabase(
		db: SQLiteDatabase,
		tableBean: TableBean
	) {
		val tableName = tableBean.tableName
		try {
			tableName.plus("_TEMP").also { tempTableName ->
				Log.d(TAG, "migrate => generateTempDatabase(生成临时表) $tempTableName ")
				// 1.删除掉临时表
				db.execSQL("DROP TABLE IF EXISTS ".plus(tempTableName).plus(";"))
				// 2.创建临时表用于备份数据
				db.execSQL(
					"CREATE TEMPORARY TABLE "
						.plus(tempTableName).plus(" AS SELECT * FROM ").plus(tableName).plus(" ;")
				)
			}
		} catch (e: SQLException) {
			e.printStackTrace()
			throw e
		}
	}

	/**
	 * Copies rows from the temp backup into the rebuilt table, then drops the backup.
	 */
	private fun restoreDatabase(db: SQLiteDatabase, tableBean: TableBean) {
		val tableName = tableBean.tableName
		val temporaryTable = tableName.plus("_TEMP")
		Log.d(TAG, "migrate => restoreDatabase(恢复数据) from $temporaryTable to $tableName")
		try {
			val table = TableInfo.getTableInfo(db, tableName)// 表字段
			val oldTable = TableInfo.getTableInfo(db, temporaryTable)// 备份数据表字段
			val oldTables = ArrayList<String>(table.size)
			val newTables = ArrayList<String>(table.size)
			// A column is kept only if the backup and the new table share it by TableInfo
			// equality, so a column whose recorded info changed is not copied.
			for (oldColumn in oldTable) {
				if (table.contains(oldColumn)) {
					val columnName = "`".plus(oldColumn.name).plus("`")
					oldTables.add(columnName)
					newTables.add(columnName)
				}
			}
			// New NOT NULL columns that are missing from the backup are filled with a literal so
			// that REPLACE INTO does not fail: their quoted default, or '' when none is set.
			for (column in table) {
				if (column.notnull && !oldTable.contains(column)) {
					val columnName = "`".plus(column.name).plus("`")
					oldTables.add(columnName)
					if (column.defaultValue != null) {
						newTables.add("'".plus(column.defaultValue).plus("'").plus(" AS ")
							.plus(columnName))
					} else {
						newTables.add("''".plus(" AS ").plus(columnName))
					}
				}
			}
			// Example: a backup with (id, name, age) and a new table with (id, name, email NOT
			// NULL DEFAULT x) give REPLACE INTO T (`id`,`name`,`email`) SELECT `id`,`name`,'x' AS
			// `email` FROM T_TEMP. The copy is skipped when the list is empty.
			if (oldTables.size != 0) {
				val copyColumnQuery = "REPLACE INTO ".plus(tableName)
					.plus(" (")
					.plus(TextUtils.join(",", oldTables))
					.plus(") SELECT ")
					.plus(TextUtils.join(",", newTables))
					.plus(" FROM ")
					.plus(temporaryTable)
					.plus(";")
				Log.e(TAG, copyColumnQuery)
				db.execSQL(copyColumnQuery)
			}
			// The backup is dropped even when nothing was copied.
			db.execSQL("DROP TABLE ".plus(temporaryTable))
		} catch (e: SQLException) {
			Log.e(TAG, "Failed to restore data from temp table ".plus(temporaryTable))
			e.printStackTrace()
			throw e
		}
	}

	/**
	 * Counts rows of type table with the given name, with the name passed as a bound argument.
	 * Query errors are logged and read as the table not existing.
	 */
	private fun isTableExists(db: SQLiteDatabase?, isTemp: Boolean, tableName: String): Boolean {
		if (db == null || TextUtils.isEmpty(tableName)) {
			return false
		}
		val table: String = if (isTemp) SQLITE_TEMP_MASTER else SQLITE_MASTER
		val countQuery =
			"SELECT COUNT(*) FROM ".plus(table).plus(" WHERE type = ? AND name = ?")
		var cursor: Cursor? = null
		var count = 0
		try {
			cursor = db.rawQuery(countQuery, arrayOf("table", tableName))
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			cursor?.let { it.close() }
		}
		return if (count > 0) true else false
	}

	/**
	 * 获取字段差异数据
	 *
	 * @return 变更数据
	 */
	private fun diffTableInfo(
		tableName: String,
		oldTableInfos: List<TableInfo>,
		newTableInfos: List<TableInfo>
	): ResultTable {
		// Starts at code 1, so a table whose columns cannot be read is rebuilt through the temp
		// copy.
		var resultTable = ResultTable(1)
		var diffList = mutableListOf<TableInfo>()
		if (oldTableInfos.isNullOrEmpty()) {
			return resultTable
		} else {
			Log.e(TAG, "$tableName OldTableInfo => $oldTableInfos")
		}
		// With no configured columns the table is left as it is: code 0 with an empty list.
		if (newTableInfos.isNullOrEmpty()) {
			resultTable.code = 0
			resultTable.list = diffList
			return resultTable
		} else {
			Log.e(TAG, "$tableName NewTableInfo => $newTableInfos")
		}
		var oldTableInfoSize = oldTableInfos.size
		var newTableInfoSize = newTableInfos.size
		// Fewer configured than existing columns means some columns were removed, which falls to
		// code 1 below.
		if (oldTableInfos.size <= newTableInfos.size) {
			// first throws if either side has no primary key column, and migrate catches that and
			// rolls back. Only the first key column on each side is compared.
			val youngPrimary = newTableInfos.asSequence().first {
				it.primaryKey
			}
			val oldPrimary = oldTableInfos.first {
				it.primaryKey
			}
			if (youngPrimary == oldPrimary) {
				// 主键相同
				newTableInfos.forEach {
					if (!oldTableInfos.contains(it)) {
						diffList.add(it)
					}
				}
				// Example: 3 old and 5 new columns, with 2 new ones not found in old, give code 0.
				// If 3 are not found, an existing column changed, which gives code 1.
				if (diffList.size == newTableInfoSize - oldTableInfoSize) {
					// 新增字段
					resultTable.code = 0

				} else {
					// 存在其他变化
					resultTable.code = 1
				}
			} else {
				// 主键发生了变化 只能重建
				resultTable.code = 2
			}
		} else {
			// 缺失部分字段
			resultTable.code = 1
		}
		resultTable.list = diffList
		return resultTable
	}

	/**
	 * 添加与表对应的新列
	 */
	private fun addColumn(db: SQLiteDatabase, tableName: String, diffList: List<TableInfo>) {
		// TEXT, BOOLEAN, INTEGER and REAL columns get a default so that existing rows hold a
		// value. NULL and every other type leave the default null, and that column is not added.
		for (item in diffList) {
			var defaultValue: String? = null
			when (item.type) {
				TEXT -> {
					defaultValue = "\"\""
				}
				BOOLEAN -> {
					defaultValue = "0"
				}
				NULL -> {

				}
				INTEGER -> {
					defaultValue = "0"
				}
				REAL -> {
					defaultValue = "0"
				}
			}
			defaultValue?.let {
				db.execSQL(
					("ALTER TABLE "
							+ tableName
							+ " ADD "
							+ item.name
							+ " "
							+ item.type
							+ " DEFAULT "
							+ defaultValue)
				)
			}
		}
	}


	companion object {
		const val TAG = "DatabaseHelper"
		const val SQLITE_TEMP_MASTER = "sqlite_temp_master"
		const val SQLITE_MASTER = "sqlite_master"

		const val INTEGER: String = "INTEGER"
		const val TEXT: String = "TEXT"
		const val BOOLEAN: String = "BOOLEAN"
		const val NULL: String = "NULL"
		const val REAL: String = "REAL"
		const val BLOB: String = "BLOB"

		@JvmStatic
		val instance: DatabaseHelper by lazy {
			DatabaseHelper()
		}

		@JvmStatic
		fun getTypeByClass(type: Class<*>): String {
			return TypeToClassUtil.getTypeByClass(type)
		}
	}
}
