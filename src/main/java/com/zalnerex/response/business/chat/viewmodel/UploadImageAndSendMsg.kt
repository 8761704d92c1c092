/*
 * Uploads a chat message's local image and, on success, writes the returned server path into the
 * image data and sends the message. On upload error it marks the message failed instead. Either
 * way the message is saved on the database dispatcher before it is sent or refreshed, so the
 * stored row matches what follows. Other upload results do nothing.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.business.chat.entity.RefreshMsgModel
import com.zalnerex.response.business.session.bean.ImageMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.ext.singleUploadSync
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.getDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传图片，并且发送聊天消息
 * @param imageMsgBean ImageMsgBean
 * @param chatMsg ChatMsg
 * @param retry Boolean
 */
suspend fun ChatDetailViewModel.uploadImageAndSendMsg(
    imageMsgBean: ImageMsgBean?,
    chatMsg: ChatMsg,
    retry: Boolean
) {
    // Returns before any upload if the bean is missing or its local file fails the check, leaving
    // the message unchanged.
    if (imageMsgBean == null || FileUtil.invalidFile(imageMsgBean.localimgUrl)) {
        LogUtils.e("ChatDetailViewModel", "数据解析存在问题，图片路径:${imageMsgBean?.localimgUrl}")
        return
    }
    singleUploadSync(imageMsgBean.localimgUrl, true).let {
        when (it) {
            is ResultState.Success -> {
                imageMsgBean.serverimgUrl = it.data.serverPath
                // Re-serializes the bean so the saved and sent message both carry the server path.
                chatMsg.content = GsonUtil.toJsonStr(imageMsgBean)
                withContext(Dispatchers.getDB()) {
                    chatMsgHelper.update(chatMsg)
                }
                sendChatMessage(chatMsg, retry)
            }
            is ResultState.Error -> {
                chatMsg.sendStatus = ChatMsg.STATUS_FAILED
                withContext(Dispatchers.getDB()) {
                    chatMsgHelper.update(chatMsg)
                }
                // Posts the failed message, paired with null, along with the retry flag.
                refreshMsg.value = RefreshMsgModel(Pair(chatMsg, null), retry)
            }
            else -> {
            }
        }
    }
}
