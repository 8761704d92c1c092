/*
 * ViewModel for the letter text editor. bindParam stores the page parameters and can replace the
 * default letter body with one parsed from wordUrl. save turns an edited body, the stored ids and
 * a local id into a request, and posts the returned letterId to saveState. checkUpdate compares
 * edits against the bound body. bindPageParam copies the stored ids into the preview page
 * parameters.
 */
package com.xh.letterpar.modules.create.text.edit

import androidx.lifecycle.MutableLiveData
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.xh.letterpar.http.req.LetterContentSaveReq
import com.xh.letterpar.modules.create.LetterCreateCommonModel
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.letterpar.modules.create.text.preview.TextPreviewPageParam
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.helper.GsonHelper

class LetterTextEditViewModel : BaseViewModel() {
    /**
     * Created once per ViewModel, so every save from this screen sends the same localId.
     */
    private val localIdVal = LetterTextDataHelper.createLocalId()
    private val letterCreateCommonModel = LetterCreateCommonModel()

    private var pageParam = TextEditPageParam()

    // 当前页面输出值
    var letterWordUrlTextBean = LetterWordUrlTextBean().apply {
        rise = "亲爱的孩子"
        inscribe = "永远爱你的爸爸妈妈"
    }

    val saveState = MutableLiveData<String>()

    /**
     * 绑定页面参数
     */
    fun bindParam(pageParamVal: TextEditPageParam) {
        pageParam = pageParamVal

        // 解析正文
        val wordUrl = pageParamVal.wordUrl
        if (!wordUrl.isNullOrBlank()) {
            // A null parse result keeps the previous body unchanged.
            LetterTextDataHelper.wordUrlToTextBean(wordUrl)?.let {
                letterWordUrlTextBean = it
            }
        }
    }

    /**
     * 图文保存
     */
    fun save(textBean: LetterWordUrlTextBean) {
        val result = letterCreateCommonModel.save(buildSaveOrSendReq(textBean))
        request(result) {
            success {
                // Only a successful request posts a value, so a failed save leaves saveState as it
                // was.
                saveState.value = it.letterId
            }
        }
    }

    /**
     * 修改信纸
     */
    fun changeLetterPaperId(letterPaperId: String?) {
        // Later saves and bindPageParam read the id from pageParam, so they pick up the change.
        pageParam.letterPaperId = letterPaperId
    }

    fun getLetterPaperId(): String? {
        return pageParam.letterPaperId
    }

    /**
     * 构建保存/发送入参
     */
    private fun buildSaveOrSendReq(textBean: LetterWordUrlTextBean): LetterContentSaveReq {
        val req = LetterContentSaveReq(2)
        // This runs before serialization, so anything it writes into textBean ends up in the
        // wordUrl JSON.
        buildInscribeTime(textBean)
        // 正文 json 字符串
        req.wordUrl = GsonHelper.toJsonExt(textBean)
        req.letterId = pageParam.letterId
        req.highestId = pageParam.highestId
        req.parentId = pageParam.parentId
        req.receiverId = pageParam.receiverId
        req.letterPaperId = pageParam.letterPaperId
        req.localId = localIdVal

        return req
    }

    /**
     * 构建时间
     */
    fun buildInscribeTime(textBean: LetterWordUrlTextBean) {
        textBean.buildInscribeTime(letterWordUrlTextBean)
    }

    /**
     * 判断内容是否有修改
     */
    fun checkUpdate(input: LetterWordUrlTextBean): Boolean {
        // Returns true when the input differs from the bound body, for example after the text has
        // been edited.
        return letterWordUrlTextBean.isSame(input).not()
    }

    fun bindPageParam(previewPageParam: TextPreviewPageParam) {
        previewPageParam.letterId = pageParam.letterId
        previewPageParam.highestId = pageParam.highestId
        previewPageParam.parentId = pageParam.parentId
        previewPageParam.receiverId = pageParam.receiverId
        previewPageParam.letterPaperId = pageParam.letterPaperId
    }
}
