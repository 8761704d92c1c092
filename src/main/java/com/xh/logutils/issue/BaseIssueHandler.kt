package com.xh.logutils.issue

import com.xh.logutils.LogLevel
import com.xh.xhcore.common.base.XhBaseApplication
import java.io.File
import org.json.JSONObject

/**
 * Files one issue (its JSON plus level and time) as a log in [dirPath], named
 * "<kind>#<package>#<time>.log" where kind is the folder's name; LogService uploads such files.
 */
abstract class BaseIssueHandler(private val dirPath: String, private val jsonObject: JSONObject) {

    abstract fun getLogLevel(): LogLevel

    fun save(): File {
        val dir = File(dirPath).apply { mkdirs() }
        val name = "${dir.name}#${XhBaseApplication.sPackageName}#${System.currentTimeMillis()}.log"
        val line = JSONObject(jsonObject.toString())
            .put("level", getLogLevel().name)
            .put("time", System.currentTimeMillis())
        val file = File(dir, name)
        file.writeText(line.toString())
        return file
    }
}
