/*
 * Maps a field's class to one of DatabaseHelper's column type names, so primitive and boxed forms
 * of a type give the same column type.
 */
package com.xh.xhcore.dbhelper

import com.xh.xhcore.dbhelper.DatabaseHelper.Companion.BLOB
import com.xh.xhcore.dbhelper.DatabaseHelper.Companion.BOOLEAN
import com.xh.xhcore.dbhelper.DatabaseHelper.Companion.INTEGER
import com.xh.xhcore.dbhelper.DatabaseHelper.Companion.REAL
import com.xh.xhcore.dbhelper.DatabaseHelper.Companion.TEXT

/**
 * The SQLite column type for a field's Java type.
 */
object TypeToClassUtil {
    @JvmStatic
    fun getTypeByClass(type: Class<*>): String = when (type) {
        // Both the primitive class (TYPE) and the boxed class are matched, so boolean and Boolean
        // fields get the same column type.
        java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> BOOLEAN
        // A Date is also stored as an integer column.
        java.lang.Integer.TYPE, java.lang.Integer::class.java,
        java.lang.Long.TYPE, java.lang.Long::class.java,
        java.lang.Short.TYPE, java.lang.Short::class.java,
        java.lang.Byte.TYPE, java.lang.Byte::class.java,
        java.util.Date::class.java -> INTEGER
        java.lang.Float.TYPE, java.lang.Float::class.java,
        java.lang.Double.TYPE, java.lang.Double::class.java -> REAL
        // Only byte arrays become BLOB. Every other class, for example String or Character, falls
        // through to TEXT.
        ByteArray::class.java -> BLOB
        else -> TEXT
    }
}
