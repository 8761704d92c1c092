/*
 * Holds the text-preview page's parameters, whose wordUrl is a JSON string that gets parsed into a
 * LetterWordUrlTextBean with Gson. checkCanUseWithMsg takes the nullable parse result, so a failed
 * parse is reported as missing input.
 */
package com.xh.letterpar.modules.create.text.preview

import com.google.gson.reflect.TypeToken
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.response.libcommon.helper.GsonHelper

data class TextPreviewPageParam(
    var wordUrl: String? = null,
    var letterId: String? = null,
    var highestId: String? = null,
    var letterPaperId: String? = null,
    var parentId: String? = null,
    var receiverId: Long? = null
) {

    /**
     * 转换成具体实体对象
     */
    fun getLetterWordUrlTextBean(): LetterWordUrlTextBean? {
        // Any exception from parsing, such as malformed JSON, is caught and turned into null
        // instead of being thrown.
        return kotlin.runCatching {
            GsonHelper.getGson().fromJson<LetterWordUrlTextBean>(
                wordUrl,
                object : TypeToken<LetterWordUrlTextBean>() {}.type
            )
        }.getOrNull()
    }

    /**
     * 校验信件参数信息是否合法？
     * @return 不合法返回对应异常提示消息，合法返回null
     */
    fun checkCanUseWithMsg(textBean: LetterWordUrlTextBean?): String? {
        // Checks run in a fixed order and stop at the first failure. For example, a bean with an
        // empty rise and an empty content returns only the heading message.
        val wordBean = textBean ?: return "缺少文字输入内容"
        if (wordBean.rise.isNullOrEmpty()) {
            return "抬头不能为空"
        }
        if (wordBean.content.isNullOrEmpty()) {
            return "正文内容不能为空"
        }
        if (wordBean.inscribe.isNullOrEmpty()) {
            return "署名不能为空"
        }
        if (wordBean.inscribeTime == null) {
            return "落款日期不能为空"
        }
        return null
    }
}
