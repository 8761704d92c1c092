/*
 * Turns a FamilyLetterBean that may be null into the parameters for the photo and text edit and
 * preview pages, and checks its word type. Each converter returns null for a null bean. Otherwise
 * it builds a new param and copies the letter, highest, paper, parent and receiver ids. Photo
 * params carry content and text params carry wordUrl. The type checks return false for a null
 * bean.
 */
package com.xh.letterpar.ext

import com.xh.letterpar.modules.create.photo.edit.PhotoEditPageParam
import com.xh.letterpar.modules.create.photo.preview.PhotoPreviewPageParam
import com.xh.letterpar.modules.create.text.edit.TextEditPageParam
import com.xh.letterpar.modules.create.text.preview.TextPreviewPageParam
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean

fun FamilyLetterBean?.toPhotoEditPageParam(): PhotoEditPageParam? {
    if (this == null) return null
    return PhotoEditPageParam().also {
        it.content = content
        it.letterId = letterId
        it.highestId = highestId
        it.letterPaperId = letterPaperId
        it.parentId = parentId
        it.receiverId = receiverId
    }
}

fun FamilyLetterBean?.toPhotoPreviewPageParam(): PhotoPreviewPageParam? {
    if (this == null) return null
    // The photo preview param takes content in its constructor, so a bean with no content gives
    // null here. The photo edit converter, by contrast, copies a null content through.
    val contentStr = this.content ?: return null
    return PhotoPreviewPageParam(contentStr).also {
        it.letterId = letterId
        it.highestId = highestId
        it.letterPaperId = letterPaperId
        it.parentId = parentId
        it.receiverId = receiverId
    }
}

fun FamilyLetterBean?.toTextEditPageParam(): TextEditPageParam? {
    if (this == null) return null
    return TextEditPageParam().also {
        it.wordUrl = wordUrl
        it.letterId = letterId
        it.highestId = highestId
        it.letterPaperId = letterPaperId
        it.parentId = parentId
        it.receiverId = receiverId
    }
}

fun FamilyLetterBean?.toTextPreviewPageParam(): TextPreviewPageParam? {
    if (this == null) return null
    return TextPreviewPageParam().also {
        it.wordUrl = wordUrl
        it.letterId = letterId
        it.highestId = highestId
        it.letterPaperId = letterPaperId
        it.parentId = parentId
        it.receiverId = receiverId
    }
}

/** Word type 1: handwritten letter. */
fun FamilyLetterBean?.isHandWriter(): Boolean {
    return this?.wordType == 1
}

/** Word type 2: typed letter. */
fun FamilyLetterBean?.isWord(): Boolean {
    return this?.wordType == 2
}

/** Word type 3: photographed letter. */
fun FamilyLetterBean?.isTakePhoto(): Boolean {
    return this?.wordType == 3
}
