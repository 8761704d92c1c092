/*
 * Pairs a photo path with an upload item that is built from that same path by default.
 */
package com.xh.letterpar.modules.create.photo.preview

import com.xh.response.libcommon.http.upload.IUploadItem
import com.xh.response.libcommon.http.upload.UploadItem

data class PhotoPreviewItemContent(
    val photo: String,
    val uploadItem: IUploadItem = UploadItem(photo)
)
