/*
 * Bundles a paper's LetterPaperInfoDto, its Bitmap and three PaddingRect values into one read-only
 * data class, giving value-based equals, hashCode and copy.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

import android.graphics.Bitmap
import com.xh.letterpar.http.res.LetterPaperInfoDto

data class LetterTextPreviewPaperAutoParam(
    val letterPaperInfoDto: LetterPaperInfoDto,
    val pic: Bitmap,
    val contentPaddingRect: PaddingRect,
    val contentUsePaddingRect: PaddingRect,
    val productPaddingRect: PaddingRect
)
