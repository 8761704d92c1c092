/*
 * Builds an image ChatMsg from a successful upload by putting its local and server paths and the
 * photo size into an ImageMsgBean, serialised to JSON for chatMessageModel.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.ext.UploadFileResponse
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.GsonUtil

internal fun ChatDetailViewModel.buildImageMsg(
    sendTime: Long,
    result: ResultState<UploadFileResponse>,
    photoSize: IntArray
): ChatMsg {
    val msgBean = ImageMsgBean().apply {
        // Unchecked cast: any result that is not Success throws ClassCastException.
        localimgUrl = (result as ResultState.Success).data.localPath
        serverimgUrl = result.data.serverPath
        // photoSize must hold the width at index 0 and the height at index 1.
        imgWidth = photoSize[0]
        imgHeight = photoSize[1]
    }
    return chatMessageModel.obtainImageMsg(
        GsonUtil.toJsonStr(msgBean),
        sessionId,
        sessionType,
        sendTime
    )
}
