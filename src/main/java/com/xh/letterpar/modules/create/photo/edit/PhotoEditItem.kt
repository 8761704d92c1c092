/*
 * Sealed base for the two photo tile kinds; the constants are the adapter's view types.
 */
package com.xh.letterpar.modules.create.photo.edit

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class PhotoEditItem : MultiItemEntity {
    companion object {
        const val ITEM_ADD: Int = 0
        const val ITEM_CONTENT: Int = 1
    }
}
