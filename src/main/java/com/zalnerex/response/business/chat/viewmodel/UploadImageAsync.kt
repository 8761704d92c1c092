/*
 * Uploads the file at compressPath through singleUploadSync and throws NullPointerException if
 * that call returns null.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.ext.UploadFileResponse
import com.zalnerex.response.ext.singleUploadSync
import com.zalnerex.response.http.ResultState

internal suspend fun uploadImageAsync(compressPath: String): ResultState<UploadFileResponse> {
    return singleUploadSync(compressPath, true)!!
}
