/*
 * Single shared add tile, which always reports view type ITEM_ADD.
 */
package com.xh.letterpar.modules.create.photo.edit

object PhotoEditItemAdd : PhotoEditItem() {
    override val itemType: Int get() = ITEM_ADD

}
