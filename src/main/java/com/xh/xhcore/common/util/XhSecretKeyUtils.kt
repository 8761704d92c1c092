package com.xh.xhcore.common.util

import com.xh.xhcore.common.base.XhBaseApplication
import java.io.File

/**
 * Keeps the per-login secret (uv and randomStr from the login answer) in a private file; the
 * request signer reads it back.
 */
object XhSecretKeyUtils {
    private const val FILE_NAME = "xh_secret"

    private fun file() = File(XhBaseApplication.mContext.filesDir, FILE_NAME)

    @JvmStatic
    fun writeSecretToFile(uv: String, randomStr: String) {
        file().writeText("$uv\n$randomStr")
    }

    @JvmStatic
    fun deleteSecretFile() {
        file().delete()
    }

    /** (uv, randomStr), or empty texts when nothing is stored. */
    @JvmStatic
    fun readSecret(): Pair<String, String> {
        val file = file()
        if (!file.isFile) return "" to ""
        val lines = file.readLines()
        return lines.getOrElse(0) { "" } to lines.getOrElse(1) { "" }
    }
}
