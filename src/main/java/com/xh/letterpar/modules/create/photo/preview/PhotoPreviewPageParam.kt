/*
 * Carries letter content and optional ids into the photo preview page. The content is built from
 * image paths, and the ids are copied in from an edit-page param.
 */
package com.xh.letterpar.modules.create.photo.preview

import com.xh.letterpar.bean.LetterContentBean
import com.xh.letterpar.bean.LetterImageListBean
import com.xh.letterpar.modules.create.photo.edit.PhotoEditPageParam

data class PhotoPreviewPageParam(
    val content: LetterContentBean,
    var letterId: String? = null,
    var letterPaperId: String? = null,
    var receiverId: Long? = null,
    var parentId: String? = null,
    var highestId: String? = null
) {

    companion object {
        fun of(paths: List<String>, words: String?): PhotoPreviewPageParam {
            return PhotoPreviewPageParam(content = buildContent(paths,words))
        }

        /**
         * Each path becomes an image bean holding its list index, so paths [a, b] give (a, 0) and
         * (b, 1).
         */
        fun buildContent(paths: List<String>, words: String?): LetterContentBean =
            LetterContentBean(words, paths.mapIndexed { index, img -> LetterImageListBean(img,index)}.toMutableList())
    }

    fun apply(param: PhotoEditPageParam?): PhotoPreviewPageParam {
        // A null param leaves the ids unchanged, and both cases return this same instance.
        param?: return this
        letterId = param.letterId
        highestId = param.highestId
        letterPaperId = param.letterPaperId
        parentId = param.parentId
        receiverId = param.receiverId
        return this
    }
}
