/*
 * Dialog result callback: onSure receives nullable data and returns a Boolean, and cancel takes no
 * arguments.
 */
package com.zalnerex.response.dialog

interface CommonDialogCallback<T> {
    fun onSure(data: T?): Boolean
    fun cancel()
}
