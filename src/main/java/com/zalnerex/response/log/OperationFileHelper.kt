package com.zalnerex.response.log

import com.zalnerex.response.util.FileUtil
import java.io.File

/**
 * Where the operation log (OLog lines) is kept: filePath is written, filePath1 holds the previous
 * part once filePath is full.
 */
object OperationFileHelper {
    val dirPath: String = FileUtil.SDCardRootDirectory.absolutePath + "/zalnerex/log/operation"
    val filePath: String = dirPath + File.separator + "operation.log"
    val filePath1: String = dirPath + File.separator + "operation1.log"
}
