package com.xh.xhcore.dbhelper

import android.database.sqlite.SQLiteDatabase

import com.tencent.matrix.trace.core.AppMethodBeat

class TableInfo {
    /**
     * 列的索引id，从0开始
     */
    var cid: Int = 0
    /**
     * 列的名字
     */
    var name: String = ""
        set(value) {
            AppMethodBeat.i(86959)
            field = value
            AppMethodBeat.o(86959)
        }
    /**
     * 列的类型
     */
    var type: String = ""
        set(value) {
            AppMethodBeat.i(86960)
            field = value
            AppMethodBeat.o(86960)
        }
    /**
     * 是否允许为空
     */
    var notnull: Boolean = false
    /**
     * 默认值
     */
    var defaultValue: String? = null
    /**
     * 是否是主键
     */
    var primaryKey: Boolean = false

    /**
     * Hashes exactly the three fields that equals compares, so equal objects always get equal
     * hashes; the primary-key flag adds 1 or 0 to the running total.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(86961)
        var result = 17
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + if (primaryKey) 1 else 0
        AppMethodBeat.o(86961)
        return result
    }

    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(86962)
        val result = when {
            this === other -> true
            // Comparing javaClass rather than using an is-check means a subclass instance never
            // equals a plain TableInfo.
            other == null || javaClass != other.javaClass -> false
            else -> run {
                val otherEntity = other as TableInfo
                name == otherEntity.name && type == otherEntity.type && primaryKey == otherEntity.primaryKey
            }
        }
        AppMethodBeat.o(86962)
        return result
    }

    override fun toString(): String {
        AppMethodBeat.i(86963)
        val string = "TableInfo{" +
                "cid=" + cid +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", notnull=" + notnull +
                ", defaultValue='" + defaultValue + '\'' +
                ", primaryKey=" + primaryKey +
                '}'
        AppMethodBeat.o(86963)
        return string
    }

    companion object {
        /**
         * @param db        数据库
         * @param tableName 表名
         * @return 该表下所有字段名
         */
        fun getTableInfo(db: SQLiteDatabase, tableName: String): List<TableInfo> {
            AppMethodBeat.i(86958)
            // 表名作为标识符加引号，避免拼接注入
            val c = db.rawQuery("PRAGMA table_info(\"${tableName.replace("\"", "\"\"")}\")", null)
            // Both a null cursor and a missing table give an empty list, because SQLite returns no
            // rows for an unknown table.
            if (c == null) {
                AppMethodBeat.o(86958)
                return arrayListOf<TableInfo>()
            }
            val result = ArrayList<TableInfo>()
            while (c.moveToNext()) {
                val tableInfo = TableInfo()
                tableInfo.cid = c.getInt(0)
                tableInfo.name = c.getString(1)
                tableInfo.type = c.getString(2)
                tableInfo.notnull = c.getInt(3) == 1
                // Holds null when the column has no default, so this field is nullable.
                tableInfo.defaultValue = c.getString(4)
                tableInfo.primaryKey = c.getInt(5) == 1
                result.add(tableInfo)
            }
            c.close()
            AppMethodBeat.o(86958)
            return result
        }
    }
}
