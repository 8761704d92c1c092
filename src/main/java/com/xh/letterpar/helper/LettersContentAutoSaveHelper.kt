/*
 * Keeps one unfinished letter draft, either text or photos, as JSON in a single MMKV entry,
 * wrapped in a Cache record whose localContent holds the serialized TextCacheBean or
 * PhotoCacheBean. Editors write the draft through saveTextCache, savePhotoCache and
 * updateTextCache. checkHasCache reads it back, decodes it by wordType and filters out unusable
 * content. If anything is left, it shows a dialog that either reopens the matching editor or
 * deletes the draft. Every save overwrites the same key, so saving a photo draft replaces any text
 * draft. Parse failures are swallowed and treated as no draft.
 */
package com.xh.letterpar.helper

import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.letterpar.ext.showSimpleAlert
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.create.photo.edit.PhotoEditPageParam
import com.xh.letterpar.modules.create.text.edit.TextEditPageParam
import com.xh.letterpar.modules.letters.ui.FamilyLetterAct
import com.xh.letterpar.modules.letters.ui.FamilyLetterPageParam.ReplyLetterParam
import com.xh.response.libcommon.extension.isUrl
import com.xh.response.libcommon.helper.GsonHelper
import com.xh.xhcore.common.util.XHFileUtil

/**
 * @Description 信件内容自动保存逻辑
 */
object LettersContentAutoSaveHelper {
    /**
     * The one key shared by every read, write and delete, so at most one draft exists at a time.
     */
    private const val KEY_CONTENT = "LETTERS_CONTENT_AUTO_SAVE"

    /**
     * 检测是否有缓存
     * @param replyLetterParam 是否回复保存参数，后续进入回复模式时需要传入参数做校验
     * @param onNegativeAction 对话框点击取消回调
     * @return true:有缓存，对话框展示
     */
    fun checkHasCache(
        activity: FragmentActivity,
        replyLetterParam: ReplyLetterParam? = null,
        onNegativeAction: (() -> Unit)? = null
    ): Boolean {
        // Returns false without a dialog when nothing is stored or the stored JSON cannot be
        // parsed.
        val cacheBean = getCache() ?: return false
        if (cacheBean.localContent.isNullOrBlank()) return false
        // wordType picks the decoder: 2 means text and 3 means photo. Any other value gives false,
        // and the record is deleted below.
        val result = when (cacheBean.wordType) {
            2 -> {
                handleText(
                    activity = activity,
                    cacheBean = cacheBean.getTextCache(),
                    reply = replyLetterParam,
                    onNegativeAction = onNegativeAction
                )
            }

            3 -> {
                handlePhoto(
                    activity = activity,
                    cacheBean = cacheBean.getPhotoCache(),
                    reply = replyLetterParam,
                    onNegativeAction = onNegativeAction
                )
            }

            else -> false
        }
        // Every false result leads here, whether the draft was undecodable, empty or made for a
        // different reply. For example, checking with reply A while a draft for reply B is stored
        // removes B's draft.
        if (!result) {
            //没有可显示的内容,删除缓存
            deleteCache()
        }
        // True means a dialog is now showing; what happens next comes through the dialog
        // callbacks.
        return result
    }

    //处理文字缓存
    private fun handleText(
        activity: FragmentActivity,
        cacheBean: TextCacheBean?,
        reply: ReplyLetterParam?,
        onNegativeAction: (() -> Unit)? = null
    ): Boolean {
        if (cacheBean == null) return false
        if (cacheBean.isEmpty()) return false
        //判断是否在同一页面操作回复模式
        if (reply != null && !cacheBean.isSameReply(reply)) return false
        // The editor is opened with the page parameters saved in the draft, not with the reply
        // passed in.
        val pageParam = cacheBean.pageParam
        showDialog(activity, {
            //跳转文字编辑
            RouterManager.openLetterTextEdit(activity, pageParam, FamilyLetterAct.TAKE_TEXT_REQUEST_CODE, true)
        }, {
            //删除缓存
            deleteCache()
            // The caller's cancel hook runs only after the draft has been removed.
            onNegativeAction?.invoke()
        })
        return true
    }

    //处理图片缓存
    private fun handlePhoto(
        activity: FragmentActivity,
        cacheBean: PhotoCacheBean?,
        reply: ReplyLetterParam?,
        onNegativeAction: (() -> Unit)? = null
    ): Boolean {
        if (cacheBean == null) return false
        // Rewrites photoList before the emptiness check, so a draft whose photos all vanished
        // counts as empty. For example, a URL plus a missing local path leaves just the URL.
        cacheBean.handle()
        if (cacheBean.isEmpty()) return false
        //判断是否在同一页面操作回复模式
        if (reply != null && !cacheBean.isSameReply(reply)) return false
        val pageParam = cacheBean.pageParam
        //弹框提示
        showDialog(activity, {
            //跳转信件编排
            RouterManager.openLetterTakePhoto(activity, pageParam, FamilyLetterAct.TAKE_PHOTO_REQUEST_CODE, true)
        }, {
            //删除缓存
            deleteCache()
            onNegativeAction?.invoke()
        })
        return true
    }

    /**
     * 显示展示弹框
     */
    private fun showDialog(
        activity: FragmentActivity,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ) {
        // disCancelable means only the two buttons close the dialog. Each button dismisses the
        // dialog first and then runs its action.
        activity.supportFragmentManager.showSimpleAlert {
            //不展示标题
            title()
            //不可点击阴影消失
            disCancelable()
            title("有尚未完成编辑的内容，是否继续上次的编辑")
            cancel("放弃") {
                it.dismissDialog()
                onNegativeAction()
            }
            confirm("继续编辑") {
                it.dismissDialog()
                onPositiveAction()
            }
        }
    }

    /**
     * 信件照片编辑缓存保存
     */
    fun savePhotoCache(bean: PhotoCacheBean) {
        // An empty draft is never stored; instead it erases whatever draft is stored, including
        // one of the other kind.
        if (bean.isEmpty()) {
            deleteCache()
            return
        }
        val pageParam = bean.pageParam
        // No pageParam gives 1, a blank parentId gives 3, and anything else gives 2; for example,
        // parentId "12" gives 2. Only wordType is read back by checkHasCache; type is stored but
        // not read here.
        val wordType =
            // 1:无页面参数 2:写回复 3:编辑
            if (pageParam == null) 1 else if (pageParam.parentId.isNullOrBlank()) 3 else 2
        // wordType 3 makes checkHasCache decode this record as a photo draft.
        saveCache(
            Cache(
                type = wordType,
                wordType = 3,
                localContent = GsonHelper.toJsonExt(bean)
            )
        )
    }

    /**
     * 照片编辑的内容
     */
    fun getPhotoCache(): PhotoCacheBean? {
        // Does not check wordType; it decodes whatever draft is stored as a photo bean.
        return getCache()?.getPhotoCache()
    }

    /**
     * 信件文字编辑缓存保存
     */
    fun saveTextCache(bean: TextCacheBean) {
        if (bean.isEmpty()) {
            deleteCache()
            return
        }
        val pageParam = bean.pageParam
        val wordType =
            // 1:无页面参数 2:写回复 3:编辑
            if (pageParam == null) 1 else if (pageParam.parentId.isNullOrBlank()) 3 else 2
        // wordType 2 makes checkHasCache decode this record as a text draft.
        saveCache(
            Cache(
                type = wordType,
                wordType = 2,
                localContent = GsonHelper.toJsonExt(bean)
            )
        )
    }

    /**
     * 更新文字缓存
     */
    fun updateTextCache(change: (TextCacheBean) -> Unit) {
        // Read-modify-write of the stored text draft that keeps the record's type and wordType. It
        // does nothing when no draft parses, and exceptions from change or serialization are
        // swallowed.
        runCatching {
            val cache = getCache()
            val textCache = cache?.getTextCache()
            if (cache != null && textCache != null) {
                change(textCache)
                cache.localContent = GsonHelper.toJsonExt(textCache)
                saveCache(cache)
            }
        }
    }

    /**
     * 文字编辑的内容
     */
    fun getTextCache(): TextCacheBean? {
        return getCache()?.getTextCache()
    }

    /**
     * Any parse failure becomes null through runCatching, which callers treat as no draft.
     */
    private fun getCache(): Cache? {
        val mmkv = MMKVHelper.getMMKV()
        val content = MMKVHelper.getString(KEY_CONTENT, "", mmkv)
        return runCatching {
            GsonHelper.gson.fromJson<Cache>(content, object : TypeToken<Cache>() {}.type)
        }.getOrNull()
    }

    /**
     * Hands the Cache object to MMKVHelper; getCache later parses the stored string back as JSON.
     */
    private fun saveCache(bean: Cache) {
        MMKVHelper.putKv(KEY_CONTENT, bean)
    }

    /**
     * 删除缓存
     */
    fun deleteCache() {
        MMKVHelper.remove(KEY_CONTENT)
    }

    /**
     * localContent is a var so updateTextCache can replace the inner JSON in place.
     */
    data class Cache(
        val type: Int,
        val wordType: Int,
        var localContent: String?
    ) {
        /**
         * Null when localContent is null or cannot be parsed as a TextCacheBean.
         */
        fun getTextCache(): TextCacheBean? {
            return localContent?.let {
                runCatching {
                    GsonHelper.gson.fromJson<TextCacheBean>(it, object : TypeToken<TextCacheBean>() {}.type)
                }.getOrNull()
            }
        }

        /**
         * Null when localContent is null or cannot be parsed as a PhotoCacheBean.
         */
        fun getPhotoCache(): PhotoCacheBean? {
            return localContent?.let {
                runCatching {
                    GsonHelper.gson.fromJson<PhotoCacheBean>(it, object : TypeToken<PhotoCacheBean>() {}.type)
                }.getOrNull()
            }
        }
    }

    /**
     * 图片编辑缓存
     */
    data class PhotoCacheBean(
        var pageParam: PhotoEditPageParam? = null, //跳转参数
        var photoList: List<String>? = null //照片
    ) {

        /**
         * True for both a null list and an empty list.
         */
        fun isEmpty(): Boolean {
            if (photoList.isNullOrEmpty()) return true
            return false
        }

        /**
         * Must run before isEmpty, otherwise stale paths would still count as content.
         */
        fun handle() {
            //去除不是http或者本地文件不存在的链接
            photoList = getCanUsePhoto()
        }

        //获取可以使用的图片
        fun getCanUsePhoto(): List<String>? {
            // A null list stays null; otherwise a new list is built, which may be empty.
            val list = photoList ?: return null
            val canUseList = arrayListOf<String>()
            list.forEach {
                // Each path is kept if it is a URL or an existing file; any exception counts as
                // unusable.
                val isCanUse = runCatching {
                    it.isUrl() || XHFileUtil.isFileExists(it)
                }.getOrDefault(false)
                if (isCanUse) {
                    canUseList.add(it)
                }
            }
            return canUseList
        }

        /**
         * 判断是否是同一回复模式处理
         */
        fun isSameReply(replyLetterParam: ReplyLetterParam?): Boolean {
            // Needs a reply and a stored pageParam, with highestId, receiverId and parentId all
            // equal.
            if (replyLetterParam == null) return false
            val pageParam = this.pageParam ?: return false
            return replyLetterParam.highestId == pageParam.highestId &&
                    replyLetterParam.receiverId == pageParam.receiverId &&
                    replyLetterParam.parentId == pageParam.parentId
        }
    }

    /**
     * 文字编辑缓存
     */
    data class TextCacheBean(
        var pageParam: TextEditPageParam? = null, //跳转参数
        var rise: String? = null,
        var content: String? = null,
        var inscribe: String? = null,
        var letterPaperId: String? = null
    ) {

        /**
         * Empty only when rise, content and inscribe are all empty. letterPaperId and pageParam
         * are ignored, so a draft with only a chosen paper is not saved.
         */
        fun isEmpty(): Boolean {
            if (rise.isNullOrEmpty() && content.isNullOrEmpty() && inscribe.isNullOrEmpty()) {
                return true
            }
            return false
        }

        /**
         * 判断是否是同一回复模式处理
         */
        fun isSameReply(replyLetterParam: ReplyLetterParam?): Boolean {
            // Same rule as the photo version: a null reply or a missing pageParam gives false, and
            // all three ids must match.
            if (replyLetterParam == null) return false
            val pageParam = this.pageParam ?: return false
            return replyLetterParam.highestId == pageParam.highestId &&
                    replyLetterParam.receiverId == pageParam.receiverId &&
                    replyLetterParam.parentId == pageParam.parentId
        }
    }


}
