/*
 * Starts the forward-by-session screen with the message in intent extras, and copies that message
 * into the request body when initForWardRequestBody is called.
 */
package com.zalnerex.response.forward

import android.content.Context
import android.content.Intent
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.forward.viewmodel.MsgForWardSessionViewModel

/**
 * 转发：从最近会话中选择转发目标
 */
class MsgForWardSessionActivity : MsgForWardActivity<MsgForWardSessionViewModel>() {

    companion object {
        const val MSG_CONTENT = "MSG_CONTENT"
        const val MSG_TYPE = "MSG_TYPE"

        /**
         * @param forwardType 1 表示由后台任务上传文件后再转发
         */
        fun launch(context: Context, msgContent: String, msgType: String, forwardType: Int = 0) {
            val intent = Intent(context, MsgForWardSessionActivity::class.java)
            intent.putExtra(MSG_CONTENT, msgContent)
            intent.putExtra(MSG_TYPE, msgType)
            // FORWARD_TYPE is a literal key, unlike the two constants above, so whatever reads it
            // must use the same string.
            intent.putExtra("FORWARD_TYPE", forwardType)
            context.startActivity(intent)
        }
    }

    override fun initForWardRequestBody(requestBody: MsgForWardRequestBody) {
        // Missing extras become empty strings, so both message fields are always set.
        requestBody.messages.msgContent = intent.getStringExtra(MSG_CONTENT) ?: ""
        requestBody.messages.msgType = intent.getStringExtra(MSG_TYPE) ?: ""
    }
}
