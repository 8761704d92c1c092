/*
 * Parses stored word JSON into a text bean, indents content for display, passes content through a
 * line-blank filter for commit, and makes random local ids.
 */
package com.xh.letterpar.modules.create.text.helper

import com.google.gson.reflect.TypeToken
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.letterpar.modules.create.text.edit.LimitSymbolFilter
import com.xh.response.libcommon.helper.GsonHelper
import java.util.UUID

object LetterTextDataHelper {

    fun wordUrlToTextBean(wordUrl: String?, isShow : Boolean = false) : LetterWordUrlTextBean?{
        // Parse errors give null instead of throwing; display indenting runs only when isShow is
        // true and a bean was parsed.
        return runCatching {
            GsonHelper.getGson()
                .fromJson<LetterWordUrlTextBean>(wordUrl, object : TypeToken<LetterWordUrlTextBean>() {}.type)
        }.getOrNull()?.apply {
            if(isShow) {
                content = contentToShow(content)
            }
        }
    }

    fun contentToShow(content : String?) : String? {
        if(content == null){
            return null
        }else{
            return content.split("\n").joinToString ("\n"){ "　　$it" }
        }
    }

    fun contentToCommit(content: String?, maxCount: Int) : String? {
        if(content == null) {
            return content
        } else{
            return LimitSymbolFilter.LimitSymbolSuccessiveCount.replaceLineBlanks(
                content, maxCount
            )
        }
    }

    fun createLocalId(): String{
        return UUID.randomUUID().toString()
    }
}
