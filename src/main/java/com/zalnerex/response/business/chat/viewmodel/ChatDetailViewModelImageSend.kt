/*
 * Sends picked images as chat messages. Each path is compressed on the IO dispatcher, then the
 * compressed files are uploaded concurrently, and each successful upload becomes an image message
 * built on the DB dispatcher. Uploads start in list order and their results are awaited in that
 * same order, so messages go out in the order the images were picked. Each built message is
 * published to sendChatMsg before it is sent.
 */
package com.zalnerex.response.business.chat.viewmodel

import android.text.TextUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.ext.UploadFileResponse
import com.zalnerex.response.ext.showToastLong
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.BitmapUtils
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.ToastUtil
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * ChatDetailViewModel 图片发送扩展
 *
 * 只处理图片压缩、上传和消息构建
 */

/**
 * 发送图片消息
 */
internal suspend fun ChatDetailViewModel.sendImageMessages(paths: List<String>?, sendTime: Long) {
    val chatMsgs = ArrayList<ChatMsg>()
    val compressList = ArrayList<String>()
    if (paths != null) {
        for (path in paths) {
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                // One empty or missing path aborts the whole batch before any upload starts, so
                // nothing is sent.
                return
            }
            val compressPath = withContext(Dispatchers.IO) { compressPath(path) }
            if (TextUtils.isEmpty(compressPath) || !File(compressPath).exists()) {
                return
            }
            compressList.add(compressPath)
        }
    }

    // 上传任务在当前协程的作用域内并发执行
    coroutineScope {
        val resultDeferredList = ArrayList<Deferred<ResultState<UploadFileResponse>>>()
        for (path in compressList) {
            // Paths for which hasChinese is true are skipped with a toast, and the rest of the
            // batch still uploads.
            if (!hasChinese(path)) {
                val resultDeferred = async(Dispatchers.IO) {
                    uploadImageAsync(path)
                }
                resultDeferredList.add(resultDeferred)
            } else {
                showToastLong("文件名不能含有中文")
                OLog.d("xhhyj", "文件名不能含有中文：$path")
            }
        }

        for (r in resultDeferredList) {
            when (val t = r.await()) {
                is ResultState.Success -> {
                    // If the uploaded image's size can't be read, that result is dropped without a
                    // message.
                    val photoSize = BitmapUtils.getBitmapWidthHeight(t.data.localPath)
                    if (photoSize != null) {
                        val chatMsg = withContext(Dispatchers.DB) {
                            buildImageMsg(sendTime, t, photoSize)
                        }
                        chatMsg?.also {
                            sendChatMsg.value = it
                            chatMsgs.add(it)
                        }
                        // false marks this as a first send rather than a retry.
                        sendChatMessage(chatMsg, false)
                    }
                }
                is ResultState.Error -> {
                    ToastUtil.showToastMessage(t.error.errorMsg)
                }
                else -> {}
            }
        }
    }
}
