package com.sydalor.lib.bean

/**
 * A contact whose avatar can be cached by user id.
 */
interface IContact {
    val userId: Long?
    val avatar: String?
}
