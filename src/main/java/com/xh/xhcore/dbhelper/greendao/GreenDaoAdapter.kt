/*
 * Lets generic schema code rebuild tables and read the expected column layout from a list of
 * greenDAO DAO classes. Each operation wraps the raw SQLiteDatabase in a StandardDatabase and
 * builds a DaoConfig for every DAO class to get its table name and properties. dropAndCreateTable
 * reflectively calls each generated static dropTable and then createTable, optionally limited to
 * one table name. getTableBeans turns each DAO's properties into TableInfo lists, in the same
 * shape that TableInfo.getTableInfo builds from a live table.
 */
package com.xh.xhcore.dbhelper.greendao

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.dbhelper.SQLiteProcessListener
import com.xh.xhcore.dbhelper.TableBean
import com.xh.xhcore.dbhelper.TableInfo
import com.xh.xhcore.dbhelper.TypeToClassUtil

import java.lang.reflect.InvocationTargetException

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.internal.DaoConfig

/**
 * Tables are handled in the order of this list.
 */
class GreenDaoAdapter(private val daoClasses: List<Class<out AbstractDao<out Any, out Any>>>) : SQLiteProcessListener {

    /**
     * 创建表
     */
    private fun createTable(database: Database, daoClass: Class<out AbstractDao<out Any, out Any>>) {
        AppMethodBeat.i(45741)
        // Passing false leaves out the IF NOT EXISTS guard, so this only succeeds after
        // deleteTable has removed the table; a leftover table makes the SQL fail.
        reflectMethod(database, "createTable", false, daoClass)
        AppMethodBeat.o(45741)
    }

    /**
     * 删除表
     */
    private fun deleteTable(database: Database, daoClass: Class<out AbstractDao<out Any, out Any>>) {
        AppMethodBeat.i(45742)
        // Passing true makes the drop conditional, so a table that was never created is not an
        // error.
        reflectMethod(database, "dropTable", true, daoClass)
        AppMethodBeat.o(45742)
    }

    /**
     * 反射方法
     * @param methodName 方法名
     * @param isExists   true：存在判断
     */
    private fun reflectMethod(database: Database?, methodName: String,
                              isExists: Boolean, daoClass: Class<out AbstractDao<out Any, out Any>>) {
        AppMethodBeat.i(45744)
        if (database == null) {
            AppMethodBeat.o(45744)
            return
        }
        // Reflection failures are printed and swallowed; SQL errors from the DAO method are rethrown.
        try {
            // Looks up the generated static method with the signature (Database, boolean).
            // Boolean::class.java is the primitive boolean type, and invoke receives null as its
            // target because the method is static.
            val method = daoClass.getDeclaredMethod(methodName, Database::class.java, Boolean::class.java)
            method.isAccessible = true
            method.invoke(null, database, isExists)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection wrapper so callers see the SQL exception itself.
            throw e.targetException ?: e
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(45744)
    }

    override fun dropAndCreateTable(database: SQLiteDatabase, tableName: String) {
        AppMethodBeat.i(45745)
        val daoDb = StandardDatabase(database)
        for (daoClass in daoClasses) {
            val daoConfig = DaoConfig(daoDb, daoClass)
            // An empty tableName selects every DAO. Otherwise the comparison is exact and
            // case-sensitive, so "USER" rebuilds only the DAO whose table name is exactly "USER".
            if (!TextUtils.isEmpty(tableName) && daoConfig.tablename != tableName) {
                continue
            }
            // The drop must come before the create, because the create has no existence guard.
            deleteTable(daoDb, daoClass)
            createTable(daoDb, daoClass)
        }
        AppMethodBeat.o(45745)
    }

    override fun getTableBeans(database: SQLiteDatabase): List<TableBean> {
        AppMethodBeat.i(45749)
        val resultList = mutableListOf<TableBean>()
        val daoDb = StandardDatabase(database)
        for (daoClass in daoClasses) {
            val list = mutableListOf<TableInfo>()
            val daoConfig = DaoConfig(daoDb, daoClass)

            for (property in daoConfig.properties) {
                val tb = TableInfo()
                // cid stays 0 and notnull and defaultValue keep their defaults. TableInfo.equals
                // ignores these fields, so the result still compares correctly with columns read
                // from the database.
                tb.cid = 0
                tb.name = property.columnName
                tb.primaryKey = property.primaryKey
                tb.type = TypeToClassUtil.getTypeByClass(property.type)
                list.add(tb)
            }
            // Adds one TableBean per DAO, even when the DAO has no properties.
            resultList.add(TableBean(daoConfig.tablename, list))
        }
        AppMethodBeat.o(45749)
        return resultList
    }

}
