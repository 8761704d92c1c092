/*
 * A download error with a code and the isMultiFile flag; a null msg is passed on as an empty
 * string.
 */
package com.xh.letterpar.http.download

import com.xh.response.libcommon.exception.CustomException

class XHDownloadException(
    val code: Int,
    val msg: String?,
    val isMultiFile: Boolean
) : CustomException(msg ?: "")
