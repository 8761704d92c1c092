/*
 * One photo tile holding the photo string and, by default, an upload item built from that photo;
 * it reports view type ITEM_CONTENT.
 */
package com.xh.letterpar.modules.create.photo.edit

import com.xh.response.libcommon.http.upload.IUploadItem
import com.xh.response.libcommon.http.upload.UploadItem

data class PhotoEditItemContent(
    val photo: String,
    val uploadItem: IUploadItem = UploadItem(photo)

) : PhotoEditItem() {
    override val itemType: Int get() = ITEM_CONTENT

}
