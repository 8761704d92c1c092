package com.xh.letterpar.modules.create.photo.edit

import com.xh.letterpar.bean.LetterContentBean

/**拍照页面入参
 */
data class PhotoEditPageParam(
        var content: LetterContentBean? = null,
        var letterId: String? = null,
        var highestId: String? = null,
        var letterPaperId: String? = null,
        var parentId: String? = null,
        var receiverId: Long? = null
)
