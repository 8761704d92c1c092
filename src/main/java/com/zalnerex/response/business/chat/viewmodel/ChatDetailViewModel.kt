package com.zalnerex.response.business.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.business.chat.entity.RefreshMsgModel
import com.zalnerex.response.business.session.bean.VoiceMsgBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.ext.singleUploadSync
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.FileUtil
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.getDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatDetailViewModel : ViewModel() {



    /**
     *   上传语音到服务器，并发送
     */
    private fun uploadVoiceAndSendMsg(voiceMsgBean: VoiceMsgBean?, chatMsg: ChatMsg, retry: Boolean) {
        viewModelScope.launch {
            // A null bean or unusable local file marks the message failed without attempting any
            // upload.
            if (voiceMsgBean == null || FileUtil.invalidFile(voiceMsgBean.localpath)) {
                withContext(Dispatchers.DB) {
                    // 更新消息发送状态为失败
                    updateChatMsgFailure(chatMsg)
                }
                ToastUtil.showToastMessage("语音消息对象解析失败，请稍候重试。")
                return@launch
            }
            // 上传语音文件，同步
            val uploadResult = singleUploadSync(voiceMsgBean.localpath)
            // Status -1 is set on the object before the write so the stored and displayed state
            // agree.
            if (uploadResult is ResultState.Error) {
                chatMsg.sendStatus = -1
                withContext(Dispatchers.DB) {
                    updateChatMsgStatus(chatMsg) // 更新消息发送状态为失败
                }
                refreshMsg.value = RefreshMsgModel(Pair(chatMsg, null), retry) // UI更新
                return@launch
            }
            // A result that is neither Error nor Success leaves the message untouched.
            if (uploadResult is ResultState.Success) {
                voiceMsgBean.serverpath = uploadResult.data.serverPath // 录音文本记录上传成功后的服务路径
                // serverpath must be set before serializing, or the stored content would lack the
                // upload path.
                chatMsg.content = GsonUtil.toJsonStr(voiceMsgBean) // 更新消息体
                withContext(Dispatchers.DB) {
                    saveChatMsgContent(chatMsg) // 更新消息体内容
                }
                // Content is persisted first, so the saved row already holds the server path when
                // sending.
                sendChatMessage(chatMsg, retry)
            }
        }
    }

}
